/*
 * Inflates the layout_free_gift_sub_view layout into a required parent and binds four of its
 * views: a placeholder image, a count image, a CircularProgressView and a time text. The layout's
 * views are added straight into parent, so bind searches parent, and the binding's root is that
 * parent. bind checks the four ids in declaration order and throws a NullPointerException naming
 * the first one missing.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircularProgressView;

import java.util.Objects;

public final class LayoutFreeGiftSubViewBinding implements ViewBinding {
  /**
   * Typed as View, not ConstraintLayout, because it is whatever container the caller passed in or
   * bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivFreeGiftPlaceholder;

  @NonNull
  public final AppCompatImageView playerBottomMemedaLandscapeCount;

  @NonNull
  public final CircularProgressView playerBottomMemedaLandscapeProgress;

  @NonNull
  public final AppCompatTextView playerBottomMemedaLandscapeTime;

  private LayoutFreeGiftSubViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivFreeGiftPlaceholder,
      @NonNull AppCompatImageView playerBottomMemedaLandscapeCount,
      @NonNull CircularProgressView playerBottomMemedaLandscapeProgress,
      @NonNull AppCompatTextView playerBottomMemedaLandscapeTime) {
    this.rootView = rootView;
    this.ivFreeGiftPlaceholder = ivFreeGiftPlaceholder;
    this.playerBottomMemedaLandscapeCount = playerBottomMemedaLandscapeCount;
    this.playerBottomMemedaLandscapeProgress = playerBottomMemedaLandscapeProgress;
    this.playerBottomMemedaLandscapeTime = playerBottomMemedaLandscapeTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeGiftSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the views must land in parent for bind(parent) to
    // find them.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so its return value is not kept,
    // and the children now live in parent.
    inflater.inflate(R.layout.layout_free_gift_sub_view, parent);
    return bind(parent);
  }

  /**
   * Also usable on a container that already holds this layout's views. The passed view becomes the
   * root as is, with no cast.
   */
  @NonNull
  public static LayoutFreeGiftSubViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_free_gift_placeholder;
      AppCompatImageView ivFreeGiftPlaceholder = rootView.findViewById(id);
      if (ivFreeGiftPlaceholder == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_count;
      AppCompatImageView playerBottomMemedaLandscapeCount = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeCount == null) {
        break missingId;
      }

      // If a view with this id is not a CircularProgressView, the assignment throws
      // ClassCastException instead of reaching the null check.
      id = R.id.player_bottom_memeda_landscape_progress;
      CircularProgressView playerBottomMemedaLandscapeProgress = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeProgress == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_time;
      AppCompatTextView playerBottomMemedaLandscapeTime = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeTime == null) {
        break missingId;
      }

      return new LayoutFreeGiftSubViewBinding(rootView, ivFreeGiftPlaceholder,
          playerBottomMemedaLandscapeCount, playerBottomMemedaLandscapeProgress,
          playerBottomMemedaLandscapeTime);
    }
    // Example: the placeholder and count views exist, but the progress view does not. id is left
    // at R.id.player_bottom_memeda_landscape_progress and the time lookup never runs, so the
    // message names the progress view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
