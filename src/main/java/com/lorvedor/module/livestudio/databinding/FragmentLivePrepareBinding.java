/*
 * Binds the fragment_live_prepare layout, whose root is a FitsSystemWindowsConstraintLayout, to
 * sixteen typed fields. These cover text views, image views, check boxes, a RecyclerView, a plain
 * View and a ConstraintLayout Group. inflate inflates the layout unattached, adds it to the parent
 * if asked, and passes the root to bind. bind looks up each id in order and stops at the first
 * missing one with a NullPointerException naming it; otherwise it builds the binding through the
 * private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;

public final class FragmentLivePrepareBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changePrice;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group groupLiveSoloConfig;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView liveCover;

  /**
   * One of three AppCompatCheckBox fields, along with liveTips and soloLive; each holds its own
   * checked state.
   */
  @NonNull
  public final AppCompatCheckBox liveGps;

  @NonNull
  public final AppCompatImageView liveLimit;

  @NonNull
  public final AppCompatTextView livePreBeauty;

  @NonNull
  public final AppCompatTextView livePrepareTopic;

  @NonNull
  public final AppCompatImageView liveReadyClose;

  @NonNull
  public final AppCompatTextView liveStart;

  @NonNull
  public final AppCompatCheckBox liveTips;

  @NonNull
  public final AppCompatTextView liveTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox soloLive;

  @NonNull
  public final AppCompatTextView soloPrice;

  @NonNull
  public final AppCompatTextView switchCamera;

  /**
   * Takes the sixteen views in alphabetical order of field name, which matches bind's lookup
   * order; only bind calls it, after every lookup has returned non-null.
   */
  private FragmentLivePrepareBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatTextView changePrice, @NonNull Group groupLiveSoloConfig,
      @NonNull View line, @NonNull AppCompatImageView liveCover,
      @NonNull AppCompatCheckBox liveGps, @NonNull AppCompatImageView liveLimit,
      @NonNull AppCompatTextView livePreBeauty, @NonNull AppCompatTextView livePrepareTopic,
      @NonNull AppCompatImageView liveReadyClose, @NonNull AppCompatTextView liveStart,
      @NonNull AppCompatCheckBox liveTips, @NonNull AppCompatTextView liveTitle,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckBox soloLive,
      @NonNull AppCompatTextView soloPrice, @NonNull AppCompatTextView switchCamera) {
    this.rootView = rootView;
    this.changePrice = changePrice;
    this.groupLiveSoloConfig = groupLiveSoloConfig;
    this.line = line;
    this.liveCover = liveCover;
    this.liveGps = liveGps;
    this.liveLimit = liveLimit;
    this.livePreBeauty = livePreBeauty;
    this.livePrepareTopic = livePrepareTopic;
    this.liveReadyClose = liveReadyClose;
    this.liveStart = liveStart;
    this.liveTips = liveTips;
    this.liveTitle = liveTitle;
    this.recyclerView = recyclerView;
    this.soloLive = soloLive;
    this.soloPrice = soloPrice;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout params suited to the
    // parent without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePrepareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step below follows one pattern: set id, look the view up, break on null. Example:
    // change_price and group_live_solo_config are present but line is absent, so the block exits
    // with id equal to R.id.line and the message is built from that id's resource name.
    missingId: {
      id = R.id.change_price;
      AppCompatTextView changePrice = rootView.findViewById(id);
      if (changePrice == null) {
        break missingId;
      }

      id = R.id.group_live_solo_config;
      // The Group is looked up like any other view, so it must carry this id in the layout even
      // though it draws nothing.
      Group groupLiveSoloConfig = rootView.findViewById(id);
      if (groupLiveSoloConfig == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.live_cover;
      AppCompatImageView liveCover = rootView.findViewById(id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.live_gps;
      AppCompatCheckBox liveGps = rootView.findViewById(id);
      if (liveGps == null) {
        break missingId;
      }

      id = R.id.live_limit;
      AppCompatImageView liveLimit = rootView.findViewById(id);
      if (liveLimit == null) {
        break missingId;
      }

      id = R.id.live_pre_beauty;
      AppCompatTextView livePreBeauty = rootView.findViewById(id);
      if (livePreBeauty == null) {
        break missingId;
      }

      id = R.id.live_prepare_topic;
      AppCompatTextView livePrepareTopic = rootView.findViewById(id);
      if (livePrepareTopic == null) {
        break missingId;
      }

      id = R.id.live_ready_close;
      AppCompatImageView liveReadyClose = rootView.findViewById(id);
      if (liveReadyClose == null) {
        break missingId;
      }

      id = R.id.live_start;
      AppCompatTextView liveStart = rootView.findViewById(id);
      if (liveStart == null) {
        break missingId;
      }

      id = R.id.live_tips;
      AppCompatCheckBox liveTips = rootView.findViewById(id);
      if (liveTips == null) {
        break missingId;
      }

      id = R.id.live_title;
      AppCompatTextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      // The recycler_view id also appears in the gift wish select binding, but findViewById
      // searches only within rootView, so this lookup is not affected by other layouts.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.solo_live;
      AppCompatCheckBox soloLive = rootView.findViewById(id);
      if (soloLive == null) {
        break missingId;
      }

      id = R.id.solo_price;
      AppCompatTextView soloPrice = rootView.findViewById(id);
      if (soloPrice == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      AppCompatTextView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // The cast to FitsSystemWindowsConstraintLayout is the only check on the root's type; a root
      // of another type fails with ClassCastException.
      return new FragmentLivePrepareBinding((FitsSystemWindowsConstraintLayout) rootView,
          changePrice, groupLiveSoloConfig, line, liveCover, liveGps, liveLimit, livePreBeauty,
          livePrepareTopic, liveReadyClose, liveStart, liveTips, liveTitle, recyclerView, soloLive,
          soloPrice, switchCamera);
    }
    // getResources comes from the root view; getResourceName reports the full resource name of the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
