/*
 * Binds the animation_module_view_join_animation_view layout, whose root is a FrameLayout with one
 * required child, join_animator. inflate creates the tree and bind checks that single id, so
 * unlike the multi-view bindings no labeled block is needed: a null lookup throws immediately.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;

public final class AnimationModuleViewJoinAnimationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout joinAnimator;

  private AnimationModuleViewJoinAnimationViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout joinAnimator) {
    this.rootView = rootView;
    this.joinAnimator = joinAnimator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationModuleViewJoinAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationModuleViewJoinAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.animation_module_view_join_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationModuleViewJoinAnimationViewBinding bind(@NonNull View rootView) {
    // If join_animator is absent, the message carries its full resource name obtained from
    // getResources.
    int id = R.id.join_animator;
    FrameLayout joinAnimator = rootView.findViewById(id);
    if (joinAnimator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new AnimationModuleViewJoinAnimationViewBinding((FrameLayout) rootView, joinAnimator);
  }
}
