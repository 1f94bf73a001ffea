/*
 * Wraps one inflated instance of the view_live_studio_author layout and exposes twenty named
 * children as final fields, with the ConstraintLayout root available through getRoot. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child by
 * ID in a fixed order and fails on the first one that is absent. The fields are set once in the
 * private constructor and are never reassigned.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.AnchorLiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.ProgressConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.UserPhotoView;

/**
 * 布局名为 view_live_studio_author.xml
 */
public final class ViewLiveStudioAuthorBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to ConstraintLayout, so a root of any other type
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds the descendant with the matching ID as found by bind.
   * None can be null, because bind throws before it calls the constructor when any lookup misses.
   */
  @NonNull
  public final AnchorLiveStatusView anchorLiveStatusView;

  @NonNull
  public final ImageView bomber1;

  @NonNull
  public final ImageView bomber2;

  @NonNull
  public final ImageView bomber3;

  @NonNull
  public final LinearLayout dzBgLayout;

  @NonNull
  public final ProgressBar dzHdPr;

  @NonNull
  public final ImageView dzHdXCt1;

  @NonNull
  public final ImageView dzHdXCt2;

  @NonNull
  public final ImageView dzHdXCt3;

  @NonNull
  public final ImageView dzHdXLeft;

  @NonNull
  public final ImageView dzHdXRt;

  @NonNull
  public final ImageView dzHdXTt;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final ProgressConstraintLayout playerAnchorLogoRl;

  @NonNull
  public final TextView playerDurationTv;

  @NonNull
  public final UserPhotoView playerUserLogoIv;

  @NonNull
  public final TextView playerWatchInfoCountTv;

  @NonNull
  public final LinearLayout playerWatchInfoLl;

  @NonNull
  public final ImageView xxdzImg;

  @NonNull
  public final RelativeLayout xxgroup;

  /**
   * Private so that instances come only from bind, which has already checked all twenty views.
   */
  private ViewLiveStudioAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorLiveStatusView anchorLiveStatusView, @NonNull ImageView bomber1,
      @NonNull ImageView bomber2, @NonNull ImageView bomber3, @NonNull LinearLayout dzBgLayout,
      @NonNull ProgressBar dzHdPr, @NonNull ImageView dzHdXCt1, @NonNull ImageView dzHdXCt2,
      @NonNull ImageView dzHdXCt3, @NonNull ImageView dzHdXLeft, @NonNull ImageView dzHdXRt,
      @NonNull ImageView dzHdXTt, @NonNull AppCompatImageView ivFollow,
      @NonNull ProgressConstraintLayout playerAnchorLogoRl, @NonNull TextView playerDurationTv,
      @NonNull UserPhotoView playerUserLogoIv, @NonNull TextView playerWatchInfoCountTv,
      @NonNull LinearLayout playerWatchInfoLl, @NonNull ImageView xxdzImg,
      @NonNull RelativeLayout xxgroup) {
    this.rootView = rootView;
    this.anchorLiveStatusView = anchorLiveStatusView;
    this.bomber1 = bomber1;
    this.bomber2 = bomber2;
    this.bomber3 = bomber3;
    this.dzBgLayout = dzBgLayout;
    this.dzHdPr = dzHdPr;
    this.dzHdXCt1 = dzHdXCt1;
    this.dzHdXCt2 = dzHdXCt2;
    this.dzHdXCt3 = dzHdXCt3;
    this.dzHdXLeft = dzHdXLeft;
    this.dzHdXRt = dzHdXRt;
    this.dzHdXTt = dzHdXTt;
    this.ivFollow = ivFollow;
    this.playerAnchorLogoRl = playerAnchorLogoRl;
    this.playerDurationTv = playerDurationTv;
    this.playerUserLogoIv = playerUserLogoIv;
    this.playerWatchInfoCountTv = playerWatchInfoCountTv;
    this.playerWatchInfoLl = playerWatchInfoLl;
    this.xxdzImg = xxdzImg;
    this.xxgroup = xxgroup;
  }

  /**
   * Returns the root that bind received. After inflate(inflater, parent, true), that root is
   * already a child of parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and carries no layout params generated
   * by a container.
   */
  @NonNull
  public static ViewLiveStudioAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. The returned view is therefore the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_live_studio_author, parent, false);
    // Attaching after inflation keeps root as the view that goes to bind. parent has to be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given view's subtree for every required ID in declaration order. It builds the
   * binding only if all are present, and otherwise throws NullPointerException naming the first
   * missing ID.
   */
  @NonNull
  public static ViewLiveStudioAuthorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.anchor_live_status_view;
      AnchorLiveStatusView anchorLiveStatusView = rootView.findViewById(id);
      if (anchorLiveStatusView == null) {
        break missingId;
      }

      id = R.id.bomber_1;
      ImageView bomber1 = rootView.findViewById(id);
      if (bomber1 == null) {
        break missingId;
      }

      id = R.id.bomber_2;
      ImageView bomber2 = rootView.findViewById(id);
      if (bomber2 == null) {
        break missingId;
      }

      id = R.id.bomber_3;
      ImageView bomber3 = rootView.findViewById(id);
      if (bomber3 == null) {
        break missingId;
      }

      id = R.id.dz_bg_layout;
      LinearLayout dzBgLayout = rootView.findViewById(id);
      if (dzBgLayout == null) {
        break missingId;
      }

      id = R.id.dz_hd_pr;
      ProgressBar dzHdPr = rootView.findViewById(id);
      if (dzHdPr == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct1;
      ImageView dzHdXCt1 = rootView.findViewById(id);
      if (dzHdXCt1 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct2;
      ImageView dzHdXCt2 = rootView.findViewById(id);
      if (dzHdXCt2 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct3;
      ImageView dzHdXCt3 = rootView.findViewById(id);
      if (dzHdXCt3 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_left;
      ImageView dzHdXLeft = rootView.findViewById(id);
      if (dzHdXLeft == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_rt;
      ImageView dzHdXRt = rootView.findViewById(id);
      if (dzHdXRt == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_tt;
      ImageView dzHdXTt = rootView.findViewById(id);
      if (dzHdXTt == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.player_anchor_logo_rl;
      ProgressConstraintLayout playerAnchorLogoRl = rootView.findViewById(id);
      if (playerAnchorLogoRl == null) {
        break missingId;
      }

      id = R.id.player_duration_tv;
      TextView playerDurationTv = rootView.findViewById(id);
      if (playerDurationTv == null) {
        break missingId;
      }

      id = R.id.player_user_logo_iv;
      UserPhotoView playerUserLogoIv = rootView.findViewById(id);
      if (playerUserLogoIv == null) {
        break missingId;
      }

      id = R.id.player_watch_info_count_tv;
      TextView playerWatchInfoCountTv = rootView.findViewById(id);
      if (playerWatchInfoCountTv == null) {
        break missingId;
      }

      id = R.id.player_watch_info_ll;
      LinearLayout playerWatchInfoLl = rootView.findViewById(id);
      if (playerWatchInfoLl == null) {
        break missingId;
      }

      id = R.id.xxdzImg;
      ImageView xxdzImg = rootView.findViewById(id);
      if (xxdzImg == null) {
        break missingId;
      }

      id = R.id.xxgroup;
      RelativeLayout xxgroup = rootView.findViewById(id);
      if (xxgroup == null) {
        break missingId;
      }

      // The cast ties the root type to this layout. A hierarchy whose root is not a
      // ConstraintLayout cannot be bound even if all IDs exist.
      return new ViewLiveStudioAuthorBinding((ConstraintLayout) rootView, anchorLiveStatusView,
          bomber1, bomber2, bomber3, dzBgLayout, dzHdPr, dzHdXCt1, dzHdXCt2, dzHdXCt3, dzHdXLeft,
          dzHdXRt, dzHdXTt, ivFollow, playerAnchorLogoRl, playerDurationTv, playerUserLogoIv,
          playerWatchInfoCountTv, playerWatchInfoLl, xxdzImg, xxgroup);
    }
    // Example: if anchor_live_status_view and bomber_1 are found but bomber_2 is not, id still
    // holds bomber_2's ID at the break. getResourceName turns it into a package:id/bomber_2 style
    // name, and bomber_3 and every later ID are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
