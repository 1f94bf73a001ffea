/*
 * Gives typed access to the views of the animation_module_anim_level layout. The inflate methods
 * create the view tree from that layout and hand its root to bind. bind looks up each required
 * child by id in a fixed order, and it either builds the binding or throws on the first view that
 * is missing. Once built, the binding holds final references, so callers read views through its
 * fields instead of calling findViewById again. getRoot returns the outer RelativeLayout.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;

public final class AnimationModuleAnimLevelBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, which bind casts to RelativeLayout; getRoot returns it, and
   * it is the same object as joinAnimationLevel1Rl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel2;

  @NonNull
  public final ImageView ivNobleLevel;

  @NonNull
  public final ImageView ivNobleLevel1;

  @NonNull
  public final ImageView ivNobleLevel2;

  @NonNull
  public final RelativeLayout joinAnimationLevel1;

  /**
   * Not a separate child: bind assigns the root view itself here, so changes made through this
   * field affect the whole layout.
   */
  @NonNull
  public final RelativeLayout joinAnimationLevel1Rl;

  @NonNull
  public final RelativeLayout joinAnimationLevel2;

  @NonNull
  public final TextView level1Tv1;

  @NonNull
  public final TextView level1Tv2;

  @NonNull
  public final AppCompatImageView levelImage;

  @NonNull
  public final AppCompatImageView levelImage1;

  @NonNull
  public final AppCompatImageView llAnimator;

  @NonNull
  public final AppCompatImageView llAnimator1;

  @NonNull
  public final LinearLayout llJoinBg;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserLevel2;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found; the constructor just stores the references without further checks.
   */
  private AnimationModuleAnimLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLevel1, @NonNull ImageView ivLevel2, @NonNull ImageView ivNobleLevel,
      @NonNull ImageView ivNobleLevel1, @NonNull ImageView ivNobleLevel2,
      @NonNull RelativeLayout joinAnimationLevel1, @NonNull RelativeLayout joinAnimationLevel1Rl,
      @NonNull RelativeLayout joinAnimationLevel2, @NonNull TextView level1Tv1,
      @NonNull TextView level1Tv2, @NonNull AppCompatImageView levelImage,
      @NonNull AppCompatImageView levelImage1, @NonNull AppCompatImageView llAnimator,
      @NonNull AppCompatImageView llAnimator1, @NonNull LinearLayout llJoinBg,
      @NonNull Space space1, @NonNull Space space2, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserLevel2, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivLevel = ivLevel;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivNobleLevel = ivNobleLevel;
    this.ivNobleLevel1 = ivNobleLevel1;
    this.ivNobleLevel2 = ivNobleLevel2;
    this.joinAnimationLevel1 = joinAnimationLevel1;
    this.joinAnimationLevel1Rl = joinAnimationLevel1Rl;
    this.joinAnimationLevel2 = joinAnimationLevel2;
    this.level1Tv1 = level1Tv1;
    this.level1Tv2 = level1Tv2;
    this.levelImage = levelImage;
    this.levelImage1 = levelImage1;
    this.llAnimator = llAnimator;
    this.llAnimator1 = llAnimator1;
    this.llJoinBg = llJoinBg;
    this.space1 = space1;
    this.space2 = space2;
    this.tvUserLevel = tvUserLevel;
    this.tvUserLevel2 = tvUserLevel2;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes are not turned into
   * layout params; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AnimationModuleAnimLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationModuleAnimLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent's type
    // without adding the view, so this call returns the layout's own root rather than parent;
    // attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.animation_module_anim_level, parent, false);
    // With attachToParent true, parent must be non-null, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationModuleAnimLevelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When any lookup returns null, the code breaks out of
    // the labeled block with id still set, and the message after the block names that id. For
    // example, if iv_level2 is absent, the first four lookups succeed, id is R.id.iv_level2, and
    // the exception reports the resource name ending in id/iv_level2.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level1;
      ImageView ivLevel1 = rootView.findViewById(id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.iv_level2;
      ImageView ivLevel2 = rootView.findViewById(id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.iv_noble_level;
      ImageView ivNobleLevel = rootView.findViewById(id);
      if (ivNobleLevel == null) {
        break missingId;
      }

      id = R.id.iv_noble_level1;
      ImageView ivNobleLevel1 = rootView.findViewById(id);
      if (ivNobleLevel1 == null) {
        break missingId;
      }

      id = R.id.iv_noble_level2;
      ImageView ivNobleLevel2 = rootView.findViewById(id);
      if (ivNobleLevel2 == null) {
        break missingId;
      }

      id = R.id.join_animation_level1;
      RelativeLayout joinAnimationLevel1 = rootView.findViewById(id);
      if (joinAnimationLevel1 == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout fails at
      // this line with ClassCastException, and the lookups after it never run.
      RelativeLayout joinAnimationLevel1Rl = (RelativeLayout) rootView;

      id = R.id.join_animation_level2;
      RelativeLayout joinAnimationLevel2 = rootView.findViewById(id);
      if (joinAnimationLevel2 == null) {
        break missingId;
      }

      id = R.id.level1_tv1;
      TextView level1Tv1 = rootView.findViewById(id);
      if (level1Tv1 == null) {
        break missingId;
      }

      id = R.id.level1_tv2;
      TextView level1Tv2 = rootView.findViewById(id);
      if (level1Tv2 == null) {
        break missingId;
      }

      id = R.id.level_image;
      AppCompatImageView levelImage = rootView.findViewById(id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.level_image1;
      AppCompatImageView levelImage1 = rootView.findViewById(id);
      if (levelImage1 == null) {
        break missingId;
      }

      id = R.id.ll_animator;
      AppCompatImageView llAnimator = rootView.findViewById(id);
      if (llAnimator == null) {
        break missingId;
      }

      id = R.id.ll_animator1;
      AppCompatImageView llAnimator1 = rootView.findViewById(id);
      if (llAnimator1 == null) {
        break missingId;
      }

      id = R.id.ll_join_bg;
      LinearLayout llJoinBg = rootView.findViewById(id);
      if (llJoinBg == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_level2;
      TextView tvUserLevel2 = rootView.findViewById(id);
      if (tvUserLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is cast again for the rootView field.
      return new AnimationModuleAnimLevelBinding((RelativeLayout) rootView, guideline, guideline1,
          ivLevel, ivLevel1, ivLevel2, ivNobleLevel, ivNobleLevel1, ivNobleLevel2,
          joinAnimationLevel1, joinAnimationLevel1Rl, joinAnimationLevel2, level1Tv1,
          level1Tv2, levelImage, levelImage1, llAnimator, llAnimator1, llJoinBg, space1,
          space2, tvUserLevel, tvUserLevel2, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the error is
    // readable. A missing view is reported by throwing a NullPointerException rather than by
    // leaving a field null, which is why every field can be marked NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
