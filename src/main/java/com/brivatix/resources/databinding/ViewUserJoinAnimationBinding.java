/*
 * Binds the view_user_join_animation layout, whose ConstraintLayout root holds three required
 * children: a FrameSurfaceView, a JoinAnimationView and a LocalSVGAPlayerView. inflate builds the
 * tree and hands its root to bind. bind looks up each id in that order and either returns a
 * binding with final references or throws a NullPointerException naming the first missing id.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.JoinAnimationView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

public final class ViewUserJoinAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final JoinAnimationView joinAnimationView;

  @NonNull
  public final LocalSVGAPlayerView localSvgapLayerView;

  private ViewUserJoinAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameSurfaceView frameSurfaceView, @NonNull JoinAnimationView joinAnimationView,
      @NonNull LocalSVGAPlayerView localSvgapLayerView) {
    this.rootView = rootView;
    this.frameSurfaceView = frameSurfaceView;
    this.joinAnimationView = joinAnimationView;
    this.localSvgapLayerView = localSvgapLayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserJoinAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserJoinAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the layout params; attachToParent true adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_join_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserJoinAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup. For example, if join_animation_view is missing,
    // frame_surface_view succeeds and the message ends with id/join_animation_view.
    missingId: {
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = rootView.findViewById(id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.join_animation_view;
      JoinAnimationView joinAnimationView = rootView.findViewById(id);
      if (joinAnimationView == null) {
        break missingId;
      }

      id = R.id.local_svgap_layer_view;
      LocalSVGAPlayerView localSvgapLayerView = rootView.findViewById(id);
      if (localSvgapLayerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new ViewUserJoinAnimationBinding((ConstraintLayout) rootView, frameSurfaceView,
          joinAnimationView, localSvgapLayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
