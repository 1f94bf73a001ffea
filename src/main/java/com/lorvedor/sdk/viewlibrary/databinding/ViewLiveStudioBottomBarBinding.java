/*
 * Binds the view_live_studio_bottom_bar layout to a caller-supplied parent and exposes twelve
 * required children, of custom and AppCompat view types, as final fields. inflate attaches the
 * layout to parent and passes parent itself to bind, so getRoot returns that parent rather than a
 * view from the layout. bind looks up each ID in declaration order and throws on the first one
 * absent. A constructed instance therefore always holds non-null references for all twelve.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.LiveStudioPlaybackOperationContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarAnchorTaskButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGameButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGiftButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGrabBenchButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarLotteryButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarMoreButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarRedEnvelopeButton;
import com.brivatix.ui.view.FuroImageButton;

/**
 * 布局名为 view_live_studio_bottom_bar.xml
 */
public final class ViewLiveStudioBottomBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind. No cast is applied,
   * so any View type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field holds the descendant that bind found under the matching ID, and is non-null
   * once the constructor runs.
   */
  @NonNull
  public final FuroImageButton ibScreen;

  @NonNull
  public final LiveStudioPlaybackOperationContainer layoutPlayBackContainer;

  @NonNull
  public final LiveStudioBottomBarAnchorTaskButton liveStudioBottomBarAnchorTaskButton;

  @NonNull
  public final LiveStudioBottomBarGameButton liveStudioBottomBarGameButton;

  @NonNull
  public final LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton;

  @NonNull
  public final LiveStudioBottomBarGrabBenchButton liveStudioBottomBarGrabBenchButton;

  @NonNull
  public final LiveStudioBottomBarLotteryButton liveStudioBottomBarLotteryButton;

  @NonNull
  public final LiveStudioBottomBarMoreButton liveStudioBottomBarMoreButton;

  /**
   * The view with ID live_studio_bottom_bar_mua_button is held as a FreeGiftViewContainer.
   * findViewById's generic result is cast to this type, so the layout has to use it there.
   */
  @NonNull
  public final FreeGiftViewContainer liveStudioBottomBarMuaButton;

  @NonNull
  public final LiveStudioBottomBarRedEnvelopeButton liveStudioBottomBarRedEnvelopeButton;

  @NonNull
  public final FuroImageButton playbackShowOperation;

  @NonNull
  public final AppCompatTextView tvEditor;

  /**
   * Private; only bind creates instances, after all twelve lookups have passed.
   */
  private ViewLiveStudioBottomBarBinding(@NonNull View rootView,
      @NonNull FuroImageButton ibScreen,
      @NonNull LiveStudioPlaybackOperationContainer layoutPlayBackContainer,
      @NonNull LiveStudioBottomBarAnchorTaskButton liveStudioBottomBarAnchorTaskButton,
      @NonNull LiveStudioBottomBarGameButton liveStudioBottomBarGameButton,
      @NonNull LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton,
      @NonNull LiveStudioBottomBarGrabBenchButton liveStudioBottomBarGrabBenchButton,
      @NonNull LiveStudioBottomBarLotteryButton liveStudioBottomBarLotteryButton,
      @NonNull LiveStudioBottomBarMoreButton liveStudioBottomBarMoreButton,
      @NonNull FreeGiftViewContainer liveStudioBottomBarMuaButton,
      @NonNull LiveStudioBottomBarRedEnvelopeButton liveStudioBottomBarRedEnvelopeButton,
      @NonNull FuroImageButton playbackShowOperation,
      @NonNull AppCompatTextView tvEditor) {
    this.rootView = rootView;
    this.ibScreen = ibScreen;
    this.layoutPlayBackContainer = layoutPlayBackContainer;
    this.liveStudioBottomBarAnchorTaskButton = liveStudioBottomBarAnchorTaskButton;
    this.liveStudioBottomBarGameButton = liveStudioBottomBarGameButton;
    this.liveStudioBottomBarGiftButton = liveStudioBottomBarGiftButton;
    this.liveStudioBottomBarGrabBenchButton = liveStudioBottomBarGrabBenchButton;
    this.liveStudioBottomBarLotteryButton = liveStudioBottomBarLotteryButton;
    this.liveStudioBottomBarMoreButton = liveStudioBottomBarMoreButton;
    this.liveStudioBottomBarMuaButton = liveStudioBottomBarMuaButton;
    this.liveStudioBottomBarRedEnvelopeButton = liveStudioBottomBarRedEnvelopeButton;
    this.playbackShowOperation = playbackShowOperation;
    this.tvEditor = tvEditor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because parent is non-null, the two-argument inflate attaches the layout to it, so the views
   * found later are descendants of parent. The explicit check reports a null parent with the
   * message "parent" before any inflation happens.
   */
  @NonNull
  public static ViewLiveStudioBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_bottom_bar, parent);
    // bind searches all of parent's descendants. An existing child of parent that shares one of
    // these IDs comes earlier in the search and may be returned instead of the newly inflated
    // view.
    return bind(parent);
  }

  /**
   * Walks the twelve IDs in declaration order, from ib_screen to tv_editor, keeping the current
   * one in id so that the error path can name it.
   */
  @NonNull
  public static ViewLiveStudioBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Any miss breaks out of this block; falling through to the return means all lookups
    // succeeded.
    missingId: {
      id = R.id.ib_screen;
      FuroImageButton ibScreen = rootView.findViewById(id);
      if (ibScreen == null) {
        break missingId;
      }

      id = R.id.layout_play_back_container;
      LiveStudioPlaybackOperationContainer layoutPlayBackContainer = rootView.findViewById(id);
      if (layoutPlayBackContainer == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_anchor_task_button;
      LiveStudioBottomBarAnchorTaskButton liveStudioBottomBarAnchorTaskButton = rootView.findViewById(id);
      if (liveStudioBottomBarAnchorTaskButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_game_button;
      LiveStudioBottomBarGameButton liveStudioBottomBarGameButton = rootView.findViewById(id);
      if (liveStudioBottomBarGameButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_gift_button;
      LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton = rootView.findViewById(id);
      if (liveStudioBottomBarGiftButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_grab_bench_button;
      LiveStudioBottomBarGrabBenchButton liveStudioBottomBarGrabBenchButton = rootView.findViewById(id);
      if (liveStudioBottomBarGrabBenchButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_lottery_button;
      LiveStudioBottomBarLotteryButton liveStudioBottomBarLotteryButton = rootView.findViewById(id);
      if (liveStudioBottomBarLotteryButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_more_button;
      LiveStudioBottomBarMoreButton liveStudioBottomBarMoreButton = rootView.findViewById(id);
      if (liveStudioBottomBarMoreButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_mua_button;
      FreeGiftViewContainer liveStudioBottomBarMuaButton = rootView.findViewById(id);
      if (liveStudioBottomBarMuaButton == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar_red_envelope_button;
      LiveStudioBottomBarRedEnvelopeButton liveStudioBottomBarRedEnvelopeButton = rootView.findViewById(id);
      if (liveStudioBottomBarRedEnvelopeButton == null) {
        break missingId;
      }

      // playback_show_operation is a second FuroImageButton, and the two buttons of this type are
      // told apart only by ID.
      id = R.id.playback_show_operation;
      FuroImageButton playbackShowOperation = rootView.findViewById(id);
      if (playbackShowOperation == null) {
        break missingId;
      }

      id = R.id.tv_editor;
      AppCompatTextView tvEditor = rootView.findViewById(id);
      if (tvEditor == null) {
        break missingId;
      }

      return new ViewLiveStudioBottomBarBinding(rootView, ibScreen, layoutPlayBackContainer,
          liveStudioBottomBarAnchorTaskButton, liveStudioBottomBarGameButton,
          liveStudioBottomBarGiftButton, liveStudioBottomBarGrabBenchButton,
          liveStudioBottomBarLotteryButton, liveStudioBottomBarMoreButton,
          liveStudioBottomBarMuaButton, liveStudioBottomBarRedEnvelopeButton, playbackShowOperation,
          tvEditor);
    }
    // Example: with every view present except live_studio_bottom_bar_lottery_button, the first six
    // lookups succeed, id holds the lottery ID at the break, and the exception names it. The more,
    // mua, red-envelope, playback_show_operation and tv_editor lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
