/*
 * Binds the live_studio_contribution_list_rank_item layout to typed fields: fourteen views under a
 * ConstraintLayout root, among them a nested ConstraintLayout, image views and text views. The
 * inflate overloads build the view tree and pass it to bind, which looks up each child by id in a
 * fixed order and constructs the object only when all fourteen are found. A missing child produces
 * a NullPointerException naming its id, and a child of an unexpected class produces a
 * ClassCastException, so a returned binding always has every field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioContributionListRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id like the other children; findViewById searches the
   * root's whole subtree, so depth in the layout does not matter to bind.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatImageView avatarFrameImage;

  @NonNull
  public final AppCompatTextView contributeHint;

  @NonNull
  public final AppCompatImageView contributePhoto;

  @NonNull
  public final AppCompatTextView contributeValue;

  @NonNull
  public final AppCompatImageView gender;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatImageView nobleImage;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView fields, so bind's cast accepts any
   * ImageView for noble_label.
   */
  @NonNull
  public final ImageView nobleLabel;

  /**
   * Holds an AppCompatTextView; the view with id ranking_iv must be a text view for bind's cast to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView rankingIv;

  @NonNull
  public final AppCompatTextView spike;

  @NonNull
  public final AppCompatImageView vipImage;

  @NonNull
  public final AppCompatImageView vipLevel;

  /**
   * Private; only bind calls it, after checking each of the fourteen children, so the stored
   * references are non-null.
   */
  private LiveStudioContributionListRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull AppCompatImageView avatarFrameImage,
      @NonNull AppCompatTextView contributeHint, @NonNull AppCompatImageView contributePhoto,
      @NonNull AppCompatTextView contributeValue, @NonNull AppCompatImageView gender,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatImageView nobleImage, @NonNull ImageView nobleLabel,
      @NonNull AppCompatTextView rankingIv, @NonNull AppCompatTextView spike,
      @NonNull AppCompatImageView vipImage, @NonNull AppCompatImageView vipLevel) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarFrameImage = avatarFrameImage;
    this.contributeHint = contributeHint;
    this.contributePhoto = contributePhoto;
    this.contributeValue = contributeValue;
    this.gender = gender;
    this.levelTv = levelTv;
    this.nickname = nickname;
    this.nobleImage = nobleImage;
    this.nobleLabel = nobleLabel;
    this.rankingIv = rankingIv;
    this.spike = spike;
    this.vipImage = vipImage;
    this.vipLevel = vipLevel;
  }

  /**
   * Returns the root typed as ConstraintLayout, which bind's cast has already confirmed, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioContributionListRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioContributionListRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for the root's layout parameters; the view is added to parent
    // below when attachToParent is true, and then parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_studio_contribution_list_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioContributionListRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step records its id before calling findViewById, and the first null
    // breaks out to the error path with that id still in place, skipping all later lookups.
    missingId: {
      id = R.id.avatar_container;
      ConstraintLayout avatarContainer = (ConstraintLayout) rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_frame_image;
      AppCompatImageView avatarFrameImage = (AppCompatImageView) rootView.findViewById(id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = R.id.contribute_hint;
      AppCompatTextView contributeHint = (AppCompatTextView) rootView.findViewById(id);
      if (contributeHint == null) {
        break missingId;
      }

      id = R.id.contribute_photo;
      AppCompatImageView contributePhoto = (AppCompatImageView) rootView.findViewById(id);
      if (contributePhoto == null) {
        break missingId;
      }

      id = R.id.contribute_value;
      AppCompatTextView contributeValue = (AppCompatTextView) rootView.findViewById(id);
      if (contributeValue == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatImageView gender = (AppCompatImageView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.level_tv;
      AppCompatTextView levelTv = (AppCompatTextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = (AppCompatTextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.noble_image;
      AppCompatImageView nobleImage = (AppCompatImageView) rootView.findViewById(id);
      if (nobleImage == null) {
        break missingId;
      }

      id = R.id.noble_label;
      ImageView nobleLabel = (ImageView) rootView.findViewById(id);
      if (nobleLabel == null) {
        break missingId;
      }

      id = R.id.ranking_iv;
      AppCompatTextView rankingIv = (AppCompatTextView) rootView.findViewById(id);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.spike;
      AppCompatTextView spike = (AppCompatTextView) rootView.findViewById(id);
      if (spike == null) {
        break missingId;
      }

      id = R.id.vip_image;
      AppCompatImageView vipImage = (AppCompatImageView) rootView.findViewById(id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vip_level;
      AppCompatImageView vipLevel = (AppCompatImageView) rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; casting the root throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveStudioContributionListRankItemBinding((ConstraintLayout) rootView,
          avatarContainer, avatarFrameImage, contributeHint, contributePhoto, contributeValue,
          gender, levelTv, nickname, nobleImage, nobleLabel, rankingIv, spike, vipImage, vipLevel);
    }
    // getResourceName gives the full package:id/name form. A layout lacking both spike and
    // vip_level reports only spike, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
