/*
 * Wraps the views of the live_studio_fragment_audience_guard layout and exposes typed references
 * to nineteen children: image and text views, a ProgressBar, two RecyclerViews and a PileLayout.
 * Both inflate overloads inflate the layout and pass the root to bind. bind checks each child in
 * order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException that names the first missing ID. The references are final and set once, so
 * a binding always points at the hierarchy it was bound from.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAudienceGuardBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this field, and the cast in bind guarantees that it is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView btnOpenGuard;

  @NonNull
  public final PileLayout guardList;

  /**
   * Typed as the plain ProgressBar widget, so the view in the layout may be any ProgressBar
   * subclass and the assignment from findViewById still holds.
   */
  @NonNull
  public final ProgressBar homeProgress;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView ivGuardComing;

  @NonNull
  public final AppCompatImageView ivMax;

  @NonNull
  public final AppCompatImageView ivQuestionGuard;

  @NonNull
  public final AppCompatTextView lookMore;

  @NonNull
  public final AppCompatImageView openGuardImage;

  @NonNull
  public final RecyclerView optionRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvFigureMyLoveLevel;

  @NonNull
  public final AppCompatTextView tvGuardComing;

  @NonNull
  public final AppCompatTextView tvGuardComing1;

  @NonNull
  public final AppCompatTextView tvGuardCount;

  @NonNull
  public final AppCompatTextView tvLoveLevelNeedToUpgrade;

  @NonNull
  public final AppCompatTextView tvTagMyLoveLevel;

  /**
   * Only bind calls this, after confirming every view is non-null; the argument order must match
   * the order bind passes them in.
   */
  private LiveStudioFragmentAudienceGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView btnOpenGuard,
      @NonNull PileLayout guardList, @NonNull ProgressBar homeProgress,
      @NonNull AppCompatImageView icAnchorLogo, @NonNull AppCompatImageView ivGuardComing,
      @NonNull AppCompatImageView ivMax, @NonNull AppCompatImageView ivQuestionGuard,
      @NonNull AppCompatTextView lookMore, @NonNull AppCompatImageView openGuardImage,
      @NonNull RecyclerView optionRecycler, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvFigureMyLoveLevel,
      @NonNull AppCompatTextView tvGuardComing, @NonNull AppCompatTextView tvGuardComing1,
      @NonNull AppCompatTextView tvGuardCount,
      @NonNull AppCompatTextView tvLoveLevelNeedToUpgrade,
      @NonNull AppCompatTextView tvTagMyLoveLevel) {
    this.rootView = rootView;
    this.background = background;
    this.btnOpenGuard = btnOpenGuard;
    this.guardList = guardList;
    this.homeProgress = homeProgress;
    this.icAnchorLogo = icAnchorLogo;
    this.ivGuardComing = ivGuardComing;
    this.ivMax = ivMax;
    this.ivQuestionGuard = ivQuestionGuard;
    this.lookMore = lookMore;
    this.openGuardImage = openGuardImage;
    this.optionRecycler = optionRecycler;
    this.recyclerView = recyclerView;
    this.tvAnchorName = tvAnchorName;
    this.tvFigureMyLoveLevel = tvFigureMyLoveLevel;
    this.tvGuardComing = tvGuardComing;
    this.tvGuardComing1 = tvGuardComing1;
    this.tvGuardCount = tvGuardCount;
    this.tvLoveLevelNeedToUpgrade = tvLoveLevelNeedToUpgrade;
    this.tvTagMyLoveLevel = tvTagMyLoveLevel;
  }

  /**
   * Gives back the root passed to bind, unchanged, for the caller to place in the window or a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attach; the root is returned without parent-based
   * LayoutParams, and the caller decides where it goes.
   */
  @NonNull
  public static LiveStudioFragmentAudienceGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it; with
   * false, parent may be null and serves only LayoutParams.
   */
  @NonNull
  public static LiveStudioFragmentAudienceGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the inflated root itself, which
    // bind needs, rather than the parent that a true value would return.
    View root = inflater.inflate(R.layout.live_studio_fragment_audience_guard, parent, false);
    // Manual attach done before bind; a missing child still throws afterwards, with the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose subtree holds all nineteen IDs; the root must be a ConstraintLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static LiveStudioFragmentAudienceGuardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Breaking out of this label skips the return and reaches the throw below, where id names the
    // lookup that failed.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_openGuard;
      AppCompatTextView btnOpenGuard = rootView.findViewById(id);
      if (btnOpenGuard == null) {
        break missingId;
      }

      id = R.id.guard_list;
      PileLayout guardList = rootView.findViewById(id);
      if (guardList == null) {
        break missingId;
      }

      // findViewById's generic return type is inferred as ProgressBar here; a view of another type
      // under this ID fails with ClassCastException, not the missing-view message.
      id = R.id.home_progress;
      ProgressBar homeProgress = rootView.findViewById(id);
      if (homeProgress == null) {
        break missingId;
      }

      id = R.id.ic_anchor_logo;
      AppCompatImageView icAnchorLogo = rootView.findViewById(id);
      if (icAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_guard_coming;
      AppCompatImageView ivGuardComing = rootView.findViewById(id);
      if (ivGuardComing == null) {
        break missingId;
      }

      id = R.id.iv_max;
      AppCompatImageView ivMax = rootView.findViewById(id);
      if (ivMax == null) {
        break missingId;
      }

      id = R.id.iv_question_guard;
      AppCompatImageView ivQuestionGuard = rootView.findViewById(id);
      if (ivQuestionGuard == null) {
        break missingId;
      }

      id = R.id.look_more;
      AppCompatTextView lookMore = rootView.findViewById(id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.open_guard_image;
      AppCompatImageView openGuardImage = rootView.findViewById(id);
      if (openGuardImage == null) {
        break missingId;
      }

      id = R.id.option_recycler;
      RecyclerView optionRecycler = rootView.findViewById(id);
      if (optionRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_figure_my_love_level;
      AppCompatTextView tvFigureMyLoveLevel = rootView.findViewById(id);
      if (tvFigureMyLoveLevel == null) {
        break missingId;
      }

      id = R.id.tv_guard_coming;
      AppCompatTextView tvGuardComing = rootView.findViewById(id);
      if (tvGuardComing == null) {
        break missingId;
      }

      // tv_guard_coming and tv_guard_coming1 are separate IDs, so each is looked up and checked
      // separately; if both are missing, only tv_guard_coming is reported because it comes first.
      id = R.id.tv_guard_coming1;
      AppCompatTextView tvGuardComing1 = rootView.findViewById(id);
      if (tvGuardComing1 == null) {
        break missingId;
      }

      id = R.id.tv_guard_count;
      AppCompatTextView tvGuardCount = rootView.findViewById(id);
      if (tvGuardCount == null) {
        break missingId;
      }

      id = R.id.tv_love_level_need_to_upgrade;
      AppCompatTextView tvLoveLevelNeedToUpgrade = rootView.findViewById(id);
      if (tvLoveLevelNeedToUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_tag_my_love_level;
      AppCompatTextView tvTagMyLoveLevel = rootView.findViewById(id);
      if (tvTagMyLoveLevel == null) {
        break missingId;
      }

      // Reached only after every check passed, so no constructor argument can be null.
      return new LiveStudioFragmentAudienceGuardBinding((ConstraintLayout) rootView, background,
          btnOpenGuard, guardList, homeProgress, icAnchorLogo, ivGuardComing, ivMax, ivQuestionGuard,
          lookMore, openGuardImage, optionRecycler, recyclerView, tvAnchorName, tvFigureMyLoveLevel,
          tvGuardComing, tvGuardComing1, tvGuardCount, tvLoveLevelNeedToUpgrade, tvTagMyLoveLevel);
    }
    // getResourceName maps the stored ID to its full name, for example one ending in id/look_more
    // if that was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed prefix plus the resource name, so the message identifies exactly which child the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
