/*
 * Inflates the live_studio_dialog_compose_finish_layout layout, or wraps an existing one, and
 * exposes its FrameLayout root, two image views and two text views. Each inflate path funnels into
 * bind, which finds the four children in a fixed order. The private constructor runs only when all
 * four are present, so any instance's fields are non-null. Otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogComposeFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivComposeImg;

  @NonNull
  public final AppCompatImageView ivComposeLight;

  @NonNull
  public final AppCompatTextView tvComposeTool;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private LiveStudioDialogComposeFinishLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivComposeImg, @NonNull AppCompatImageView ivComposeLight,
      @NonNull AppCompatTextView tvComposeTool, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.ivComposeImg = ivComposeImg;
    this.ivComposeLight = ivComposeLight;
    this.tvComposeTool = tvComposeTool;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogComposeFinishLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogComposeFinishLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means bind always sees this layout's root,
    // never the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_compose_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogComposeFinishLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If, say, iv_compose_light and tv_confirm are both absent, the block breaks with id equal to
    // R.id.iv_compose_light, and only that one is reported.
    missingId: {
      id = R.id.iv_compose_img;
      AppCompatImageView ivComposeImg = rootView.findViewById(id);
      if (ivComposeImg == null) {
        break missingId;
      }

      id = R.id.iv_compose_light;
      AppCompatImageView ivComposeLight = rootView.findViewById(id);
      if (ivComposeLight == null) {
        break missingId;
      }

      id = R.id.tv_compose_tool;
      AppCompatTextView tvComposeTool = rootView.findViewById(id);
      if (tvComposeTool == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all four
      // lookups have already passed.
      return new LiveStudioDialogComposeFinishLayoutBinding((FrameLayout) rootView, ivComposeImg,
          ivComposeLight, tvComposeTool, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
