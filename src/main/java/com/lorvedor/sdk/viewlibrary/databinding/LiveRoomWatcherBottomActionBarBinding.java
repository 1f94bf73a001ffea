/*
 * Wraps the bottom action bar layout so callers reach its seventeen child views through typed
 * fields. inflate adds the layout's views straight into a caller-supplied parent and then hands
 * that same parent to bind, so the parent becomes the binding's root. bind searches the root for
 * each id in a fixed order, stops at the first one it cannot find and throws with that id's
 * resource name. Only when every lookup succeeds does bind call the private constructor, so every
 * instance holds a non-null reference in every field.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.CircularProgressView;

import java.util.Objects;

/**
 * Instances come only from bind. Adding a view therefore means adding the field, the constructor
 * parameter, the assignment and a lookup step in bind together.
 */
public final class LiveRoomWatcherBottomActionBarBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. Through inflate this is the caller's parent ViewGroup rather
   * than a view produced by the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is assigned once from the matching lookup in bind and is final, so a
   * different view tree needs a new binding.
   */
  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivFreeGiftPlaceholder;

  @NonNull
  public final ImageView liveGiftIvLandscape;

  @NonNull
  public final AppCompatImageView playerBlessingBagBtn;

  @NonNull
  public final FrameLayout playerBlessingBagBtnContainer;

  @NonNull
  public final AppCompatImageView playerBlessingBagHint;

  @NonNull
  public final FrameLayout playerBlessingBagLayout;

  @NonNull
  public final TextView playerBottomCommentBtnLandscape;

  @NonNull
  public final ImageView playerBottomGameBtnLandscape;

  @NonNull
  public final FrameLayout playerBottomMemedaLandscape;

  @NonNull
  public final AppCompatImageView playerBottomMemedaLandscapeCount;

  /**
   * Typed as the library's CircularProgressView, so the view under
   * player_bottom_memeda_landscape_progress must be that class or a subclass, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularProgressView playerBottomMemedaLandscapeProgress;

  @NonNull
  public final AppCompatTextView playerBottomMemedaLandscapeTime;

  @NonNull
  public final ImageView playerBottomMoreBtnLandscape;

  @NonNull
  public final ImageView playerBottomPortraitScreenBtnLandscape;

  @NonNull
  public final ImageView playerBottomProgressBtnLandscape;

  @NonNull
  public final ImageView playerBottomRoomLotteryBtnLandscape;

  private LiveRoomWatcherBottomActionBarBinding(@NonNull View rootView,
      @NonNull LinearLayout iconContainer, @NonNull AppCompatImageView ivFreeGiftPlaceholder,
      @NonNull ImageView liveGiftIvLandscape, @NonNull AppCompatImageView playerBlessingBagBtn,
      @NonNull FrameLayout playerBlessingBagBtnContainer,
      @NonNull AppCompatImageView playerBlessingBagHint,
      @NonNull FrameLayout playerBlessingBagLayout,
      @NonNull TextView playerBottomCommentBtnLandscape,
      @NonNull ImageView playerBottomGameBtnLandscape,
      @NonNull FrameLayout playerBottomMemedaLandscape,
      @NonNull AppCompatImageView playerBottomMemedaLandscapeCount,
      @NonNull CircularProgressView playerBottomMemedaLandscapeProgress,
      @NonNull AppCompatTextView playerBottomMemedaLandscapeTime,
      @NonNull ImageView playerBottomMoreBtnLandscape,
      @NonNull ImageView playerBottomPortraitScreenBtnLandscape,
      @NonNull ImageView playerBottomProgressBtnLandscape,
      @NonNull ImageView playerBottomRoomLotteryBtnLandscape) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivFreeGiftPlaceholder = ivFreeGiftPlaceholder;
    this.liveGiftIvLandscape = liveGiftIvLandscape;
    this.playerBlessingBagBtn = playerBlessingBagBtn;
    this.playerBlessingBagBtnContainer = playerBlessingBagBtnContainer;
    this.playerBlessingBagHint = playerBlessingBagHint;
    this.playerBlessingBagLayout = playerBlessingBagLayout;
    this.playerBottomCommentBtnLandscape = playerBottomCommentBtnLandscape;
    this.playerBottomGameBtnLandscape = playerBottomGameBtnLandscape;
    this.playerBottomMemedaLandscape = playerBottomMemedaLandscape;
    this.playerBottomMemedaLandscapeCount = playerBottomMemedaLandscapeCount;
    this.playerBottomMemedaLandscapeProgress = playerBottomMemedaLandscapeProgress;
    this.playerBottomMemedaLandscapeTime = playerBottomMemedaLandscapeTime;
    this.playerBottomMoreBtnLandscape = playerBottomMoreBtnLandscape;
    this.playerBottomPortraitScreenBtnLandscape = playerBottomPortraitScreenBtnLandscape;
    this.playerBottomProgressBtnLandscape = playerBottomProgressBtnLandscape;
    this.playerBottomRoomLotteryBtnLandscape = playerBottomRoomLotteryBtnLandscape;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomWatcherBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to the non-null parent. Its return value is
    // not kept because bind searches parent directly.
    inflater.inflate(R.layout.live_room_watcher_bottom_action_bar, parent);
    // Because parent is searched, views already inside parent with the same ids are also
    // candidates for the lookups.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree contains all seventeen ids, since findViewById checks the view
   * itself and its descendants.
   */
  @NonNull
  public static LiveRoomWatcherBottomActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets a failed lookup leave with id still set to the id just tried, so one
    // shared error path can name it. The block ends in a return, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.icon_container;
      // id is written before each findViewById call. The generic result is cast to the local's
      // type, so a view of an unrelated class under this id throws ClassCastException instead of
      // being reported as missing.
      LinearLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_free_gift_placeholder;
      // For example, if icon_container is found but iv_free_gift_placeholder is not, the break
      // leaves id equal to R.id.iv_free_gift_placeholder, and none of the later lookups run.
      AppCompatImageView ivFreeGiftPlaceholder = rootView.findViewById(id);
      if (ivFreeGiftPlaceholder == null) {
        break missingId;
      }

      id = R.id.live_gift_iv_landscape;
      ImageView liveGiftIvLandscape = rootView.findViewById(id);
      if (liveGiftIvLandscape == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_btn;
      AppCompatImageView playerBlessingBagBtn = rootView.findViewById(id);
      if (playerBlessingBagBtn == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_btn_container;
      FrameLayout playerBlessingBagBtnContainer = rootView.findViewById(id);
      if (playerBlessingBagBtnContainer == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_hint;
      AppCompatImageView playerBlessingBagHint = rootView.findViewById(id);
      if (playerBlessingBagHint == null) {
        break missingId;
      }

      id = R.id.player_blessing_bag_layout;
      FrameLayout playerBlessingBagLayout = rootView.findViewById(id);
      if (playerBlessingBagLayout == null) {
        break missingId;
      }

      id = R.id.player_bottom_comment_btn_landscape;
      TextView playerBottomCommentBtnLandscape = rootView.findViewById(id);
      if (playerBottomCommentBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_game_btn_landscape;
      ImageView playerBottomGameBtnLandscape = rootView.findViewById(id);
      if (playerBottomGameBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape;
      FrameLayout playerBottomMemedaLandscape = rootView.findViewById(id);
      if (playerBottomMemedaLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_count;
      AppCompatImageView playerBottomMemedaLandscapeCount = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeCount == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_progress;
      CircularProgressView playerBottomMemedaLandscapeProgress = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeProgress == null) {
        break missingId;
      }

      id = R.id.player_bottom_memeda_landscape_time;
      AppCompatTextView playerBottomMemedaLandscapeTime = rootView.findViewById(id);
      if (playerBottomMemedaLandscapeTime == null) {
        break missingId;
      }

      id = R.id.player_bottom_more_btn_landscape;
      ImageView playerBottomMoreBtnLandscape = rootView.findViewById(id);
      if (playerBottomMoreBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_portrait_screen_btn_landscape;
      ImageView playerBottomPortraitScreenBtnLandscape = rootView.findViewById(id);
      if (playerBottomPortraitScreenBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_progress_btn_landscape;
      ImageView playerBottomProgressBtnLandscape = rootView.findViewById(id);
      if (playerBottomProgressBtnLandscape == null) {
        break missingId;
      }

      id = R.id.player_bottom_room_lottery_btn_landscape;
      ImageView playerBottomRoomLotteryBtnLandscape = rootView.findViewById(id);
      if (playerBottomRoomLotteryBtnLandscape == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share the ImageView type, so the compiler would not catch two of them swapped.
      return new LiveRoomWatcherBottomActionBarBinding(rootView, iconContainer,
          ivFreeGiftPlaceholder, liveGiftIvLandscape, playerBlessingBagBtn,
          playerBlessingBagBtnContainer, playerBlessingBagHint, playerBlessingBagLayout,
          playerBottomCommentBtnLandscape, playerBottomGameBtnLandscape,
          playerBottomMemedaLandscape, playerBottomMemedaLandscapeCount,
          playerBottomMemedaLandscapeProgress, playerBottomMemedaLandscapeTime,
          playerBottomMoreBtnLandscape, playerBottomPortraitScreenBtnLandscape,
          playerBottomProgressBtnLandscape, playerBottomRoomLotteryBtnLandscape);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
