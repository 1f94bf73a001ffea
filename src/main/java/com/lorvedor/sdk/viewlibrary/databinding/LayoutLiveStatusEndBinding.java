/*
 * Gives typed access to the twenty required views of the layout_live_status_end layout, so callers
 * skip their own findViewById calls and casts. The layout can be inflated straight into a parent
 * with inflate, or an existing view tree can be wrapped with bind. Either way, bind does the
 * lookups one by one. It only constructs the binding once every lookup has succeeded, so a caller
 * never sees a partly filled binding. Otherwise it throws a NullPointerException whose message
 * names the first missing ID. The resulting object is immutable and holds no state beyond these
 * references.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

/**
 * As a ViewBinding, the class exposes its root through getRoot, so code written against the
 * interface can treat it like any other binding.
 */
public final class LayoutLiveStatusEndBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView backTv;

  @NonNull
  public final ConstraintLayout containerBottomLayout;

  @NonNull
  public final LinearLayout containerLikeNumber;

  @NonNull
  public final LinearLayout containerRiceRoll;

  @NonNull
  public final LinearLayout containerViewNumber;

  /**
   * A ConstraintLayout Guideline is a helper that is not drawn; its reference is kept like the
   * others because bind requires it.
   */
  @NonNull
  public final Guideline guideLineCenterVertical;

  @NonNull
  public final AppCompatImageView ivHeadImage;

  @NonNull
  public final AppCompatImageView ivLiveEndingClose;

  @NonNull
  public final ConstraintLayout layoutRealTimeContainer;

  @NonNull
  public final AppCompatTextView liveOverErrorTipTv;

  @NonNull
  public final TextView liveOverTipTv;

  @NonNull
  public final AppCompatTextView livingActionTv;

  @NonNull
  public final AppCompatTextView returnLiveRoomTv;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvLikeNumberHint;

  @NonNull
  public final TextView tvRiceRollNumber;

  @NonNull
  public final TextView tvRiceRollNumberHint;

  @NonNull
  public final AppCompatTextView tvSetPay;

  @NonNull
  public final TextView tvViewNumber;

  @NonNull
  public final TextView tvViewedNumberHint;

  /**
   * Reached only from bind, after all twenty lookups have returned non-null views. The argument
   * order must match the order used in the return statement in bind.
   */
  private LayoutLiveStatusEndBinding(@NonNull View rootView, @NonNull AppCompatTextView backTv,
      @NonNull ConstraintLayout containerBottomLayout, @NonNull LinearLayout containerLikeNumber,
      @NonNull LinearLayout containerRiceRoll, @NonNull LinearLayout containerViewNumber,
      @NonNull Guideline guideLineCenterVertical, @NonNull AppCompatImageView ivHeadImage,
      @NonNull AppCompatImageView ivLiveEndingClose,
      @NonNull ConstraintLayout layoutRealTimeContainer, @NonNull AppCompatTextView liveOverErrorTipTv,
      @NonNull TextView liveOverTipTv, @NonNull AppCompatTextView livingActionTv,
      @NonNull AppCompatTextView returnLiveRoomTv, @NonNull TextView tvLikeNumber,
      @NonNull TextView tvLikeNumberHint, @NonNull TextView tvRiceRollNumber,
      @NonNull TextView tvRiceRollNumberHint, @NonNull AppCompatTextView tvSetPay,
      @NonNull TextView tvViewNumber, @NonNull TextView tvViewedNumberHint) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.containerBottomLayout = containerBottomLayout;
    this.containerLikeNumber = containerLikeNumber;
    this.containerRiceRoll = containerRiceRoll;
    this.containerViewNumber = containerViewNumber;
    this.guideLineCenterVertical = guideLineCenterVertical;
    this.ivHeadImage = ivHeadImage;
    this.ivLiveEndingClose = ivLiveEndingClose;
    this.layoutRealTimeContainer = layoutRealTimeContainer;
    this.liveOverErrorTipTv = liveOverErrorTipTv;
    this.liveOverTipTv = liveOverTipTv;
    this.livingActionTv = livingActionTv;
    this.returnLiveRoomTv = returnLiveRoomTv;
    this.tvLikeNumber = tvLikeNumber;
    this.tvLikeNumberHint = tvLikeNumberHint;
    this.tvRiceRollNumber = tvRiceRollNumber;
    this.tvRiceRollNumberHint = tvRiceRollNumberHint;
    this.tvSetPay = tvSetPay;
    this.tvViewNumber = tvViewNumber;
    this.tvViewedNumberHint = tvViewedNumberHint;
  }

  /**
   * Returns the same view that was handed to bind, which after inflate is the parent group.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are attached directly to parent, and parent is then bound. For this reason
   * parent must be non-null, and the explicit check throws NullPointerException with the message
   * "parent" before the inflater is called. Calling inflate twice on the same parent adds the
   * layout's views twice, and bind then resolves each ID through findViewById's own search.
   */
  @NonNull
  public static LayoutLiveStatusEndBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_live_status_end, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveStatusEndBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break from this labelled block skips the return and falls through to the throw. The
    // variable id is reassigned before each lookup, so at that point it holds the ID whose lookup
    // just failed.
    missingId: {
      id = R.id.back_tv;
      // findViewById is generic, so the assignment casts the result. A view with this ID of an
      // unrelated type throws ClassCastException, while a subclass of AppCompatTextView is
      // accepted.
      AppCompatTextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.container_bottom_layout;
      ConstraintLayout containerBottomLayout = rootView.findViewById(id);
      if (containerBottomLayout == null) {
        break missingId;
      }

      id = R.id.container_like_number;
      LinearLayout containerLikeNumber = rootView.findViewById(id);
      if (containerLikeNumber == null) {
        break missingId;
      }

      id = R.id.container_rice_roll;
      LinearLayout containerRiceRoll = rootView.findViewById(id);
      if (containerRiceRoll == null) {
        break missingId;
      }

      id = R.id.container_view_number;
      LinearLayout containerViewNumber = rootView.findViewById(id);
      if (containerViewNumber == null) {
        break missingId;
      }

      id = R.id.guide_line_center_vertical;
      // The Guideline is looked up and required like the visible views: a layout without
      // guide_line_center_vertical fails here.
      Guideline guideLineCenterVertical = rootView.findViewById(id);
      if (guideLineCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      AppCompatImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_live_ending_close;
      AppCompatImageView ivLiveEndingClose = rootView.findViewById(id);
      if (ivLiveEndingClose == null) {
        break missingId;
      }

      id = R.id.layout_real_time_container;
      ConstraintLayout layoutRealTimeContainer = rootView.findViewById(id);
      if (layoutRealTimeContainer == null) {
        break missingId;
      }

      id = R.id.live_over_error_tip_tv;
      AppCompatTextView liveOverErrorTipTv = rootView.findViewById(id);
      if (liveOverErrorTipTv == null) {
        break missingId;
      }

      id = R.id.live_over_tip_tv;
      TextView liveOverTipTv = rootView.findViewById(id);
      if (liveOverTipTv == null) {
        break missingId;
      }

      id = R.id.living_action_tv;
      AppCompatTextView livingActionTv = rootView.findViewById(id);
      if (livingActionTv == null) {
        break missingId;
      }

      id = R.id.return_live_room_tv;
      AppCompatTextView returnLiveRoomTv = rootView.findViewById(id);
      if (returnLiveRoomTv == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. If tv_like_number_hint and tv_view_number are
      // both missing, the error names only tv_like_number_hint, because the method stops at the
      // first failure.
      id = R.id.tv_like_number_hint;
      TextView tvLikeNumberHint = rootView.findViewById(id);
      if (tvLikeNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_rice_roll_number;
      TextView tvRiceRollNumber = rootView.findViewById(id);
      if (tvRiceRollNumber == null) {
        break missingId;
      }

      id = R.id.tv_rice_roll_number_hint;
      TextView tvRiceRollNumberHint = rootView.findViewById(id);
      if (tvRiceRollNumberHint == null) {
        break missingId;
      }

      id = R.id.tv_set_pay;
      AppCompatTextView tvSetPay = rootView.findViewById(id);
      if (tvSetPay == null) {
        break missingId;
      }

      id = R.id.tv_view_number;
      TextView tvViewNumber = rootView.findViewById(id);
      if (tvViewNumber == null) {
        break missingId;
      }

      // This is the last of the twenty checks; passing it means every reference is non-null and
      // the constructor can be called.
      id = R.id.tv_viewed_number_hint;
      TextView tvViewedNumberHint = rootView.findViewById(id);
      if (tvViewedNumberHint == null) {
        break missingId;
      }

      return new LayoutLiveStatusEndBinding(rootView, backTv, containerBottomLayout,
          containerLikeNumber, containerRiceRoll, containerViewNumber, guideLineCenterVertical,
          ivHeadImage, ivLiveEndingClose, layoutRealTimeContainer, liveOverErrorTipTv, liveOverTipTv,
          livingActionTv, returnLiveRoomTv, tvLikeNumber, tvLikeNumberHint, tvRiceRollNumber,
          tvRiceRollNumberHint, tvSetPay, tvViewNumber, tvViewedNumberHint);
    }
    // The ID is turned into its package:type/entry resource name for the message. getResourceName
    // throws Resources.NotFoundException if the ID has no entry in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that is absent; callers that catch it get the
    // resource name at the end of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
