/*
 * Gives typed access to the child views of the ev_live_sdk_view_pusher_preview layout: a video
 * view, a remote-video container, three guidelines and a background image. inflate inflates the
 * layout and hands the root to bind, which can also be called directly on an already inflated
 * root. bind resolves each child by resource id and either returns a binding with every field set
 * or throws naming the first missing view.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewPusherPreviewBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, since the layout root is that view; getRoot returns it for
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches its type name; in bind the local variable of this name likewise shadows
   * the type from its declaration onward.
   */
  @NonNull
  public final TXCloudVideoView TXCloudVideoView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flRemoteVideo;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final AppCompatImageView ivRtcBackground;

  private EvLiveSdkViewPusherPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TXCloudVideoView TXCloudVideoView, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flRemoteVideo, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull AppCompatImageView ivRtcBackground) {
    this.rootView = rootView;
    this.TXCloudVideoView = TXCloudVideoView;
    this.clRoot = clRoot;
    this.flRemoteVideo = flRemoteVideo;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivRtcBackground = ivRtcBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root receives layout params generated from its XML attributes;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_pusher_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a failed lookup can be reported by resource name
    // after the labeled block.
    int id;
    missingId: {
      // The video view is looked up before the root is cast, so if it is missing, that is reported
      // even when the root is not a ConstraintLayout.
      id = R.id.TXCloudVideoView;
      TXCloudVideoView TXCloudVideoView = rootView.findViewById(id);
      if (TXCloudVideoView == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_remote_video;
      FrameLayout flRemoteVideo = rootView.findViewById(id);
      if (flRemoteVideo == null) {
        break missingId;
      }

      // The three guidelines are checked in numeric order; with guide_line_2 and guide_line_3 both
      // absent, only guide_line_2 is named.
      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_rtc_background;
      AppCompatImageView ivRtcBackground = rootView.findViewById(id);
      if (ivRtcBackground == null) {
        break missingId;
      }

      return new EvLiveSdkViewPusherPreviewBinding((ConstraintLayout) rootView, TXCloudVideoView,
          clRoot, flRemoteVideo, guideLine1, guideLine2, guideLine3, ivRtcBackground);
    }
    // Reached only by break; id still holds the id whose lookup returned null, such as
    // R.id.iv_rtc_background when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
