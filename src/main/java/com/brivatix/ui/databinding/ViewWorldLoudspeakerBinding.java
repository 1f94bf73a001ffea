/*
 * Binds the world-loudspeaker layout: a ConstraintLayout root holding an avatar, a nickname and
 * message content. Each inflate overload inflates the layout detached, attaches it when asked, and
 * then calls bind. bind looks up iv_avatar, tv_content and tv_nickname in that order and throws
 * naming the first that is absent. When all three are found it wraps them with the root.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewWorldLoudspeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the Material ShapeableImageView, whose shape appearance can clip the avatar; bind
   * guarantees it is non-null.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ViewWorldLoudspeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorldLoudspeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorldLoudspeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself instead of the parent, which is
    // what bind casts.
    View root = inflater.inflate(R.layout.view_world_loudspeaker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorldLoudspeakerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The generic lookup casts to ShapeableImageView, so a view with this ID of another type
      // throws ClassCastException rather than the missing-ID exception.
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // If only tv_nickname is absent, the other two lookups succeed first and the exception names
      // tv_nickname.
      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root fails only after every child is
      // found.
      return new ViewWorldLoudspeakerBinding((ConstraintLayout) rootView, ivAvatar, tvContent,
          tvNickname);
    }
    // id still names the lookup that returned null when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
