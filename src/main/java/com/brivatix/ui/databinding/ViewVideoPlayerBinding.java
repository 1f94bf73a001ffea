/*
 * Binds the video player layout: a RelativeLayout root holding a cover image and a KSYTextureView.
 * The inflate overloads inflate the layout detached, attach it when asked, and pass the root to
 * bind. bind finds the cover and then the texture view, and throws naming the first one that is
 * absent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.ksyun.media.player.KSYTextureView;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Typed as the player's texture view, so callers can use it for playback without casting; bind
   * guarantees it is non-null.
   */
  @NonNull
  public final KSYTextureView ksyTextureview;

  private ViewVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull KSYTextureView ksyTextureview) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ksyTextureview = ksyTextureview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the RelativeLayout from the layout, as bind's cast requires.
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ksy_textureview;
      // The assignment casts the found view to KSYTextureView, so a view with this ID but another
      // type throws ClassCastException rather than reporting a missing ID.
      KSYTextureView ksyTextureview = rootView.findViewById(id);
      if (ksyTextureview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ViewVideoPlayerBinding((RelativeLayout) rootView, ivCover, ksyTextureview);
    }
    // Reached only by break; id then names whichever of iv_cover or ksy_textureview was looked up
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
