/*
 * Binds the view_live_studio_bottom_bar_anchor_task_button layout by attaching it to a
 * caller-supplied parent, which then serves as the root, and exposes its single iv_icon child.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * 布局名为 view_live_studio_bottom_bar_anchor_task_button.xml
 */
public final class ViewLiveStudioBottomBarAnchorTaskButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewLiveStudioBottomBarAnchorTaskButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the inflated layout to parent, so
   * bind searches parent itself. A null parent is rejected first with a NullPointerException whose
   * message is "parent".
   */
  @NonNull
  public static ViewLiveStudioBottomBarAnchorTaskButtonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_bottom_bar_anchor_task_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioBottomBarAnchorTaskButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarAnchorTaskButtonBinding(rootView, ivIcon);
    }
    // Reached only when iv_icon is absent under rootView; the message carries that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
