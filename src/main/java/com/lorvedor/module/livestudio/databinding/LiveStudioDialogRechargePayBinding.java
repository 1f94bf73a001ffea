/*
 * Binds nine views of the live_studio_dialog_recharge_pay layout, among them a RadioGroup, three
 * RadioButtons and a RecyclerView, to typed fields under a LinearLayout root. Either inflate
 * overload builds the tree and sends it to bind. bind resolves each id in turn, throws a
 * NullPointerException naming the first one missing, and otherwise returns a binding whose public
 * fields are all non-null.
 */
package com.lorvedor.module.livestudio.databinding;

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

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogRechargePayBinding implements ViewBinding {
  /**
   * The layout's top element must be a LinearLayout, because bind casts the given view to that
   * type before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView payCommit;

  @NonNull
  public final RadioButton payRadio1;

  @NonNull
  public final RadioButton payRadio2;

  @NonNull
  public final RadioButton payRadio3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView rechargePro;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create a binding, and it does so only after all nine
   * lookups succeed.
   */
  private LiveStudioDialogRechargePayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView money, @NonNull TextView payCommit, @NonNull RadioButton payRadio1,
      @NonNull RadioButton payRadio2, @NonNull RadioButton payRadio3,
      @NonNull RadioGroup radioGroup, @NonNull TextView rechargePro,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.money = money;
    this.payCommit = payCommit;
    this.payRadio1 = payRadio1;
    this.payRadio2 = payRadio2;
    this.payRadio3 = payRadio3;
    this.radioGroup = radioGroup;
    this.rechargePro = rechargePro;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Returns the instance given to bind, not a copy, so changes made to it show in the bound views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent layout params, like calling inflate(inflater, null,
   * false).
   */
  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.live_studio_dialog_recharge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is money, pay_commit, pay_radio1 to pay_radio3, radio_group, recharge_pro,
   * recycler_view, title. If radio_group is missing, the six earlier lookups pass and the error
   * names radio_group.
   */
  @NonNull
  public static LiveStudioDialogRechargePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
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

      id = R.id.pay_radio1;
      RadioButton payRadio1 = rootView.findViewById(id);
      if (payRadio1 == null) {
        break missingId;
      }

      id = R.id.pay_radio2;
      RadioButton payRadio2 = rootView.findViewById(id);
      if (payRadio2 == null) {
        break missingId;
      }

      id = R.id.pay_radio3;
      RadioButton payRadio3 = rootView.findViewById(id);
      if (payRadio3 == null) {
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

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new LiveStudioDialogRechargePayBinding((LinearLayout) rootView, money, payCommit,
          payRadio1, payRadio2, payRadio3, radioGroup, rechargePro, recyclerView, title);
    }
    // The numeric id left behind by the early exit is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
