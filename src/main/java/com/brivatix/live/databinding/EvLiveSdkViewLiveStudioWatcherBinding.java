/*
 * Gives typed access to the child views of the ev_live_sdk_view_live_studio_watcher layout,
 * including a network-status text view alongside the video view and loading text. inflate inflates
 * the layout and hands the root to bind, which can also be called directly on a root that is
 * already inflated. bind resolves each required child by resource id and either returns a complete
 * binding or throws naming the first view it could not find.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewLiveStudioWatcherBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because the layout root is the clRoot view; getRoot returns
   * it for ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView loading;

  @NonNull
  public final AppCompatTextView tvNetStatus;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewLiveStudioWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineTop, @NonNull AppCompatTextView loading,
      @NonNull AppCompatTextView tvNetStatus, @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.loading = loading;
    this.tvNetStatus = tvNetStatus;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewLiveStudioWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLiveSdkViewLiveStudioWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's XML layout params be generated for it, while the
    // attachToRoot argument stays false and attaching follows the caller's flag.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_live_studio_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewLiveStudioWatcherBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which the exception after the block turns into a
    // resource name.
    int id;
    missingId: {
      // The root must be a ConstraintLayout; any other type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and break at the first null, so the reported id is the
      // earliest missing one.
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

      id = R.id.tv_net_status;
      AppCompatTextView tvNetStatus = rootView.findViewById(id);
      if (tvNetStatus == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = rootView.findViewById(id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      return new EvLiveSdkViewLiveStudioWatcherBinding((ConstraintLayout) rootView, clRoot,
          guideLineBottom, guideLineTop, loading, tvNetStatus, txCloudVideoView);
    }
    // Only reached through break; if tv_net_status is absent, for example, id still holds
    // R.id.tv_net_status when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
