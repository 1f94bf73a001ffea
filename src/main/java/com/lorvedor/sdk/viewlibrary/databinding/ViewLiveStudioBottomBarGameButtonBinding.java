/*
 * Binds the view_live_studio_bottom_bar_game_button layout into a caller-supplied parent, which
 * becomes the root, and exposes its one required child, iv_icon.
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
 * 布局名为 view_live_studio_bottom_bar_game_button.xml
 */
public final class ViewLiveStudioBottomBarGameButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewLiveStudioBottomBarGameButtonBinding(@NonNull View rootView,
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
   * parent is required: the two-argument inflate attaches the layout to it, and bind then searches
   * parent rather than the layout's own root.
   */
  @NonNull
  public static ViewLiveStudioBottomBarGameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_bottom_bar_game_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioBottomBarGameButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The anchor-task, gift and everyday-recharge button bindings look up this same iv_icon ID.
      // If several such layouts share one parent, only the first match in parent's subtree is
      // returned.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarGameButtonBinding(rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
