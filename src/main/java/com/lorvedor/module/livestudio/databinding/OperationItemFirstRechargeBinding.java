/*
 * Binds the operation_item_first_recharge layout: a FrameLayout root, also exposed as flGetAward,
 * holding a gift icon and a hint text. Inflate builds the view, either detached or added to a
 * parent, then hands it to bind. bind resolves the two children by id, throwing if either is
 * absent, and returns a holder whose fields never change.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class OperationItemFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, not to a child.
   */
  @NonNull
  public final FrameLayout flGetAward;

  @NonNull
  public final ImageView iconGiftAvailable;

  @NonNull
  public final TextView tvGiftHint;

  private OperationItemFirstRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGetAward, @NonNull ImageView iconGiftAvailable,
      @NonNull TextView tvGiftHint) {
    this.rootView = rootView;
    this.flGetAward = flGetAward;
    this.iconGiftAvailable = iconGiftAvailable;
    this.tvGiftHint = tvGiftHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached afterwards, and only
    // on request.
    View root = inflater.inflate(R.layout.operation_item_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemFirstRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup, so it cannot trigger the missing-id path. A root that is not a
      // FrameLayout throws ClassCastException here instead.
      FrameLayout flGetAward = (FrameLayout) rootView;

      // Lookups run in order. If icon_gift_available is missing, id still holds it at the break,
      // so the message names it and tv_gift_hint is never checked.
      id = R.id.icon_gift_available;
      ImageView iconGiftAvailable = (ImageView) rootView.findViewById(id);
      if (iconGiftAvailable == null) {
        break missingId;
      }

      id = R.id.tv_gift_hint;
      TextView tvGiftHint = (TextView) rootView.findViewById(id);
      if (tvGiftHint == null) {
        break missingId;
      }

      return new OperationItemFirstRechargeBinding((FrameLayout) rootView, flGetAward,
          iconGiftAvailable, tvGiftHint);
    }
    // getResourceName turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
