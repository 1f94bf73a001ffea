/*
 * Binds the furong_goddess_view layout. bind looks up a frame ImageView and a ShapeableImageView
 * head view under the ConstraintLayout root and keeps them in final fields. Callers either use one
 * of the two inflate overloads, which both end in bind, or call bind on a view already inflated
 * from this layout.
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

public final class FurongGoddessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewUserPhotoFrame;

  @NonNull
  public final ShapeableImageView viewUserPhotoHead;

  private FurongGoddessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewUserPhotoFrame, @NonNull ShapeableImageView viewUserPhotoHead) {
    this.rootView = rootView;
    this.viewUserPhotoFrame = viewUserPhotoFrame;
    this.viewUserPhotoHead = viewUserPhotoHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FurongGoddessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FurongGoddessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below decides attaching, while parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.furong_goddess_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FurongGoddessViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. findViewById searches rootView itself and its descendants, and
      // the first absent id ends the search.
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

      return new FurongGoddessViewBinding((ConstraintLayout) rootView, viewUserPhotoFrame,
          viewUserPhotoHead);
    }
    // getResourceName turns the int id into a readable name, such as
    // package:id/view_user_photo_head, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
