/*
 * Binds the sixteen views of the live studio PK guess layout to final fields: two buttons, three
 * ConstraintLayout containers, four Guideline views, two image views and five text views. bind
 * resolves them by ID under a root view in field order and builds the object only if all sixteen
 * are found; otherwise it throws with the first missing ID. inflate attaches the layout to a
 * parent and binds against that parent, making the parent the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ViewLiveStudioPkGuessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  /**
   * findViewById searches the whole hierarchy below rootView, so each view is found however deeply
   * it is nested inside these containers.
   */
  @NonNull
  public final ConstraintLayout clCountdownTime;

  @NonNull
  public final ConstraintLayout clGuessLeft;

  @NonNull
  public final ConstraintLayout clGuessRight;

  /**
   * Guideline is a View subclass, so these four are looked up like the other views, and their
   * absence also stops bind with an exception.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLineCenterHorizontal;

  @NonNull
  public final Guideline guideLineCenterVertical;

  @NonNull
  public final AppCompatImageView ivIcLeft;

  @NonNull
  public final AppCompatImageView ivIcRight;

  @NonNull
  public final AppCompatTextView tvCountLeft;

  @NonNull
  public final AppCompatTextView tvCountRight;

  @NonNull
  public final AppCompatTextView tvCountdownTime;

  @NonNull
  public final AppCompatTextView tvCountdownTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private; bind passes the sixteen views in field order, and since several arguments share a
   * type, such as btnLeft and btnRight, swapping two of them would still compile but bind the
   * wrong views.
   */
  private ViewLiveStudioPkGuessBinding(@NonNull View rootView, @NonNull AppCompatButton btnLeft,
      @NonNull AppCompatButton btnRight, @NonNull ConstraintLayout clCountdownTime,
      @NonNull ConstraintLayout clGuessLeft, @NonNull ConstraintLayout clGuessRight,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull Guideline guideLineCenterHorizontal, @NonNull Guideline guideLineCenterVertical,
      @NonNull AppCompatImageView ivIcLeft, @NonNull AppCompatImageView ivIcRight,
      @NonNull AppCompatTextView tvCountLeft, @NonNull AppCompatTextView tvCountRight,
      @NonNull AppCompatTextView tvCountdownTime, @NonNull AppCompatTextView tvCountdownTitle,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clCountdownTime = clCountdownTime;
    this.clGuessLeft = clGuessLeft;
    this.clGuessRight = clGuessRight;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLineCenterHorizontal = guideLineCenterHorizontal;
    this.guideLineCenterVertical = guideLineCenterVertical;
    this.ivIcLeft = ivIcLeft;
    this.ivIcRight = ivIcRight;
    this.tvCountLeft = tvCountLeft;
    this.tvCountRight = tvCountRight;
    this.tvCountdownTime = tvCountdownTime;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Through inflate this is the caller's parent rather than a view created by inflation.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkGuessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflation so that a null parent fails with the message parent and nothing is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent, so the bind that follows can search from parent.
    inflater.inflate(R.layout.view_live_studio_pk_guess, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkGuessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every test, so after a break it identifies the missing view; if only
    // tv_tip is absent, the first fifteen lookups succeed and the message names tv_tip.
    missingId: {
      id = R.id.btn_left;
      // The lookup result is cast to the declared type; a view of another class under btn_left
      // gives ClassCastException instead of the missing-view message.
      AppCompatButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_countdown_time;
      ConstraintLayout clCountdownTime = rootView.findViewById(id);
      if (clCountdownTime == null) {
        break missingId;
      }

      id = R.id.cl_guess_left;
      ConstraintLayout clGuessLeft = rootView.findViewById(id);
      if (clGuessLeft == null) {
        break missingId;
      }

      id = R.id.cl_guess_right;
      ConstraintLayout clGuessRight = rootView.findViewById(id);
      if (clGuessRight == null) {
        break missingId;
      }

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

      id = R.id.guide_line_center_horizontal;
      Guideline guideLineCenterHorizontal = rootView.findViewById(id);
      if (guideLineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_line_center_vertical;
      Guideline guideLineCenterVertical = rootView.findViewById(id);
      if (guideLineCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_ic_left;
      AppCompatImageView ivIcLeft = rootView.findViewById(id);
      if (ivIcLeft == null) {
        break missingId;
      }

      id = R.id.iv_ic_right;
      AppCompatImageView ivIcRight = rootView.findViewById(id);
      if (ivIcRight == null) {
        break missingId;
      }

      id = R.id.tv_count_left;
      AppCompatTextView tvCountLeft = rootView.findViewById(id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_count_right;
      AppCompatTextView tvCountRight = rootView.findViewById(id);
      if (tvCountRight == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      AppCompatTextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      AppCompatTextView tvCountdownTitle = rootView.findViewById(id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewLiveStudioPkGuessBinding(rootView, btnLeft, btnRight, clCountdownTime,
          clGuessLeft, clGuessRight, guideLine1, guideLine2, guideLineCenterHorizontal,
          guideLineCenterVertical, ivIcLeft, ivIcRight, tvCountLeft, tvCountRight, tvCountdownTime,
          tvCountdownTitle, tvTip);
    }
    // getResourceName renders the ID in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
