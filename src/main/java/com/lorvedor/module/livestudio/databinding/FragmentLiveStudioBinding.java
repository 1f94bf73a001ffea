/*
 * Holds typed references to the twenty views of the fragment_live_studio layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and hands the new tree to bind;
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each id in a fixed
 * order and passes every view it finds to the private constructor. Every field is final and set
 * once, so the binding reflects a single inflated tree, and re-inflating needs a new binding. A
 * missing id stops binding with a NullPointerException that names that id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.module.livestudio.view.LiveStudioClearView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioEmptyView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioStartLoading;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;

public final class FragmentLiveStudioBinding implements ViewBinding {
  /**
   * The same object bind received as its argument, narrowed to ConstraintLayout; getRoot is the
   * only way to reach it from outside the class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under the matching R.id in bind. None can be null
   * once construction succeeds, because bind stops before the constructor whenever a lookup fails.
   */
  @NonNull
  public final FitsSystemWindowsConstraintLayout clClearableViews;

  @NonNull
  public final LiveStudioClearScreenLayout clearScreenLayout;

  @NonNull
  public final LiveStudioClearView clearView;

  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting
   * the visibility of one of those views directly can be overridden when the group updates.
   */
  @NonNull
  public final Group groupHidePk;

  /**
   * Guidelines are invisible layout anchors that other views in the layout may be constrained to,
   * so moving one through its layout params can shift those views too.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final InputPanelView inputPanelView;

  @NonNull
  public final AppCompatImageView ivPkDoubleModeHidePkBg;

  @NonNull
  public final AppCompatImageView ivPkDoubleModeHidePkVoice;

  @NonNull
  public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioEmptyView liveStudioEmptyView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final LiveStudioStartLoading liveStudioStartLoading;

  @NonNull
  public final LiveStudioTopWayEnterView topRankLoudspeaker;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  @NonNull
  public final LiveStudioGiftFloatingScreen viewGiftFloating;

  /**
   * Private, so that bind is the only way in: callers receive an instance only after every lookup
   * has succeeded.
   */
  private FragmentLiveStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitsSystemWindowsConstraintLayout clClearableViews,
      @NonNull LiveStudioClearScreenLayout clearScreenLayout,
      @NonNull LiveStudioClearView clearView, @NonNull EVMediaPlayerView evMediaPlayerView,
      @NonNull GiftPlayerView giftPlayerView, @NonNull Group groupHidePk,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull InputPanelView inputPanelView, @NonNull AppCompatImageView ivPkDoubleModeHidePkBg,
      @NonNull AppCompatImageView ivPkDoubleModeHidePkVoice,
      @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer,
      @NonNull LiveStatusView liveStatusView, @NonNull LiveStudioEmptyView liveStudioEmptyView,
      @NonNull LiveStudioPKView liveStudioPkView,
      @NonNull LiveStudioStartLoading liveStudioStartLoading,
      @NonNull LiveStudioTopWayEnterView topRankLoudspeaker,
      @NonNull UserJoinAnimationView userJoinAnimationView,
      @NonNull LiveStudioGiftFloatingScreen viewGiftFloating) {
    this.rootView = rootView;
    this.clClearableViews = clClearableViews;
    this.clearScreenLayout = clearScreenLayout;
    this.clearView = clearView;
    this.evMediaPlayerView = evMediaPlayerView;
    this.giftPlayerView = giftPlayerView;
    this.groupHidePk = groupHidePk;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.inputPanelView = inputPanelView;
    this.ivPkDoubleModeHidePkBg = ivPkDoubleModeHidePkBg;
    this.ivPkDoubleModeHidePkVoice = ivPkDoubleModeHidePkVoice;
    this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
    this.liveStatusView = liveStatusView;
    this.liveStudioEmptyView = liveStudioEmptyView;
    this.liveStudioPkView = liveStudioPkView;
    this.liveStudioStartLoading = liveStudioStartLoading;
    this.topRankLoudspeaker = topRankLoudspeaker;
    this.userJoinAnimationView = userJoinAnimationView;
    this.viewGiftFloating = viewGiftFloating;
  }

  /**
   * Returns the tree root passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes in the XML have no parent to build
   * LayoutParams from and are dropped until the view is added somewhere.
   */
  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so bind receives the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong root.
    View root = inflater.inflate(R.layout.fragment_live_studio, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's ConstraintLayout, since findViewById searches
   * the root and its descendants. For example, if clear_view is absent, id still holds
   * R.id.clear_view when the block is left, and the exception names that id even if later ids are
   * also missing.
   */
  @NonNull
  public static FragmentLiveStudioBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed check jump to the shared error path below, while the
    // success path returns from inside it. Code after the block therefore runs only on failure.
    missingId: {
      id = R.id.cl_clearable_views;
      FitsSystemWindowsConstraintLayout clClearableViews = rootView.findViewById(id);
      if (clClearableViews == null) {
        break missingId;
      }

      id = R.id.clear_screen_layout;
      LiveStudioClearScreenLayout clearScreenLayout = rootView.findViewById(id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = R.id.clear_view;
      LiveStudioClearView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.ev_media_player_view;
      EVMediaPlayerView evMediaPlayerView = rootView.findViewById(id);
      if (evMediaPlayerView == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = rootView.findViewById(id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.group_hide_pk;
      Group groupHidePk = rootView.findViewById(id);
      if (groupHidePk == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      InputPanelView inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.iv_pk_double_mode_hide_pk_bg;
      AppCompatImageView ivPkDoubleModeHidePkBg = rootView.findViewById(id);
      if (ivPkDoubleModeHidePkBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_double_mode_hide_pk_voice;
      AppCompatImageView ivPkDoubleModeHidePkVoice = rootView.findViewById(id);
      if (ivPkDoubleModeHidePkVoice == null) {
        break missingId;
      }

      id = R.id.layout_rainy_envelop_container;
      RainyEnvelopViewContainer layoutRainyEnvelopContainer = rootView.findViewById(id);
      if (layoutRainyEnvelopContainer == null) {
        break missingId;
      }

      id = R.id.live_status_view;
      LiveStatusView liveStatusView = rootView.findViewById(id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = R.id.live_studio_empty_view;
      LiveStudioEmptyView liveStudioEmptyView = rootView.findViewById(id);
      if (liveStudioEmptyView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = rootView.findViewById(id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.live_studio_start_loading;
      LiveStudioStartLoading liveStudioStartLoading = rootView.findViewById(id);
      if (liveStudioStartLoading == null) {
        break missingId;
      }

      id = R.id.top_rank_loudspeaker;
      LiveStudioTopWayEnterView topRankLoudspeaker = rootView.findViewById(id);
      if (topRankLoudspeaker == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = rootView.findViewById(id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      id = R.id.view_gift_floating;
      LiveStudioGiftFloatingScreen viewGiftFloating = rootView.findViewById(id);
      if (viewGiftFloating == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root would
      // throw ClassCastException here even after all lookups succeed.
      return new FragmentLiveStudioBinding((ConstraintLayout) rootView, clClearableViews,
          clearScreenLayout, clearView, evMediaPlayerView, giftPlayerView, groupHidePk,
          guideLine1, guideLine2, guideLine3, inputPanelView, ivPkDoubleModeHidePkBg,
          ivPkDoubleModeHidePkVoice, layoutRainyEnvelopContainer, liveStatusView,
          liveStudioEmptyView, liveStudioPkView, liveStudioStartLoading, topRankLoudspeaker,
          userJoinAnimationView, viewGiftFloating);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
