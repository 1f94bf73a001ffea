/*
 * Holds typed references to the seventeen views of the fragment_playback layout under a
 * ConstraintLayout root, including a player view, a seek bar with text views beside it, and
 * several studio overlays. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up every id in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id. Fields are final and set
 * once, so the binding reflects one inflated tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGiftButton;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.brivatix.ui.view.FuroImageButton;

public final class FragmentPlaybackBinding implements ViewBinding {
  /**
   * The tree root handed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the result of the matching findViewById in bind. None can be null
   * after construction, because bind throws before reaching the constructor if any lookup returns
   * null.
   */
  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final FuroImageButton ivExitStudio;

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton;

  @NonNull
  public final AppCompatImageView liveStudioBottomPrivateLetter;

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  @NonNull
  public final LiveViewPagerComponent liveStudioLiveCornerView;

  @NonNull
  public final LiveStudioWatcherListView liveStudioWatcherListView;

  @NonNull
  public final BubbleView praiseBubbleView;

  /**
   * seekBarProgress, tvProgress and tvDuration are independent references. Nothing here keeps the
   * seek bar and the text views in step, so callers must update them together.
   */
  @NonNull
  public final AppCompatSeekBar seekBarProgress;

  /**
   * Space here is androidx.legacy.widget.Space, so the element in the layout must be of that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final Space spaceTopOne;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvWatcherCount;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  /**
   * Private, so instances come only from bind after all seventeen lookups have succeeded.
   */
  private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EVMediaPlayerView evMediaPlayerView, @NonNull GiftPlayerView giftPlayerView,
      @NonNull FuroImageButton ivExitStudio, @NonNull LiveStudioAuthorView liveStudioAuthorView,
      @NonNull LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton,
      @NonNull AppCompatImageView liveStudioBottomPrivateLetter,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioWatcherListView liveStudioWatcherListView,
      @NonNull BubbleView praiseBubbleView, @NonNull AppCompatSeekBar seekBarProgress,
      @NonNull Space spaceTopOne, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvWatcherCount,
      @NonNull UserJoinAnimationView userJoinAnimationView) {
    this.rootView = rootView;
    this.evMediaPlayerView = evMediaPlayerView;
    this.giftPlayerView = giftPlayerView;
    this.ivExitStudio = ivExitStudio;
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.liveStudioBottomBarGiftButton = liveStudioBottomBarGiftButton;
    this.liveStudioBottomPrivateLetter = liveStudioBottomPrivateLetter;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioContributionView = liveStudioContributionView;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.seekBarProgress = seekBarProgress;
    this.spaceTopOne = spaceTopOne;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvWatcherCount = tvWatcherCount;
    this.userJoinAnimationView = userJoinAnimationView;
  }

  /**
   * Returns the same root instance on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are ignored until it is added to
   * a parent that supplies LayoutParams.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is this layout's root; the
    // lookups and the ConstraintLayout cast in bind depend on that.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported when several are missing. For example,
   * if both tv_duration and tv_progress are absent, id still holds R.id.tv_duration when the block
   * is left, so only that name appears in the message.
   */
  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives every failed check one exit to the shared error code below;
    // reaching that code always means some lookup returned null.
    missingId: {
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

      id = R.id.iv_exit_studio;
      FuroImageButton ivExitStudio = rootView.findViewById(id);
      if (ivExitStudio == null) {
        break missingId;
      }

      id = R.id.live_studio_author_view;
      LiveStudioAuthorView liveStudioAuthorView = rootView.findViewById(id);
      if (liveStudioAuthorView == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_gift_button;
      LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton = rootView.findViewById(id);
      if (liveStudioBottomBarGiftButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_private_letter;
      AppCompatImageView liveStudioBottomPrivateLetter = rootView.findViewById(id);
      if (liveStudioBottomPrivateLetter == null) {
        break missingId;
      }

      id = R.id.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = rootView.findViewById(id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = R.id.live_studio_contribution_view;
      AppCompatTextView liveStudioContributionView = rootView.findViewById(id);
      if (liveStudioContributionView == null) {
        break missingId;
      }

      id = R.id.live_studio_live_corner_view;
      LiveViewPagerComponent liveStudioLiveCornerView = rootView.findViewById(id);
      if (liveStudioLiveCornerView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView liveStudioWatcherListView = rootView.findViewById(id);
      if (liveStudioWatcherListView == null) {
        break missingId;
      }

      id = R.id.praise_bubbleView;
      BubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      AppCompatSeekBar seekBarProgress = rootView.findViewById(id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_watcher_count;
      AppCompatTextView tvWatcherCount = rootView.findViewById(id);
      if (tvWatcherCount == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = rootView.findViewById(id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after every lookup has passed.
      return new FragmentPlaybackBinding((ConstraintLayout) rootView, evMediaPlayerView,
          giftPlayerView, ivExitStudio, liveStudioAuthorView, liveStudioBottomBarGiftButton,
          liveStudioBottomPrivateLetter, liveStudioCommentListView, liveStudioContributionView,
          liveStudioLiveCornerView, liveStudioWatcherListView, praiseBubbleView, seekBarProgress,
          spaceTopOne, tvDuration, tvProgress, tvWatcherCount, userJoinAnimationView);
    }
    // Converts the numeric id to its package:type/entry resource name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
