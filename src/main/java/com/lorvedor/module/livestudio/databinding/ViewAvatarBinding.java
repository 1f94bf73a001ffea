/*
 * Binds the view_avatar layout to a holder with its ConstraintLayout root and one required
 * ShapeableImageView. The inflate methods inflate the layout and call bind, which throws a
 * NullPointerException naming siv_avatar if that view is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  private ViewAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivAvatar) {
    this.rootView = rootView;
    this.sivAvatar = sivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only provides layout params. attachToParent
    // true relies on addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Only siv_avatar is required. Its resource name, in package:id/siv_avatar form, becomes the
    // exception message when findViewById returns null.
    int id = R.id.siv_avatar;
    ShapeableImageView sivAvatar = rootView.findViewById(id);
    if (sivAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binding a tree whose root is not a ConstraintLayout throws ClassCastException here.
    return new ViewAvatarBinding((ConstraintLayout) rootView, sivAvatar);
  }
}
