/*
 * Binds the views of the view_rice_roll_contributor2 layout, whose root must be a
 * ConstraintLayout. The layout holds three numbered sets, each with an avatar, an avatar frame, a
 * nickname and a Group, plus a background image and a title. The one-argument inflate creates the
 * layout without a parent; the three-argument one can add it to a parent itself; both end in bind.
 * bind looks up each view by id under the root and throws a NullPointerException naming the first
 * missing id. The root is kept as it is and is also exposed as clBg.
 */
package com.lorvedor.module.livestudio.databinding;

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

import com.lorvedor.module.livestudio.R;

public final class ViewRiceRollContributor2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns the layout with that type and callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView civAvatar1;

  @NonNull
  public final AppCompatImageView civAvatar2;

  @NonNull
  public final AppCompatImageView civAvatar3;

  /**
   * Not a separate view: bind assigns the root itself, so clBg and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout clBg;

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

  private ViewRiceRollContributor2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView civAvatar1,
      @NonNull AppCompatImageView civAvatar2, @NonNull AppCompatImageView civAvatar3,
      @NonNull ConstraintLayout clBg, @NonNull Group group1th, @NonNull Group group2th,
      @NonNull Group group3th, @NonNull AppCompatImageView ivAvatarFrame1,
      @NonNull AppCompatImageView ivAvatarFrame2, @NonNull AppCompatImageView ivAvatarFrame3,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvNickname1,
      @NonNull AppCompatTextView tvNickname2, @NonNull AppCompatTextView tvNickname3) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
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

  /**
   * Same as inflate(inflater, null, false). The returned root is detached, and the caller must add
   * it where needed.
   */
  @NonNull
  public static ViewRiceRollContributor2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRiceRollContributor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams for that parent
    // without adding it. Adding is left to the next step, so the root is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_rice_roll_contributor2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiceRollContributor2Binding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.civ_avatar_1;
      AppCompatImageView civAvatar1 = rootView.findViewById(id);
      if (civAvatar1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_2;
      AppCompatImageView civAvatar2 = rootView.findViewById(id);
      if (civAvatar2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_3;
      AppCompatImageView civAvatar3 = rootView.findViewById(id);
      if (civAvatar3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four lookups have already run.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // group_1th, group_2th and group_3th are constraint Groups. bind checks only that each is
      // present.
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

      // The root is passed twice, as rootView and as clBg, so both fields refer to the same
      // layout.
      return new ViewRiceRollContributor2Binding((ConstraintLayout) rootView, backgroundImage,
          civAvatar1, civAvatar2, civAvatar3, clBg, group1th, group2th, group3th, ivAvatarFrame1,
          ivAvatarFrame2, ivAvatarFrame3, title, tvNickname1, tvNickname2, tvNickname3);
    }
    // Builds the message from the resource name, e.g. one ending in ":id/tv_nickname_3" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
