/*
 * Binds the view_mine_item layout, whose root ConstraintLayout is exposed both through getRoot()
 * and as clBg, plus a picture, a red-point image, a Space and two text views. Inflation follows
 * the usual path: create the tree detached, optionally add it to a parent, then call bind. bind
 * checks iv_pic, iv_red_point, space, tv_receive_award and tv_title in order and throws naming the
 * first missing one.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ViewMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivRedPoint;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvReceiveAward;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewMineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivRedPoint, @NonNull Space space,
      @NonNull AppCompatTextView tvReceiveAward, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivPic = ivPic;
    this.ivRedPoint = ivRedPoint;
    this.space = space;
    this.tvReceiveAward = tvReceiveAward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is attached by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // clBg needs no findViewById and no null check because it is the root itself; a root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      AppCompatImageView ivRedPoint = rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_receive_award;
      AppCompatTextView tvReceiveAward = rootView.findViewById(id);
      if (tvReceiveAward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMineItemBinding((ConstraintLayout) rootView, clBg, ivPic, ivRedPoint, space,
          tvReceiveAward, tvTitle);
    }
    // Reached only by a break, so id is one of the five looked-up views and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
