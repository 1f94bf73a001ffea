/*
 * Binds the live_studio_dialog_recharge_pay layout: a LinearLayout root with four TextViews, two
 * RadioButtons, a RadioGroup and a RecyclerView among its descendants. Callers get a binding from
 * inflate, or from bind on an existing tree. Both routes check the eight ids in order and throw on
 * the first one absent, so code that uses the fields never sees null.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;

public final class LiveStudioDialogRechargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView payCommit;

  @NonNull
  public final RadioButton payRadioWx;

  @NonNull
  public final RadioButton payRadioZfb;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView rechargePro;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private LiveStudioDialogRechargePayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView money, @NonNull TextView payCommit, @NonNull RadioButton payRadioWx,
      @NonNull RadioButton payRadioZfb, @NonNull RadioGroup radioGroup,
      @NonNull TextView rechargePro, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.money = money;
    this.payCommit = payCommit;
    this.payRadioWx = payRadioWx;
    this.payRadioZfb = payRadioZfb;
    this.radioGroup = radioGroup;
    this.rechargePro = rechargePro;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no container is known yet; the root then has no parent-derived layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. Attaching is
    // left to addView below so that bind receives the new root and not the parent.
    View root = inflater.inflate(R.layout.live_studio_dialog_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.pay_commit;
      TextView payCommit = rootView.findViewById(id);
      if (payCommit == null) {
        break missingId;
      }

      // The RadioButtons and the RadioGroup are each looked up from the root, so they are found
      // wherever they sit in the tree, not only as children of the RadioGroup.
      id = R.id.pay_radio_wx;
      RadioButton payRadioWx = rootView.findViewById(id);
      if (payRadioWx == null) {
        break missingId;
      }

      id = R.id.pay_radio_zfb;
      RadioButton payRadioZfb = rootView.findViewById(id);
      if (payRadioZfb == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recharge_pro;
      TextView rechargePro = rootView.findViewById(id);
      if (rechargePro == null) {
        break missingId;
      }

      // Reaching this step means the six views before it were all found; a missing recycler_view
      // makes the message name recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type fails here with ClassCastException
      // after all eight lookups have passed.
      return new LiveStudioDialogRechargePayBinding((LinearLayout) rootView, money, payCommit,
          payRadioWx, payRadioZfb, radioGroup, rechargePro, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
