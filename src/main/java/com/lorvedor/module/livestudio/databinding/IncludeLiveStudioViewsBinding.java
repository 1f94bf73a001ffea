/*
 * Gives typed, null-checked references to the child views of the include_live_studio_views layout,
 * such as the comment lists, bottom bar, watcher list and channel tabs. inflate adds that layout
 * straight into a caller-supplied parent and then passes the parent itself to bind. bind finds
 * each of the 31 views by id under the given root. It builds the instance through the private
 * constructor only if every lookup succeeds, so each public field of a returned binding is
 * non-null. The fields are final and nothing else is stored, so a binding stays tied to the view
 * tree it was made from.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioGameViewContainer;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.RedEnvelopesView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorAssignmentView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;

public final class IncludeLiveStudioViewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConvenientBanner activitySlider;

  @NonNull
  public final RedEnvelopesView anchorRedEnvelopeView;

  @NonNull
  public final ConstraintLayout commentChannelContainer;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final RecyclerView grabASeatListView;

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

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  /**
   * Shares its class with liveStudioCommentListView, and the two are told apart only by their ids,
   * so swapping those ids in the layout would still bind without error.
   */
  @NonNull
  public final LiveStudioCommentListView liveStudioFansCommentListView;

  @NonNull
  public final LiveStudioGameViewContainer liveStudioGameContainer;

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

  @NonNull
  public final RewardReceiveView receiveLuckyView;

  /**
   * Declared as the platform android.widget.Space while spaceTop2 and spaceTopOne use the
   * androidx.legacy class; each type must match the class the layout declares for that id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spaceRight;

  /**
   * Written with its full name because the short name Space already refers to the imported
   * platform class.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceTop2;

  @NonNull
  public final androidx.legacy.widget.Space spaceTopOne;

  /**
   * tvFansChannel and tvPublicChannel share a class, as do ivFansChannelNewMsgHint and
   * ivPublicChannelNewMsgHint; bind tells each pair apart only by the id it looks up.
   */
  @NonNull
  public final AppCompatCheckedTextView tvFansChannel;

  @NonNull
  public final AppCompatCheckedTextView tvPublicChannel;

  @NonNull
  public final AppCompatTextView tvWatcherCount;

  /**
   * Private, so bind is the only way to obtain an instance and every argument has passed its null
   * check first. Several parameters share a type, for example three AppCompatImageView, two
   * RecyclerView and two ConstraintLayout, so arguments passed out of order would still compile
   * and silently bind the wrong views.
   */
  private IncludeLiveStudioViewsBinding(@NonNull View rootView,
      @NonNull ConvenientBanner activitySlider, @NonNull RedEnvelopesView anchorRedEnvelopeView,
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
      @NonNull LiveStudioGameViewContainer liveStudioGameContainer,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull LiveStudioUserJoinView liveStudioUserJoinView,
      @NonNull LiveStudioWatcherListView liveStudioWatcherListView,
      @NonNull BubbleView praiseBubbleView, @NonNull RewardReceiveView receiveLuckyView,
      @NonNull Space spaceRight, @NonNull androidx.legacy.widget.Space spaceTop2,
      @NonNull androidx.legacy.widget.Space spaceTopOne,
      @NonNull AppCompatCheckedTextView tvFansChannel,
      @NonNull AppCompatCheckedTextView tvPublicChannel, @NonNull AppCompatTextView tvWatcherCount) {
    // Stores the references as given; no view is looked up, measured or changed here.
    this.rootView = rootView;
    this.activitySlider = activitySlider;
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
    this.liveStudioGameContainer = liveStudioGameContainer;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.liveStudioUserJoinView = liveStudioUserJoinView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.receiveLuckyView = receiveLuckyView;
    this.spaceRight = spaceRight;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.tvFansChannel = tvFansChannel;
    this.tvPublicChannel = tvPublicChannel;
    this.tvWatcherCount = tvWatcherCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever was passed to bind without further checks; for an instance made by inflate
    // that is the parent, which may also hold views that are not from this layout.
    return rootView;
  }

  @NonNull
  public static IncludeLiveStudioViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime; this check fails fast with the
    // message "parent" before any inflation, since the lookups below need parent as their starting
    // point.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no third argument, inflate attaches the new views to parent; its
    // return value is not used because bind starts from parent directly.
    inflater.inflate(R.layout.include_live_studio_views, parent);
    // bind searches all of parent, including views it held before this call, so an earlier child
    // sharing one of these ids could be found first and bound in place of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static IncludeLiveStudioViewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.activity_slider;
      // findViewById is generic, so a view that has this id but a different class throws
      // ClassCastException on this assignment rather than taking the missing-view path.
      ConvenientBanner activitySlider = rootView.findViewById(id);
      if (activitySlider == null) {
        break missingId;
      }

      id = R.id.anchor_red_envelope_view;
      RedEnvelopesView anchorRedEnvelopeView = rootView.findViewById(id);
      if (anchorRedEnvelopeView == null) {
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
      // A Guideline draws nothing itself, yet it is required like every other view here, so a
      // layout without guide_line_pk_bottom_line fails the bind.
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

      id = R.id.live_studio_game_container;
      LiveStudioGameViewContainer liveStudioGameContainer = rootView.findViewById(id);
      if (liveStudioGameContainer == null) {
        break missingId;
      }

      id = R.id.live_studio_live_corner_view;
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
      BubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = R.id.receive_lucky_view;
      RewardReceiveView receiveLuckyView = rootView.findViewById(id);
      if (receiveLuckyView == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = rootView.findViewById(id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.space_top_2;
      androidx.legacy.widget.Space spaceTop2 = rootView.findViewById(id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      androidx.legacy.widget.Space spaceTopOne = rootView.findViewById(id);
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
      AppCompatTextView tvWatcherCount = rootView.findViewById(id);
      if (tvWatcherCount == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned views; the argument list follows the
      // constructor's parameter order exactly.
      return new IncludeLiveStudioViewsBinding(rootView, activitySlider, anchorRedEnvelopeView,
          commentChannelContainer, danmakuView, grabASeatListView, guideLinePkBottomLine,
          ivExitStudio, ivFansChannelNewMsgHint, ivPublicChannelNewMsgHint, ivWatermark,
          layoutCommentContainer, liveRoomMiddleRightRecycler, liveStudioAuthorAssignmentView,
          liveStudioAuthorView, liveStudioBottomBar, liveStudioCommentListView,
          liveStudioContributionView, liveStudioFansCommentListView, liveStudioGameContainer,
          liveStudioLiveCornerView, liveStudioLoudspeakerView, liveStudioUserJoinView,
          liveStudioWatcherListView, praiseBubbleView, receiveLuckyView, spaceRight, spaceTop2,
          spaceTopOne, tvFansChannel, tvPublicChannel, tvWatcherCount);
    }
    // Example: if activity_slider, anchor_red_envelope_view and comment_channel_container are
    // found but danmaku_view is not, id equals R.id.danmaku_view here, and getResourceName turns
    // it into its package:type/name form for the message; none of the later lookups ran.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers must catch that type to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
