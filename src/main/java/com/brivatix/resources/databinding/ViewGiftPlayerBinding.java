/*
 * Binds the view_gift_player layout by inflating it straight into a parent supplied by the caller,
 * which then serves as the binding's root. It exposes four player views: FrameSurfaceView,
 * GraffitiPlayerView, LocalSVGAPlayerView and SlideInOutView2. bind searches the given root for
 * each by id in order and throws a NullPointerException naming the first one missing.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.GraffitiPlayerView;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.brivatix.resources.view.SlideInOutView2;

import java.util.Objects;

public final class ViewGiftPlayerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed to inflate, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final GraffitiPlayerView graffitiPlayerView;

  @NonNull
  public final LocalSVGAPlayerView localSvgapLayerView;

  @NonNull
  public final SlideInOutView2 slideInOutView;

  private ViewGiftPlayerBinding(@NonNull View rootView, @NonNull FrameSurfaceView frameSurfaceView,
      @NonNull GraffitiPlayerView graffitiPlayerView,
      @NonNull LocalSVGAPlayerView localSvgapLayerView, @NonNull SlideInOutView2 slideInOutView) {
    this.rootView = rootView;
    this.frameSurfaceView = frameSurfaceView;
    this.graffitiPlayerView = graffitiPlayerView;
    this.localSvgapLayerView = localSvgapLayerView;
    this.slideInOutView = slideInOutView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free form: the layout's views are attached to parent, so parent is
   * required. It is checked at once with requireNonNull, which throws a NullPointerException with
   * the message parent.
   */
  public static ViewGiftPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_gift_player, parent);
    // bind gets parent, not the inflated result, so its lookups search all of parent's
    // descendants, including views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewGiftPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = rootView.findViewById(id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.graffiti_player_view;
      GraffitiPlayerView graffitiPlayerView = rootView.findViewById(id);
      if (graffitiPlayerView == null) {
        break missingId;
      }

      id = R.id.local_svgap_layer_view;
      LocalSVGAPlayerView localSvgapLayerView = rootView.findViewById(id);
      if (localSvgapLayerView == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view;
      SlideInOutView2 slideInOutView = rootView.findViewById(id);
      if (slideInOutView == null) {
        break missingId;
      }

      return new ViewGiftPlayerBinding(rootView, frameSurfaceView, graffitiPlayerView,
          localSvgapLayerView, slideInOutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
