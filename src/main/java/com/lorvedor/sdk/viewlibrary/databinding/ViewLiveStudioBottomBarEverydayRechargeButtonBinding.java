/*
 * Binds the view_live_studio_bottom_bar_everyday_recharge_button layout into a caller-supplied
 * parent, which acts as the root, and exposes its iv_icon and tv_label children.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * 布局名为 view_live_studio_bottom_bar_everyday_recharge_button.xml
 */
public final class ViewLiveStudioBottomBarEverydayRechargeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ViewLiveStudioBottomBarEverydayRechargeButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the inflated layout to parent through the two-argument inflate, then binds parent
   * itself. A null parent throws NullPointerException with the message "parent".
   */
  @NonNull
  public static ViewLiveStudioBottomBarEverydayRechargeButtonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_bottom_bar_everyday_recharge_button, parent);
    return bind(parent);
  }

  /**
   * Looks up iv_icon first, then tv_label. The search covers all of rootView's descendants, so a
   * view with either ID that already sits under parent can be picked instead of the inflated one.
   */
  @NonNull
  public static ViewLiveStudioBottomBarEverydayRechargeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarEverydayRechargeButtonBinding(rootView, ivIcon, tvLabel);
    }
    // Example: if iv_icon is found but tv_label is not, id still holds tv_label's ID here, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
