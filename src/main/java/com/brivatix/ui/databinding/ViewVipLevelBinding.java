/*
 * Binds the VIP-level layout, which is inflated straight into a required parent that then becomes
 * the binding's root. bind finds one image view by ID and either returns the binding or throws
 * naming the ID.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ViewVipLevelBinding implements ViewBinding {
  /**
   * Set to the view passed to bind, so after inflate it is the parent, and no layout-specific type
   * is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private ViewVipLevelBinding(@NonNull View rootView, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check is needed because @NonNull alone does not stop a null parent from reaching
    // inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's content to parent.
    inflater.inflate(R.layout.view_vip_level, parent);
    // Binding against parent makes the image lookup search the whole parent, so a view already
    // inside it with iv_image could be found instead.
    return bind(parent);
  }

  @NonNull
  public static ViewVipLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // No cast is needed, because the root field is a plain View.
      return new ViewVipLevelBinding(rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
