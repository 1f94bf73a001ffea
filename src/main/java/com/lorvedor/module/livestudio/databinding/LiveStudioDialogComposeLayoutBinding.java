/*
 * Inflates the live_studio_dialog_compose_layout layout, or wraps an existing one, and holds its
 * LinearLayout root and two image views. The inflate overloads pass the root to bind. bind
 * requires both image views to be found by id before the private constructor runs, and otherwise
 * throws with the first absent id's name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCompose;

  @NonNull
  public final AppCompatImageView ivComposeLight;

  private LiveStudioDialogComposeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCompose, @NonNull AppCompatImageView ivComposeLight) {
    this.rootView = rootView;
    this.ivCompose = ivCompose;
    this.ivComposeLight = ivComposeLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns this layout's root. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogComposeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // iv_compose is checked before iv_compose_light, and an absent iv_compose ends the lookups
      // at once.
      id = R.id.iv_compose;
      AppCompatImageView ivCompose = rootView.findViewById(id);
      if (ivCompose == null) {
        break missingId;
      }

      id = R.id.iv_compose_light;
      AppCompatImageView ivComposeLight = rootView.findViewById(id);
      if (ivComposeLight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new LiveStudioDialogComposeLayoutBinding((LinearLayout) rootView, ivCompose,
          ivComposeLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
