/*
 * Binds three image views that the layout inflates directly into a caller-supplied parent, without
 * a root of its own. inflate requires the parent, inflates into it and then binds against that
 * parent, so getRoot() returns the parent rather than a new view. bind can also be called on any
 * existing view that already contains the three ids.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class LayoutWatcherHeadImageContainerBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBottomRightBadge;

  @NonNull
  public final AppCompatImageView ivHeadImage;

  @NonNull
  public final AppCompatImageView ivHeadImageFrame;

  private LayoutWatcherHeadImageContainerBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBottomRightBadge,
      @NonNull AppCompatImageView ivHeadImage, @NonNull AppCompatImageView ivHeadImageFrame) {
    this.rootView = rootView;
    this.ivBottomRightBadge = ivBottomRightBadge;
    this.ivHeadImage = ivHeadImage;
    this.ivHeadImageFrame = ivHeadImageFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatcherHeadImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before inflating, since the inflate
    // call below adds its content to this parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_watcher_head_image_container, parent);
    // Binding the parent means lookups search everything under it. If the parent already holds
    // another view with one of these ids, findViewById may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutWatcherHeadImageContainerBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bottom_right_badge;
      AppCompatImageView ivBottomRightBadge = rootView.findViewById(id);
      if (ivBottomRightBadge == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      AppCompatImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_head_image_frame;
      AppCompatImageView ivHeadImageFrame = rootView.findViewById(id);
      if (ivHeadImageFrame == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new LayoutWatcherHeadImageContainerBinding(rootView, ivBottomRightBadge, ivHeadImage,
          ivHeadImageFrame);
    }
    // For example, a missing iv_head_image_frame produces a message ending in
    // :id/iv_head_image_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
