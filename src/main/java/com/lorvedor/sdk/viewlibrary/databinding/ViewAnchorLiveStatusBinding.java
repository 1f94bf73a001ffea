/*
 * Gives typed access to the two image views of the anchor live status layout. inflate adds the
 * layout into a required parent and binds that parent as the root. bind looks up iv_error_point
 * and then iv_point, and throws with the resource name of the first one it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ViewAnchorLiveStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivErrorPoint;

  @NonNull
  public final ShapeableImageView ivPoint;

  private ViewAnchorLiveStatusBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivErrorPoint, @NonNull ShapeableImageView ivPoint) {
    this.rootView = rootView;
    this.ivErrorPoint = ivErrorPoint;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_anchor_live_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If iv_error_point is missing, id still holds R.id.iv_error_point when the block is left, and
    // iv_point is never searched for.
    missingId: {
      id = R.id.iv_error_point;
      ShapeableImageView ivErrorPoint = rootView.findViewById(id);
      if (ivErrorPoint == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ShapeableImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      return new ViewAnchorLiveStatusBinding(rootView, ivErrorPoint, ivPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
