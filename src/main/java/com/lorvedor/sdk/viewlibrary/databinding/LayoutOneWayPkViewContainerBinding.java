/*
 * Gives typed access to the twenty required views of the layout_one_way_pk_view_container layout.
 * These include four separate ShapeableImageView slots and several ConstraintLayout containers.
 * inflate attaches the layout's views to a supplied parent and binds that parent, while bind alone
 * wraps a tree built elsewhere. bind resolves each ID in a fixed sequence. It stops at the first
 * lookup that returns null and throws a NullPointerException carrying that ID's resource name.
 * When all lookups succeed, the private constructor stores every reference once in a public final
 * field, so the binding never changes after creation.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

/**
 * Implements ViewBinding, whose only requirement is getRoot; every other member is specific to
 * this layout.
 */
public final class LayoutOneWayPkViewContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Guideline is a non-drawn positioning helper; bind still fails if the layout
   * lacks guide_line_top.
   */
  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivOppositeAnchorLogo;

  @NonNull
  public final AppCompatImageView ivOurAnchorLogo;

  /**
   * The four head-image slots are separate fields numbered 1 to 4, not an array. Code that fills
   * them must address each field by name, and all four must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ShapeableImageView ivOurWatcherHeadImg1;

  @NonNull
  public final ShapeableImageView ivOurWatcherHeadImg2;

  @NonNull
  public final ShapeableImageView ivOurWatcherHeadImg3;

  @NonNull
  public final ShapeableImageView ivOurWatcherHeadImg4;

  @NonNull
  public final ImageView ivPkResultStatusHintView;

  @NonNull
  public final AppCompatImageView ivPkResultStatusOppositeHintView;

  @NonNull
  public final AppCompatImageView ivPkResultStatusOurHintView;

  @NonNull
  public final ImageView ivPkResultStatusTieHintView;

  @NonNull
  public final ConstraintLayout layoutOppositeAnchorContainer;

  @NonNull
  public final ConstraintLayout layoutOurAnchorContainer;

  @NonNull
  public final ConstraintLayout layoutOurSupportHeadImgContainer;

  @NonNull
  public final ConstraintLayout layoutPkInfoContainer;

  @NonNull
  public final TextView tvOppositeSupportCore;

  @NonNull
  public final TextView tvOurSupportCore;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvScrollGuideHintView;

  /**
   * Private so that bind is the only way to build an instance. bind calls this constructor after
   * all twenty lookups returned non-null views, in the same order as the parameters here.
   */
  private LayoutOneWayPkViewContainerBinding(@NonNull View rootView,
      @NonNull Guideline guideLineTop, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivOppositeAnchorLogo,
      @NonNull AppCompatImageView ivOurAnchorLogo,
      @NonNull ShapeableImageView ivOurWatcherHeadImg1,
      @NonNull ShapeableImageView ivOurWatcherHeadImg2,
      @NonNull ShapeableImageView ivOurWatcherHeadImg3,
      @NonNull ShapeableImageView ivOurWatcherHeadImg4, @NonNull ImageView ivPkResultStatusHintView,
      @NonNull AppCompatImageView ivPkResultStatusOppositeHintView,
      @NonNull AppCompatImageView ivPkResultStatusOurHintView,
      @NonNull ImageView ivPkResultStatusTieHintView,
      @NonNull ConstraintLayout layoutOppositeAnchorContainer,
      @NonNull ConstraintLayout layoutOurAnchorContainer,
      @NonNull ConstraintLayout layoutOurSupportHeadImgContainer,
      @NonNull ConstraintLayout layoutPkInfoContainer, @NonNull TextView tvOppositeSupportCore,
      @NonNull TextView tvOurSupportCore, @NonNull TextView tvPkTime,
      @NonNull TextView tvScrollGuideHintView) {
    this.rootView = rootView;
    this.guideLineTop = guideLineTop;
    this.ivArrow = ivArrow;
    this.ivOppositeAnchorLogo = ivOppositeAnchorLogo;
    this.ivOurAnchorLogo = ivOurAnchorLogo;
    this.ivOurWatcherHeadImg1 = ivOurWatcherHeadImg1;
    this.ivOurWatcherHeadImg2 = ivOurWatcherHeadImg2;
    this.ivOurWatcherHeadImg3 = ivOurWatcherHeadImg3;
    this.ivOurWatcherHeadImg4 = ivOurWatcherHeadImg4;
    this.ivPkResultStatusHintView = ivPkResultStatusHintView;
    this.ivPkResultStatusOppositeHintView = ivPkResultStatusOppositeHintView;
    this.ivPkResultStatusOurHintView = ivPkResultStatusOurHintView;
    this.ivPkResultStatusTieHintView = ivPkResultStatusTieHintView;
    this.layoutOppositeAnchorContainer = layoutOppositeAnchorContainer;
    this.layoutOurAnchorContainer = layoutOurAnchorContainer;
    this.layoutOurSupportHeadImgContainer = layoutOurSupportHeadImgContainer;
    this.layoutPkInfoContainer = layoutPkInfoContainer;
    this.tvOppositeSupportCore = tvOppositeSupportCore;
    this.tvOurSupportCore = tvOurSupportCore;
    this.tvPkTime = tvPkTime;
    this.tvScrollGuideHintView = tvScrollGuideHintView;
  }

  /**
   * Returns the view passed to bind, which after inflate is the parent the layout was attached to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing parent as the root to LayoutInflater.inflate attaches the layout's views to it
   * immediately, and bind then searches parent for them. The requireNonNull call makes a null
   * parent fail with the message "parent" before anything is inflated.
   */
  @NonNull
  public static LayoutOneWayPkViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_one_way_pk_view_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOneWayPkViewContainerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw. Because id is
    // reassigned before each lookup, it always names the lookup that just returned null.
    missingId: {
      id = R.id.guide_line_top;
      // findViewById searches rootView and all of its descendants, so the views may sit at any
      // depth. If another view in the parent shares one of these IDs, the search may return that
      // view instead.
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_opposite_anchor_logo;
      AppCompatImageView ivOppositeAnchorLogo = rootView.findViewById(id);
      if (ivOppositeAnchorLogo == null) {
        break missingId;
      }

      id = R.id.iv_our_anchor_logo;
      AppCompatImageView ivOurAnchorLogo = rootView.findViewById(id);
      if (ivOurAnchorLogo == null) {
        break missingId;
      }

      // The four head-image lookups run in order 1 to 4. If both iv_our_watcher_head_img_2 and
      // iv_our_watcher_head_img_4 are missing, only iv_our_watcher_head_img_2 is reported.
      id = R.id.iv_our_watcher_head_img_1;
      ShapeableImageView ivOurWatcherHeadImg1 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg1 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img_2;
      ShapeableImageView ivOurWatcherHeadImg2 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg2 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img_3;
      ShapeableImageView ivOurWatcherHeadImg3 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg3 == null) {
        break missingId;
      }

      id = R.id.iv_our_watcher_head_img_4;
      ShapeableImageView ivOurWatcherHeadImg4 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg4 == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_hint_view;
      // Declared as a plain ImageView, so any ImageView subclass in the layout satisfies this
      // lookup. A view with this ID that is not an ImageView throws ClassCastException at the
      // assignment instead.
      ImageView ivPkResultStatusHintView = rootView.findViewById(id);
      if (ivPkResultStatusHintView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_opposite_hint_view;
      AppCompatImageView ivPkResultStatusOppositeHintView = rootView.findViewById(id);
      if (ivPkResultStatusOppositeHintView == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_status_our_hint_view;
      AppCompatImageView ivPkResultStatusOurHintView = rootView.findViewById(id);
      if (ivPkResultStatusOurHintView == null) {
        break missingId;
      }

      // Of the four result-status views, this tie view and the generic hint view are typed
      // ImageView, while the opposite and our views are AppCompatImageView. A layout must match
      // each declared type, or the cast fails.
      id = R.id.iv_pk_result_status_tie_hint_view;
      ImageView ivPkResultStatusTieHintView = rootView.findViewById(id);
      if (ivPkResultStatusTieHintView == null) {
        break missingId;
      }

      id = R.id.layout_opposite_anchor_container;
      ConstraintLayout layoutOppositeAnchorContainer = rootView.findViewById(id);
      if (layoutOppositeAnchorContainer == null) {
        break missingId;
      }

      id = R.id.layout_our_anchor_container;
      ConstraintLayout layoutOurAnchorContainer = rootView.findViewById(id);
      if (layoutOurAnchorContainer == null) {
        break missingId;
      }

      id = R.id.layout_our_support_head_img_container;
      ConstraintLayout layoutOurSupportHeadImgContainer = rootView.findViewById(id);
      if (layoutOurSupportHeadImgContainer == null) {
        break missingId;
      }

      // The four container lookups are required even though they may hold other required views;
      // both the containers and their children are checked separately.
      id = R.id.layout_pk_info_container;
      ConstraintLayout layoutPkInfoContainer = rootView.findViewById(id);
      if (layoutPkInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_opposite_support_core;
      TextView tvOppositeSupportCore = rootView.findViewById(id);
      if (tvOppositeSupportCore == null) {
        break missingId;
      }

      id = R.id.tv_our_support_core;
      TextView tvOurSupportCore = rootView.findViewById(id);
      if (tvOurSupportCore == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      // Last check; passing it guarantees all twenty arguments to the constructor are non-null.
      id = R.id.tv_scroll_guide_hint_view;
      TextView tvScrollGuideHintView = rootView.findViewById(id);
      if (tvScrollGuideHintView == null) {
        break missingId;
      }

      return new LayoutOneWayPkViewContainerBinding(rootView, guideLineTop, ivArrow,
          ivOppositeAnchorLogo, ivOurAnchorLogo, ivOurWatcherHeadImg1, ivOurWatcherHeadImg2,
          ivOurWatcherHeadImg3, ivOurWatcherHeadImg4, ivPkResultStatusHintView,
          ivPkResultStatusOppositeHintView, ivPkResultStatusOurHintView, ivPkResultStatusTieHintView,
          layoutOppositeAnchorContainer, layoutOurAnchorContainer, layoutOurSupportHeadImgContainer,
          layoutPkInfoContainer, tvOppositeSupportCore, tvOurSupportCore, tvPkTime,
          tvScrollGuideHintView);
    }
    // The integer ID from the failed lookup is converted to its package:type/entry name for the
    // message. If the ID has no resource entry, getResourceName throws Resources.NotFoundException
    // before this NullPointerException is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
