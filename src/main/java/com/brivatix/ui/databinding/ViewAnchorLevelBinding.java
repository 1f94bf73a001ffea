/*
 * Gives typed access to the view_anchor_level layout, whose whole content is a single
 * AppCompatImageView. inflate builds that view and passes it to bind. bind checks for null, then
 * uses the same view both as the root and as ivImage. No child lookup happens, so the only
 * failures are a null argument or a root of another class.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ViewAnchorLevelBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private ViewAnchorLevelBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_anchor_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorLevelBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message rootView, rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is made. ivImage is the root itself, so ivImage and getRoot return the same
    // object, and a root that is not an AppCompatImageView throws ClassCastException here.
    AppCompatImageView ivImage = (AppCompatImageView) rootView;

    return new ViewAnchorLevelBinding((AppCompatImageView) rootView, ivImage);
  }
}
