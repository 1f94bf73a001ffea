/*
 * Binds the float-window layout to typed view references. inflate builds the view tree from
 * R.layout.view_float_window and passes it to bind. bind looks up eleven child views by id and
 * hands them, with the root, to the private constructor. Callers reach the children through the
 * public final fields and the root through getRoot. Once built, no field is reassigned.
 */
package com.renrovia.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.BlurryImageView;
import com.renrovia.window.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ViewFloatWindowBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it was given to ConstraintLayout and stores that
   * same object here.
   */
  private final ConstraintLayout rootView;

  public final BlurryImageView blurryImageView;

  public final CardView cardView;

  public final ConstraintLayout clVideoView;

  public final Guideline guideLine3;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivLoading;

  public final Space spaceMovie;

  public final Space spaceNormal;

  public final Space spacePk;

  public final TXCloudVideoView txCloudVideoView;

  public final TXCloudVideoView txCloudVideoViewMovie;

  /**
   * Private so that instances come only from bind, which has already checked every child argument
   * for null before calling it.
   */
  private ViewFloatWindowBinding(ConstraintLayout rootView, BlurryImageView blurryImageView,
      CardView cardView, ConstraintLayout clVideoView, Guideline guideLine3,
      AppCompatImageView ivClose, AppCompatImageView ivLoading, Space spaceMovie,
      Space spaceNormal, Space spacePk, TXCloudVideoView txCloudVideoView,
      TXCloudVideoView txCloudVideoViewMovie) {
    this.rootView = rootView;
    this.blurryImageView = blurryImageView;
    this.cardView = cardView;
    this.clVideoView = clVideoView;
    this.guideLine3 = guideLine3;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.spaceMovie = spaceMovie;
    this.spaceNormal = spaceNormal;
    this.spacePk = spacePk;
    this.txCloudVideoView = txCloudVideoView;
    this.txCloudVideoViewMovie = txCloudVideoViewMovie;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ViewFloatWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFloatWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, while attaching is always false
    // here. Attaching is done separately below so the returned root is the layout's own root and
    // not the parent. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that holds all eleven ids, or it throws. The
   * lookups run in a fixed order and stop at the first miss.
   */
  public static ViewFloatWindowBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the exception;
    // only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.blurry_image_view;
      BlurryImageView blurryImageView = rootView.findViewById(id);
      if (blurryImageView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_video_view;
      ConstraintLayout clVideoView = rootView.findViewById(id);
      if (clVideoView == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.space_movie;
      Space spaceMovie = rootView.findViewById(id);
      if (spaceMovie == null) {
        break missingId;
      }

      id = R.id.space_normal;
      Space spaceNormal = rootView.findViewById(id);
      if (spaceNormal == null) {
        break missingId;
      }

      id = R.id.space_pk;
      Space spacePk = rootView.findViewById(id);
      if (spacePk == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = rootView.findViewById(id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view_movie;
      TXCloudVideoView txCloudVideoViewMovie = rootView.findViewById(id);
      if (txCloudVideoViewMovie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // every child was found.
      return new ViewFloatWindowBinding((ConstraintLayout) rootView, blurryImageView, cardView,
          clVideoView, guideLine3, ivClose, ivLoading, spaceMovie, spaceNormal, spacePk,
          txCloudVideoView, txCloudVideoViewMovie);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // iv_close is absent, the message names the iv_close entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
