/*
 * Gives typed access to the child views of the ev_live_sdk_view_ev_meida_player layout. inflate
 * inflates that layout and passes its root to bind, and bind can also be called directly on a root
 * that is already inflated. bind looks up each required child by resource id and builds the
 * binding only when every one is found; otherwise it throws. All fields are final, so the views
 * stay fixed for the binding's lifetime.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewEvMeidaPlayerBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because the layout root is itself the clRoot view; getRoot
   * returns it to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flLinkMicRemoteVideo;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView loading;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewEvMeidaPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flLinkMicRemoteVideo,
      @NonNull Guideline guideLineBottom, @NonNull Guideline guideLineTop,
      @NonNull AppCompatTextView loading, @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flLinkMicRemoteVideo = flLinkMicRemoteVideo;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.loading = loading;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from its XML attributes, but
    // attaching is done separately below under the caller's flag.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_ev_meida_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so when a lookup fails the code after the labeled block
    // names exactly that view.
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first null, so when several views are absent only the earliest in this
      // order is reported.
      id = R.id.fl_link_mic_remote_video;
      FrameLayout flLinkMicRemoteVideo = rootView.findViewById(id);
      if (flLinkMicRemoteVideo == null) {
        break missingId;
      }

      id = R.id.guide_line_bottom;
      Guideline guideLineBottom = rootView.findViewById(id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatTextView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = rootView.findViewById(id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      return new EvLiveSdkViewEvMeidaPlayerBinding((ConstraintLayout) rootView, clRoot,
          flLinkMicRemoteVideo, guideLineBottom, guideLineTop, loading, txCloudVideoView);
    }
    // Reached only through break; for example, if loading is absent, id equals R.id.loading and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
