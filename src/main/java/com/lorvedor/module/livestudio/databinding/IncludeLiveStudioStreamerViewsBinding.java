/*
 * Holds typed references to every view of the streamer overlay layout so callers reach them as
 * fields rather than through repeated lookups. inflate attaches the layout's content to a
 * caller-supplied parent and passes that parent to bind. bind looks up each required child by ID
 * in a fixed order and hands all of them to the private constructor. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming the resource of the missing ID, so a
 * returned binding always has every field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.RedEnvelopesView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorAssignmentView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;

import java.util.Objects;

/**
 * Instances come only from bind, so each public field refers to a view that was present under the
 * root at binding time.
 */
public final class IncludeLiveStudioStreamerViewsBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent passed in, not a view created from the layout,
   * because the layout is inflated straight into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RedEnvelopesView anchorRedEnvelopeView;

  @NonNull
  public final ConstraintLayout commentChannelContainer;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final RecyclerView grabASeatListView;

  /**
   * A Guideline is a ConstraintLayout helper view, but it still needs its ID present for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideLinePkBottomLine;

  @NonNull
  public final FuroImageButton ivExitStudio;

  @NonNull
  public final AppCompatImageView ivFansChannelNewMsgHint;

  @NonNull
  public final AppCompatImageView ivPublicChannelNewMsgHint;

  @NonNull
  public final AppCompatImageView ivWatermark;

  @NonNull
  public final ConstraintLayout layoutCommentContainer;

  @NonNull
  public final RecyclerView liveRoomMiddleRightRecycler;

  @NonNull
  public final LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView;

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final LiveStudioBottomBar liveStudioBottomBar;

  /**
   * This field and liveStudioFansCommentListView share a type but come from two different IDs, so
   * they are separate view instances.
   */
  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  @NonNull
  public final LiveStudioCommentListView liveStudioFansCommentListView;

  @NonNull
  public final LiveViewPagerComponent liveStudioLiveCornerView;

  @NonNull
  public final LiveStudioLoudspeakerView liveStudioLoudspeakerView;

  @NonNull
  public final LiveStudioUserJoinView liveStudioUserJoinView;

  @NonNull
  public final LiveStudioWatcherListView liveStudioWatcherListView;

  @NonNull
  public final BubbleView praiseBubbleView;

  /**
   * Space views are required just like visible views; removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final Space spaceTopOne;

  @NonNull
  public final AppCompatCheckedTextView tvFansChannel;

  @NonNull
  public final AppCompatCheckedTextView tvPublicChannel;

  @NonNull
  public final AppCompatTextView tvWatcherCount;

  /**
   * Private so that the null checks in bind cannot be bypassed; the parameter order must match the
   * argument order in bind's final call.
   */
  private IncludeLiveStudioStreamerViewsBinding(@NonNull View rootView,
      @NonNull RedEnvelopesView anchorRedEnvelopeView,
      @NonNull ConstraintLayout commentChannelContainer, @NonNull DanmakuView danmakuView,
      @NonNull RecyclerView grabASeatListView, @NonNull Guideline guideLinePkBottomLine,
      @NonNull FuroImageButton ivExitStudio, @NonNull AppCompatImageView ivFansChannelNewMsgHint,
      @NonNull AppCompatImageView ivPublicChannelNewMsgHint, @NonNull AppCompatImageView ivWatermark,
      @NonNull ConstraintLayout layoutCommentContainer,
      @NonNull RecyclerView liveRoomMiddleRightRecycler,
      @NonNull LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView,
      @NonNull LiveStudioAuthorView liveStudioAuthorView,
      @NonNull LiveStudioBottomBar liveStudioBottomBar,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveStudioCommentListView liveStudioFansCommentListView,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull LiveStudioUserJoinView liveStudioUserJoinView,
      @NonNull LiveStudioWatcherListView liveStudioWatcherListView,
      @NonNull BubbleView praiseBubbleView, @NonNull Space spaceTop2, @NonNull Space spaceTopOne,
      @NonNull AppCompatCheckedTextView tvFansChannel,
      @NonNull AppCompatCheckedTextView tvPublicChannel, @NonNull AppCompatTextView tvWatcherCount) {
    // Plain assignments; the constructor performs no checks of its own and relies on bind having
    // rejected nulls.
    this.rootView = rootView;
    this.anchorRedEnvelopeView = anchorRedEnvelopeView;
    this.commentChannelContainer = commentChannelContainer;
    this.danmakuView = danmakuView;
    this.grabASeatListView = grabASeatListView;
    this.guideLinePkBottomLine = guideLinePkBottomLine;
    this.ivExitStudio = ivExitStudio;
    this.ivFansChannelNewMsgHint = ivFansChannelNewMsgHint;
    this.ivPublicChannelNewMsgHint = ivPublicChannelNewMsgHint;
    this.ivWatermark = ivWatermark;
    this.layoutCommentContainer = layoutCommentContainer;
    this.liveRoomMiddleRightRecycler = liveRoomMiddleRightRecycler;
    this.liveStudioAuthorAssignmentView = liveStudioAuthorAssignmentView;
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.liveStudioBottomBar = liveStudioBottomBar;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioContributionView = liveStudioContributionView;
    this.liveStudioFansCommentListView = liveStudioFansCommentListView;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.liveStudioUserJoinView = liveStudioUserJoinView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.tvFansChannel = tvFansChannel;
    this.tvPublicChannel = tvPublicChannel;
    this.tvWatcherCount = tvWatcherCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received, so after inflate this is the parent container that also
    // holds any views it had before.
    return rootView;
  }

  /**
   * Has no attachToParent flag: the content is always attached to the given parent, which is why
   * parent is required.
   */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before any inflation, since
    // bind needs a container to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument overload attaches the inflated views to it; the
    // returned view is ignored because bind searches from parent.
    inflater.inflate(R.layout.include_live_studio_streamer_views, parent);
    // findViewById searches the parent and all its descendants, so a view with a matching ID that
    // the parent already held before inflation could be found instead of the newly inflated one.
    return bind(parent);
  }

  /**
   * Works for any view whose subtree contains all required IDs; it does not inflate anything and
   * does not check which layout the views came from.
   */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The success path returns from inside this block, so reaching the code after it always means
    // some lookup returned null.
    missingId: {
      id = R.id.anchor_red_envelope_view;
      // The generic findViewById casts to the declared type, so a view that has this ID but a
      // different class causes a ClassCastException here rather than the missing-view exception.
      RedEnvelopesView anchorRedEnvelopeView = rootView.findViewById(id);
      if (anchorRedEnvelopeView == null) {
        // Lookups stop at the first miss: if both danmaku_view and tv_watcher_count were absent,
        // only danmaku_view would be reported.
        break missingId;
      }

      id = R.id.comment_channel_container;
      ConstraintLayout commentChannelContainer = rootView.findViewById(id);
      if (commentChannelContainer == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.grab_a_seat_list_view;
      RecyclerView grabASeatListView = rootView.findViewById(id);
      if (grabASeatListView == null) {
        break missingId;
      }

      id = R.id.guide_line_pk_bottom_line;
      // Each later lookup overwrites id before searching, so the reported name always matches the
      // lookup that failed.
      Guideline guideLinePkBottomLine = rootView.findViewById(id);
      if (guideLinePkBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_exit_studio;
      FuroImageButton ivExitStudio = rootView.findViewById(id);
      if (ivExitStudio == null) {
        break missingId;
      }

      id = R.id.iv_fans_channel_new_msg_hint;
      AppCompatImageView ivFansChannelNewMsgHint = rootView.findViewById(id);
      if (ivFansChannelNewMsgHint == null) {
        break missingId;
      }

      id = R.id.iv_public_channel_new_msg_hint;
      AppCompatImageView ivPublicChannelNewMsgHint = rootView.findViewById(id);
      if (ivPublicChannelNewMsgHint == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      AppCompatImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_comment_container;
      ConstraintLayout layoutCommentContainer = rootView.findViewById(id);
      if (layoutCommentContainer == null) {
        break missingId;
      }

      id = R.id.live_room_middle_right_recycler;
      RecyclerView liveRoomMiddleRightRecycler = rootView.findViewById(id);
      if (liveRoomMiddleRightRecycler == null) {
        break missingId;
      }

      id = R.id.live_studio_author_assignment_view;
      // Views from the SDK view library are found the same way as module views; only the ID and
      // the cast type differ.
      LiveStudioAuthorAssignmentView liveStudioAuthorAssignmentView = rootView.findViewById(id);
      if (liveStudioAuthorAssignmentView == null) {
        break missingId;
      }

      id = R.id.live_studio_author_view;
      LiveStudioAuthorView liveStudioAuthorView = rootView.findViewById(id);
      if (liveStudioAuthorView == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_bar;
      LiveStudioBottomBar liveStudioBottomBar = rootView.findViewById(id);
      if (liveStudioBottomBar == null) {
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

      id = R.id.live_studio_fans_comment_list_view;
      LiveStudioCommentListView liveStudioFansCommentListView = rootView.findViewById(id);
      if (liveStudioFansCommentListView == null) {
        break missingId;
      }

      id = R.id.live_studio_live_corner_view;
      // The declared type must match the class used in the layout for this ID, or the cast fails
      // as noted above.
      LiveViewPagerComponent liveStudioLiveCornerView = rootView.findViewById(id);
      if (liveStudioLiveCornerView == null) {
        break missingId;
      }

      id = R.id.live_studio_loudspeaker_view;
      LiveStudioLoudspeakerView liveStudioLoudspeakerView = rootView.findViewById(id);
      if (liveStudioLoudspeakerView == null) {
        break missingId;
      }

      id = R.id.live_studio_user_join_view;
      LiveStudioUserJoinView liveStudioUserJoinView = rootView.findViewById(id);
      if (liveStudioUserJoinView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView liveStudioWatcherListView = rootView.findViewById(id);
      if (liveStudioWatcherListView == null) {
        break missingId;
      }

      id = R.id.praise_bubbleView;
      // This ID mixes underscore and camelCase segments; the R field name must match the layout's
      // ID exactly.
      BubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = R.id.space_top_2;
      // spaceTop2 and spaceTopOne come from two different IDs, so both must exist in the layout.
      Space spaceTop2 = rootView.findViewById(id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = R.id.tv_fans_channel;
      AppCompatCheckedTextView tvFansChannel = rootView.findViewById(id);
      if (tvFansChannel == null) {
        break missingId;
      }

      id = R.id.tv_public_channel;
      AppCompatCheckedTextView tvPublicChannel = rootView.findViewById(id);
      if (tvPublicChannel == null) {
        break missingId;
      }

      id = R.id.tv_watcher_count;
      // Last required lookup; past this check all 27 child references are non-null.
      AppCompatTextView tvWatcherCount = rootView.findViewById(id);
      if (tvWatcherCount == null) {
        break missingId;
      }

      // The 27 child views are passed in the same order as the constructor parameters; swapping
      // two of the same type, such as the two comment lists, would compile but bind the wrong
      // views.
      return new IncludeLiveStudioStreamerViewsBinding((View) rootView, anchorRedEnvelopeView,
          commentChannelContainer, danmakuView, grabASeatListView, guideLinePkBottomLine,
          ivExitStudio, ivFansChannelNewMsgHint, ivPublicChannelNewMsgHint, ivWatermark,
          layoutCommentContainer, liveRoomMiddleRightRecycler, liveStudioAuthorAssignmentView,
          liveStudioAuthorView, liveStudioBottomBar, liveStudioCommentListView,
          liveStudioContributionView, liveStudioFansCommentListView, liveStudioLiveCornerView,
          liveStudioLoudspeakerView, liveStudioUserJoinView, liveStudioWatcherListView,
          praiseBubbleView, spaceTop2, spaceTopOne, tvFansChannel, tvPublicChannel, tvWatcherCount);
    }
    // getResourceName returns the full "package:type/entry" form for the failing ID; a local
    // variable may share the label's name because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
