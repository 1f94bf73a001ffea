/*
 * Binds the live_studio_dialog_money_not_enough layout, a LinearLayout root with four TextView
 * children, to final fields. Inflating and binding are split so the same bind step can serve
 * either a freshly inflated tree or one the caller already has.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogMoneyNotEnoughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so bind is the only way to build an instance, and every field set here has already
   * been checked non-null.
   */
  private LiveStudioDialogMoneyNotEnoughBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tip, @NonNull TextView tvNo, @NonNull TextView tvNotice,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tip = tip;
    this.tvNo = tvNo;
    this.tvNotice = tvNotice;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached but against parent, so the root's layout params match
    // parent's type while the returned view stays the root itself.
    View root = inflater.inflate(R.layout.live_studio_dialog_money_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of any other
      // class throws ClassCastException here instead of reaching the missing-ID path.
      return new LiveStudioDialogMoneyNotEnoughBinding((LinearLayout) rootView, tip, tvNo,
          tvNotice, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
