/*
 * Binds the contributor layout: a ConstraintLayout root with a title and three numbered slots,
 * each made of an avatar, an avatar frame, a nickname and a Group. The inflate overloads create
 * the view tree and hand its root to bind. bind resolves thirteen IDs in a fixed order and casts
 * the root once more for clBg. It returns a binding whose fifteen fields are all set, or throws
 * naming the first ID it failed to find.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewRiceRollContributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar1;

  @NonNull
  public final CircleImageView civAvatar2;

  @NonNull
  public final CircleImageView civAvatar3;

  /**
   * Not looked up by ID: bind fills it with the root cast to ConstraintLayout, so clBg and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout clBg;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references in
   * the layout, so hiding this Group hides all the views in that slot together.
   */
  @NonNull
  public final Group group1th;

  @NonNull
  public final Group group2th;

  @NonNull
  public final Group group3th;

  @NonNull
  public final AppCompatImageView ivAvatarFrame1;

  @NonNull
  public final AppCompatImageView ivAvatarFrame2;

  @NonNull
  public final AppCompatImageView ivAvatarFrame3;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvNickname1;

  @NonNull
  public final AppCompatTextView tvNickname2;

  @NonNull
  public final AppCompatTextView tvNickname3;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what lets each
   * public field be marked non-null.
   */
  private ViewRiceRollContributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar1, @NonNull CircleImageView civAvatar2,
      @NonNull CircleImageView civAvatar3, @NonNull ConstraintLayout clBg, @NonNull Group group1th,
      @NonNull Group group2th, @NonNull Group group3th, @NonNull AppCompatImageView ivAvatarFrame1,
      @NonNull AppCompatImageView ivAvatarFrame2, @NonNull AppCompatImageView ivAvatarFrame3,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvNickname1,
      @NonNull AppCompatTextView tvNickname2, @NonNull AppCompatTextView tvNickname3) {
    this.rootView = rootView;
    this.civAvatar1 = civAvatar1;
    this.civAvatar2 = civAvatar2;
    this.civAvatar3 = civAvatar3;
    this.clBg = clBg;
    this.group1th = group1th;
    this.group2th = group2th;
    this.group3th = group3th;
    this.ivAvatarFrame1 = ivAvatarFrame1;
    this.ivAvatarFrame2 = ivAvatarFrame2;
    this.ivAvatarFrame3 = ivAvatarFrame3;
    this.title = title;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRiceRollContributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRiceRollContributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated ConstraintLayout itself, which bind
    // needs to cast; true would return the parent instead.
    View root = inflater.inflate(R.layout.view_rice_roll_contributor, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException,
      // after the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiceRollContributorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.civ_avatar_1;
      // Lookups run in field order and stop at the first miss. If both civ_avatar_2 and
      // tv_nickname_3 were absent, only civ_avatar_2 would be reported, because tv_nickname_3 is
      // never searched.
      CircleImageView civAvatar1 = rootView.findViewById(id);
      if (civAvatar1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_2;
      CircleImageView civAvatar2 = rootView.findViewById(id);
      if (civAvatar2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_3;
      CircleImageView civAvatar3 = rootView.findViewById(id);
      if (civAvatar3 == null) {
        break missingId;
      }

      // This cast runs before any Group lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.group_1th;
      Group group1th = rootView.findViewById(id);
      if (group1th == null) {
        break missingId;
      }

      id = R.id.group_2th;
      Group group2th = rootView.findViewById(id);
      if (group2th == null) {
        break missingId;
      }

      id = R.id.group_3th;
      Group group3th = rootView.findViewById(id);
      if (group3th == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_1;
      AppCompatImageView ivAvatarFrame1 = rootView.findViewById(id);
      if (ivAvatarFrame1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_2;
      AppCompatImageView ivAvatarFrame2 = rootView.findViewById(id);
      if (ivAvatarFrame2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_3;
      AppCompatImageView ivAvatarFrame3 = rootView.findViewById(id);
      if (ivAvatarFrame3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView tvNickname1 = rootView.findViewById(id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView tvNickname2 = rootView.findViewById(id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView tvNickname3 = rootView.findViewById(id);
      if (tvNickname3 == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView field and clBg end up holding the
      // same reference.
      return new ViewRiceRollContributorBinding((ConstraintLayout) rootView, civAvatar1, civAvatar2,
          civAvatar3, clBg, group1th, group2th, group3th, ivAvatarFrame1, ivAvatarFrame2,
          ivAvatarFrame3, title, tvNickname1, tvNickname2, tvNickname3);
    }
    // id holds the last ID tried, the one that was not found; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
