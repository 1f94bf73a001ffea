/*
 * Binds seven views, including image views, a text view and a linear container, of a layout that
 * is inflated directly into a caller-supplied parent. Only an attaching inflate is offered, so a
 * parent is always required, and that parent becomes the root that bind searches. bind resolves
 * each view by id in declaration order and stops at the first absence with an exception naming it.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

import java.util.Objects;

public final class LiveRoomAnchorBottomActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView anchorTaskIv;

  @NonNull
  public final AppCompatImageView ivAnchorTaskUnread;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass. An ImageView
   * there would make bind throw ClassCastException.
   */
  @NonNull
  public final TextView liveCommentIv;

  @NonNull
  public final ImageView liveGameIv;

  @NonNull
  public final LinearLayout liveOptionsRight;

  @NonNull
  public final ImageView liveOptionsRightArrowIv;

  @NonNull
  public final AppCompatImageView liveSendRedPackIv;

  private LiveRoomAnchorBottomActionBarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView anchorTaskIv, @NonNull AppCompatImageView ivAnchorTaskUnread,
      @NonNull TextView liveCommentIv, @NonNull ImageView liveGameIv,
      @NonNull LinearLayout liveOptionsRight, @NonNull ImageView liveOptionsRightArrowIv,
      @NonNull AppCompatImageView liveSendRedPackIv) {
    this.rootView = rootView;
    this.anchorTaskIv = anchorTaskIv;
    this.ivAnchorTaskUnread = ivAnchorTaskUnread;
    this.liveCommentIv = liveCommentIv;
    this.liveGameIv = liveGameIv;
    this.liveOptionsRight = liveOptionsRight;
    this.liveOptionsRightArrowIv = liveOptionsRightArrowIv;
    this.liveSendRedPackIv = liveSendRedPackIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate or the view passed to bind, which is why it is typed
    // only as View.
    return rootView;
  }

  @NonNull
  public static LiveRoomAnchorBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails here with the message parent instead of
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.live_room_anchor_bottom_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomAnchorBottomActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.anchor_task_iv;
      AppCompatImageView anchorTaskIv = rootView.findViewById(id);
      if (anchorTaskIv == null) {
        break missingId;
      }

      id = R.id.iv_anchor_task_unread;
      AppCompatImageView ivAnchorTaskUnread = rootView.findViewById(id);
      if (ivAnchorTaskUnread == null) {
        break missingId;
      }

      id = R.id.live_comment_iv;
      TextView liveCommentIv = rootView.findViewById(id);
      if (liveCommentIv == null) {
        break missingId;
      }

      id = R.id.live_game_iv;
      ImageView liveGameIv = rootView.findViewById(id);
      if (liveGameIv == null) {
        break missingId;
      }

      id = R.id.live_options_right;
      LinearLayout liveOptionsRight = rootView.findViewById(id);
      if (liveOptionsRight == null) {
        break missingId;
      }

      id = R.id.live_options_right_arrow_iv;
      ImageView liveOptionsRightArrowIv = rootView.findViewById(id);
      if (liveOptionsRightArrowIv == null) {
        break missingId;
      }

      id = R.id.live_send_red_pack_iv;
      AppCompatImageView liveSendRedPackIv = rootView.findViewById(id);
      if (liveSendRedPackIv == null) {
        break missingId;
      }

      // All seven lookups must succeed before this line. The constructor stores the references
      // without further checks, so the non-null guarantee of the fields rests on bind.
      return new LiveRoomAnchorBottomActionBarBinding(rootView, anchorTaskIv, ivAnchorTaskUnread,
          liveCommentIv, liveGameIv, liveOptionsRight, liveOptionsRightArrowIv, liveSendRedPackIv);
    }
    // getResourceName gives the full resource name of the id that stopped the block. For example,
    // with iv_anchor_task_unread absent, the message names that id even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
