/*
 * Holds typed references to six child views of the dialog_timing_red_envelope layout: two image
 * views, a RoundProgressBar and three text views, all under a NestedScrollView root. Both inflate
 * overloads build the view tree and pass it to bind. bind finds every child by ID in a fixed order
 * and calls the private constructor only after all six are found. Callers then use getRoot and the
 * public final fields, which are set once and never change.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.RoundProgressBar;

public final class DialogTimingRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RoundProgressBar roundPr;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCountdownTime;

  @NonNull
  public final AppCompatTextView tvOpen;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been checked for null.
   */
  private DialogTimingRedEnvelopeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull RoundProgressBar roundPr, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvCountdownTime, @NonNull AppCompatTextView tvOpen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.roundPr = roundPr;
    this.tvAmount = tvAmount;
    this.tvCountdownTime = tvCountdownTime;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimingRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimingRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater use parent for the root's layout params
    // without adding the root to it. The add happens below only when asked, and then parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_timing_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimingRedEnvelopeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id holding the failed ID and skips the constructor.
    // For example, if iv_avatar and iv_close are found but round_pr is not, id is R.id.round_pr,
    // the last three lookups never run, and the message names round_pr.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.round_pr;
      RoundProgressBar roundPr = rootView.findViewById(id);
      if (roundPr == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      AppCompatTextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DialogTimingRedEnvelopeBinding((NestedScrollView) rootView, ivAvatar, ivClose,
          roundPr, tvAmount, tvCountdownTime, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
