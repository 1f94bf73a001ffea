/*
 * Binds the live_studio_fragment_anchor_fans layout, exposing fourteen child views of its
 * ConstraintLayout root as final fields: images, a FrameLayout, a PileLayout and seven
 * AppCompatTextViews. inflate creates the view tree, may add it to a parent, and then delegates to
 * bind. bind looks up each child by ID in a fixed sequence and either builds the binding through
 * the private constructor or throws for the first child it cannot find. Every instance therefore
 * holds a non-null reference for all fourteen views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAnchorFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView fansFlagLayout;

  @NonNull
  public final AppCompatImageView fansListImage;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * A PileLayout from this module's view package. The binding only stores the reference and
   * configures nothing on it.
   */
  @NonNull
  public final PileLayout guardList;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView icFansLevel;

  /**
   * text1, text2 and text3 are resolved one after another in bind, after icFansLevel and before
   * tvFansGroupName.
   */
  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final AppCompatTextView tvFansMember;

  @NonNull
  public final AppCompatTextView tvMonthExp;

  @NonNull
  public final AppCompatTextView tvMonthRank;

  /**
   * Private, so instances only come from bind after all fourteen lookups succeed. Many parameters
   * share the type AppCompatTextView or AppCompatImageView, so reordering them here or in the call
   * in bind would still compile but would wire the wrong views to fields.
   */
  private LiveStudioFragmentAnchorFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView fansFlagLayout,
      @NonNull AppCompatImageView fansListImage, @NonNull FrameLayout fragmentLayout,
      @NonNull PileLayout guardList, @NonNull AppCompatImageView icAnchorLogo,
      @NonNull AppCompatImageView icFansLevel, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3,
      @NonNull AppCompatTextView tvFansGroupName, @NonNull AppCompatTextView tvFansMember,
      @NonNull AppCompatTextView tvMonthExp, @NonNull AppCompatTextView tvMonthRank) {
    this.rootView = rootView;
    this.background = background;
    this.fansFlagLayout = fansFlagLayout;
    this.fansListImage = fansListImage;
    this.fragmentLayout = fragmentLayout;
    this.guardList = guardList;
    this.icAnchorLogo = icAnchorLogo;
    this.icFansLevel = icFansLevel;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvFansGroupName = tvFansGroupName;
    this.tvFansMember = tvFansMember;
    this.tvMonthExp = tvMonthExp;
    this.tvMonthRank = tvMonthRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Adding happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order. The first null jumps out of the block, so later views are
      // never searched once one is missing.
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fans_flag_layout;
      AppCompatImageView fansFlagLayout = rootView.findViewById(id);
      if (fansFlagLayout == null) {
        break missingId;
      }

      id = R.id.fans_list_image;
      AppCompatImageView fansListImage = rootView.findViewById(id);
      if (fansListImage == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard_list;
      // The generic findViewById casts at this assignment. A view with this ID but of another type
      // throws ClassCastException here instead of taking the null branch.
      PileLayout guardList = rootView.findViewById(id);
      if (guardList == null) {
        break missingId;
      }

      id = R.id.ic_anchor_logo;
      AppCompatImageView icAnchorLogo = rootView.findViewById(id);
      if (icAnchorLogo == null) {
        break missingId;
      }

      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_fans_member;
      AppCompatTextView tvFansMember = rootView.findViewById(id);
      if (tvFansMember == null) {
        break missingId;
      }

      id = R.id.tv_month_exp;
      AppCompatTextView tvMonthExp = rootView.findViewById(id);
      if (tvMonthExp == null) {
        break missingId;
      }

      id = R.id.tv_month_rank;
      AppCompatTextView tvMonthRank = rootView.findViewById(id);
      if (tvMonthRank == null) {
        break missingId;
      }

      // Reached only when all fourteen references are non-null. The cast requires the layout root
      // to be a ConstraintLayout.
      return new LiveStudioFragmentAnchorFansBinding((ConstraintLayout) rootView, background,
          fansFlagLayout, fansListImage, fragmentLayout, guardList, icAnchorLogo, icFansLevel, text1,
          text2, text3, tvFansGroupName, tvFansMember, tvMonthExp, tvMonthRank);
    }
    // If only tv_month_rank is absent, the thirteen earlier lookups pass, id ends as
    // R.id.tv_month_rank, and the message ends with package:id/tv_month_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
