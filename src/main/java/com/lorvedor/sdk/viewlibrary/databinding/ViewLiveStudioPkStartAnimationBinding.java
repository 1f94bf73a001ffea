/*
 * Gives typed, non-null access to the twelve views of the PK start animation layout: two side
 * containers, two centre guidelines, four images and four text views. inflate adds the layout's
 * views directly into a caller-supplied parent and then binds against that parent, so the parent
 * becomes the binding's root. bind looks the views up by id in a fixed order. It either returns a
 * fully filled instance or throws, naming the first id it could not find. Instances hold only
 * final references and keep no other state.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class ViewLiveStudioPkStartAnimationBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate this is the caller's parent, so getRoot returns
   * that parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final Guideline guideLineCenterHorizontal;

  @NonNull
  public final Guideline guideLineCenterVertical;

  @NonNull
  public final AppCompatImageView ivLeftAvatar;

  @NonNull
  public final AppCompatImageView ivLightning;

  @NonNull
  public final AppCompatImageView ivPk;

  @NonNull
  public final AppCompatImageView ivRightAvatar;

  @NonNull
  public final AppCompatTextView tvLeftName;

  @NonNull
  public final AppCompatTextView tvLeftNickname;

  @NonNull
  public final AppCompatTextView tvRightName;

  @NonNull
  public final AppCompatTextView tvRightNickname;

  /**
   * Private, so bind is the only way to build an instance. bind calls this only after every lookup
   * succeeded, so no field can be null.
   */
  private ViewLiveStudioPkStartAnimationBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull Guideline guideLineCenterHorizontal, @NonNull Guideline guideLineCenterVertical,
      @NonNull AppCompatImageView ivLeftAvatar, @NonNull AppCompatImageView ivLightning,
      @NonNull AppCompatImageView ivPk, @NonNull AppCompatImageView ivRightAvatar,
      @NonNull AppCompatTextView tvLeftName, @NonNull AppCompatTextView tvLeftNickname,
      @NonNull AppCompatTextView tvRightName, @NonNull AppCompatTextView tvRightNickname) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.guideLineCenterHorizontal = guideLineCenterHorizontal;
    this.guideLineCenterVertical = guideLineCenterVertical;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLightning = ivLightning;
    this.ivPk = ivPk;
    this.ivRightAvatar = ivRightAvatar;
    this.tvLeftName = tvLeftName;
    this.tvLeftNickname = tvLeftNickname;
    this.tvRightName = tvRightName;
    this.tvRightNickname = tvRightNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent, so the binding
   * searches parent. There is no detached variant here, so parent must already be the container
   * the views belong in.
   */
  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, because bind is then called on parent
    // itself and would have no view to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_studio_pk_start_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkStartAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if cl_left
    // is found but cl_right is not, id is R.id.cl_right at the break. The success path returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = rootView.findViewById(id);
      if (clRight == null) {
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

      id = R.id.iv_left_avatar;
      AppCompatImageView ivLeftAvatar = rootView.findViewById(id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      AppCompatImageView ivLightning = rootView.findViewById(id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      AppCompatImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      AppCompatImageView ivRightAvatar = rootView.findViewById(id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      AppCompatTextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_nickname;
      AppCompatTextView tvLeftNickname = rootView.findViewById(id);
      if (tvLeftNickname == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      AppCompatTextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_right_nickname;
      AppCompatTextView tvRightNickname = rootView.findViewById(id);
      if (tvRightNickname == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ViewLiveStudioPkStartAnimationBinding(rootView, clLeft, clRight,
          guideLineCenterHorizontal, guideLineCenterVertical, ivLeftAvatar, ivLightning, ivPk,
          ivRightAvatar, tvLeftName, tvLeftNickname, tvRightName, tvRightNickname);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
