/*
 * Gives typed, non-null access to the six views of the playback control bar layout: the media
 * controller image, a private letter button, an operation group, a seek bar, and two text views
 * for duration and progress. inflate attaches the layout's views to a caller-supplied parent and
 * binds against that parent, which becomes the root. bind resolves each id in a fixed order and
 * throws, naming the first one absent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarPlaybackPrivateLetterButton;

import java.util.Objects;

public final class ViewLiveStudioPlayBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView liveStudioBottomBarMediaController;

  @NonNull
  public final LiveStudioBottomBarPlaybackPrivateLetterButton liveStudioBottomPrivateLetter;

  @NonNull
  public final Group operationGroup;

  @NonNull
  public final AppCompatSeekBar playBackSeekBarProgress;

  @NonNull
  public final AppCompatTextView playBackTvDuration;

  @NonNull
  public final AppCompatTextView playbackTvProgress;

  private ViewLiveStudioPlayBackBinding(@NonNull View rootView,
      @NonNull AppCompatImageView liveStudioBottomBarMediaController,
      @NonNull LiveStudioBottomBarPlaybackPrivateLetterButton liveStudioBottomPrivateLetter,
      @NonNull Group operationGroup, @NonNull AppCompatSeekBar playBackSeekBarProgress,
      @NonNull AppCompatTextView playBackTvDuration, @NonNull AppCompatTextView playbackTvProgress) {
    this.rootView = rootView;
    this.liveStudioBottomBarMediaController = liveStudioBottomBarMediaController;
    this.liveStudioBottomPrivateLetter = liveStudioBottomPrivateLetter;
    this.operationGroup = operationGroup;
    this.playBackSeekBarProgress = playBackSeekBarProgress;
    this.playBackTvDuration = playBackTvDuration;
    this.playbackTvProgress = playbackTvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the views are attached to it and then found by searching
   * it. The returned binding's getRoot is that parent.
   */
  @NonNull
  public static ViewLiveStudioPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_live_studio_play_back, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPlayBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in declaration order, so when several views are missing the message names only
    // the first. For example, live_studio_bottom_bar_media_controller is reported before
    // operation_group.
    missingId: {
      id = R.id.live_studio_bottom_bar_media_controller;
      AppCompatImageView liveStudioBottomBarMediaController = rootView.findViewById(id);
      if (liveStudioBottomBarMediaController == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_private_letter;
      // findViewById is generic, so the cast to the button type happens at this assignment. A view
      // with this id but another class throws ClassCastException here instead of taking the
      // missing-id path.
      LiveStudioBottomBarPlaybackPrivateLetterButton liveStudioBottomPrivateLetter = rootView.findViewById(id);
      if (liveStudioBottomPrivateLetter == null) {
        break missingId;
      }

      id = R.id.operation_group;
      // The Group is looked up like any other view, and a missing Group fails binding just as a
      // missing visible view would.
      Group operationGroup = rootView.findViewById(id);
      if (operationGroup == null) {
        break missingId;
      }

      id = R.id.play_back_seek_bar_progress;
      AppCompatSeekBar playBackSeekBarProgress = rootView.findViewById(id);
      if (playBackSeekBarProgress == null) {
        break missingId;
      }

      id = R.id.play_back_tv_duration;
      AppCompatTextView playBackTvDuration = rootView.findViewById(id);
      if (playBackTvDuration == null) {
        break missingId;
      }

      id = R.id.playback_tv_progress;
      AppCompatTextView playbackTvProgress = rootView.findViewById(id);
      if (playbackTvProgress == null) {
        break missingId;
      }

      return new ViewLiveStudioPlayBackBinding(rootView, liveStudioBottomBarMediaController,
          liveStudioBottomPrivateLetter, operationGroup, playBackSeekBarProgress, playBackTvDuration,
          playbackTvProgress);
    }
    // Reached only through a break. id names the first view not found, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
