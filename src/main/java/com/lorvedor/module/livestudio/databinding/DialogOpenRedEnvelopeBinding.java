/*
 * Binds the dialog_open_red_envelope layout, whose NestedScrollView root holds six required views.
 * These are two image views, a RoundProgressBar and three text views. inflate creates the tree and
 * always finishes in bind. bind checks the views in a fixed order and builds the binding only when
 * all six are found. Otherwise it throws with the resource name of the first missing one.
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

public final class DialogOpenRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as RoundProgressBar; a view under round_pr of any other class makes bind fail with
   * ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final RoundProgressBar roundPr;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCountdownTime;

  @NonNull
  public final AppCompatTextView tvOpen;

  private DialogOpenRedEnvelopeBinding(@NonNull NestedScrollView rootView,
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
  public static DialogOpenRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives no parent, so only the layout's own attributes shape the root and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the real attach is the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error only: with tv_amount absent, the first three views were found,
    // tv_countdown_time and tv_open are never searched, and id is left on tv_amount.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.round_pr;
      RoundProgressBar roundPr = (RoundProgressBar) rootView.findViewById(id);
      if (roundPr == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = (AppCompatTextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      AppCompatTextView tvCountdownTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = (AppCompatTextView) rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new DialogOpenRedEnvelopeBinding((NestedScrollView) rootView, ivAvatar, ivClose,
          roundPr, tvAmount, tvCountdownTime, tvOpen);
    }
    // Reached only by a break, so the message always names an id that findViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
