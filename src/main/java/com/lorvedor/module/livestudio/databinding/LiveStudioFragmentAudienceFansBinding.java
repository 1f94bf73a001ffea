/*
 * Wraps the views of the live_studio_fragment_audience_fans layout and exposes typed references to
 * its image views, text views, two RecyclerViews and a PileLayout. Both inflate overloads end in
 * bind, which finds every child by ID in a fixed order and only then calls the private
 * constructor. An instance therefore exists only when all seventeen children were found. A missing
 * child stops bind with a NullPointerException that names that ID. The only state is the final
 * fields, each set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAudienceFansBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; it is kept private and handed out through getRoot as the
   * ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView btnOpenFans;

  @NonNull
  public final AppCompatImageView fansFlagLayout;

  @NonNull
  public final AppCompatImageView fansListImage;

  @NonNull
  public final PileLayout guardList;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final RecyclerView optionRecycler;

  @NonNull
  public final RecyclerView recyclerView;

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
  public final AppCompatTextView tvMineFansExp;

  @NonNull
  public final AppCompatTextView tvMonthExp;

  @NonNull
  public final AppCompatTextView tvMonthRank;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores references and does no lookup of its own.
   */
  private LiveStudioFragmentAudienceFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView btnOpenFans,
      @NonNull AppCompatImageView fansFlagLayout, @NonNull AppCompatImageView fansListImage,
      @NonNull PileLayout guardList, @NonNull AppCompatImageView icAnchorLogo,
      @NonNull AppCompatImageView icFansLevel, @NonNull RecyclerView optionRecycler,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3,
      @NonNull AppCompatTextView tvFansGroupName, @NonNull AppCompatTextView tvFansMember,
      @NonNull AppCompatTextView tvMineFansExp, @NonNull AppCompatTextView tvMonthExp,
      @NonNull AppCompatTextView tvMonthRank) {
    this.rootView = rootView;
    this.background = background;
    this.btnOpenFans = btnOpenFans;
    this.fansFlagLayout = fansFlagLayout;
    this.fansListImage = fansListImage;
    this.guardList = guardList;
    this.icAnchorLogo = icAnchorLogo;
    this.icFansLevel = icFansLevel;
    this.optionRecycler = optionRecycler;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvFansGroupName = tvFansGroupName;
    this.tvFansMember = tvFansMember;
    this.tvMineFansExp = tvMineFansExp;
    this.tvMonthExp = tvMonthExp;
    this.tvMonthRank = tvMonthRank;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the caller can attach or display the
   * whole layout through this one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the view stays detached until the caller adds it to a container.
   */
  @NonNull
  public static LiveStudioFragmentAudienceFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; null with true throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static LiveStudioFragmentAudienceFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it. Attaching is always
    // false here and done by hand below, so this call returns the new root, not the parent, and
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.live_studio_fragment_audience_fans, parent, false);
    // Attaching happens before bind, so the root is already inside parent while the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, such as one inflated elsewhere. The root must be a ConstraintLayout, or
   * the cast in the return throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static LiveStudioFragmentAudienceFansBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the ID
    // just tried. Reaching the return inside means every lookup succeeded.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if two views are absent only the
      // earlier one is reported, for example background before btn_open_fans.
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_open_fans;
      AppCompatTextView btnOpenFans = rootView.findViewById(id);
      if (btnOpenFans == null) {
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

      id = R.id.guard_list;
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

      id = R.id.tv_mine_fans_exp;
      AppCompatTextView tvMineFansExp = rootView.findViewById(id);
      if (tvMineFansExp == null) {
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

      // findViewById searches the root and all its descendants, so each view may sit at any depth;
      // all seventeen are known non-null here, which is what the @NonNull fields rely on.
      return new LiveStudioFragmentAudienceFansBinding((ConstraintLayout) rootView, background,
          btnOpenFans, fansFlagLayout, fansListImage, guardList, icAnchorLogo, icFansLevel,
          optionRecycler, recyclerView, text1, text2, text3, tvFansGroupName, tvFansMember,
          tvMineFansExp, tvMonthExp, tvMonthRank);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, if background
    // and btn_open_fans were found but fans_flag_layout was not, the name ends in
    // id/fans_flag_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name into the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
