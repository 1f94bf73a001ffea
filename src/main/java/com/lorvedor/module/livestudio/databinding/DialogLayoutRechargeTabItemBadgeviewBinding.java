/*
 * Connects a layout that consists only of a TextView. The root and tvTarget are the same object,
 * and no child lookups take place.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class DialogLayoutRechargeTabItemBadgeviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTarget;

  private DialogLayoutRechargeTabItemBadgeviewBinding(@NonNull TextView rootView,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRechargeTabItemBadgeviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the TextView comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRechargeTabItemBadgeviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_recharge_tab_item_badgeview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRechargeTabItemBadgeviewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message "rootView" before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");
    // Since the layout is a single TextView, no child search is needed. A root of any other type
    // throws ClassCastException here instead of a missing-view error.
    TextView tvTarget = (TextView) rootView;

    return new DialogLayoutRechargeTabItemBadgeviewBinding((TextView) rootView, tvTarget);
  }
}
