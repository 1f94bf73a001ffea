/*
 * Binds the view_live_studio_bottom_bar_gift_button layout into a caller-supplied parent, which
 * serves as the root, and exposes its single iv_icon child.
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
 * 布局名为 view_live_studio_bottom_bar_gift_button.xml
 */
public final class ViewLiveStudioBottomBarGiftButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewLiveStudioBottomBarGiftButtonBinding(@NonNull View rootView,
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
   * Rejects a null parent with a NullPointerException whose message is "parent". Otherwise the
   * two-argument inflate attaches the layout to parent, and bind runs on parent.
   */
  @NonNull
  public static ViewLiveStudioBottomBarGiftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is discarded, because with a non-null parent it is parent
    // itself.
    inflater.inflate(R.layout.view_live_studio_bottom_bar_gift_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioBottomBarGiftButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarGiftButtonBinding(rootView, ivIcon);
    }
    // Reached only when no iv_icon exists under rootView; getResourceName supplies the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
