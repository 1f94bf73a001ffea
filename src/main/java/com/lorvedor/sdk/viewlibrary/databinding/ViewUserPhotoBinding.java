/*
 * Holds typed references to a user photo layout under a ConstraintLayout root: a frame image, a
 * shapeable head image and a VIP image. Both inflate overloads inflate the layout without
 * attaching it, optionally add the root to the parent, and pass it to bind. bind looks up the
 * three views in order and throws on the first one missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewUserPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewUserPhotoFrame;

  @NonNull
  public final ShapeableImageView viewUserPhotoHead;

  @NonNull
  public final ImageView viewUserPhotoVip;

  private ViewUserPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewUserPhotoFrame, @NonNull ShapeableImageView viewUserPhotoHead,
      @NonNull ImageView viewUserPhotoVip) {
    this.rootView = rootView;
    this.viewUserPhotoFrame = viewUserPhotoFrame;
    this.viewUserPhotoHead = viewUserPhotoHead;
    this.viewUserPhotoVip = viewUserPhotoVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_user_photo, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPhotoBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // The lookups run in order: frame, then head, then VIP. id is set before each one, so if the
    // frame is found but the head is not, the message names the head ID.
    missingId: {
      id = R.id.view_user_photo_frame;
      ImageView viewUserPhotoFrame = rootView.findViewById(id);
      if (viewUserPhotoFrame == null) {
        break missingId;
      }

      id = R.id.view_user_photo_head;
      ShapeableImageView viewUserPhotoHead = rootView.findViewById(id);
      if (viewUserPhotoHead == null) {
        break missingId;
      }

      id = R.id.view_user_photo_vip;
      ImageView viewUserPhotoVip = rootView.findViewById(id);
      if (viewUserPhotoVip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws a
      // ClassCastException.
      return new ViewUserPhotoBinding((ConstraintLayout) rootView, viewUserPhotoFrame,
          viewUserPhotoHead, viewUserPhotoVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
