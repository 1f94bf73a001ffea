/*
 * Binds the activity_streamer layout and gathers twelve child views under one root. inflate builds
 * the tree and hands it to bind, which resolves each id in a fixed order, stops at the first one
 * not found, and throws a NullPointerException naming it. Only after all twelve are found is the
 * root cast to ConstraintLayout and the instance built, so a finished binding holds no null field.
 * Most fields are typed to view classes from this module and its libraries, so the XML must
 * declare each id on an element of the matching class.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.module.livestudio.view.LevelNoticeAnimationView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.pusher.view.PusherPreviewView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;

public final class ActivityStreamerBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and every public field was found in its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id cl_living on its own, so it is a separate field from rootView.
   */
  @NonNull
  public final FitsSystemWindowsConstraintLayout clLiving;

  /**
   * A plain FrameLayout found by id frame_layout_live_prepare.
   */
  @NonNull
  public final FrameLayout frameLayoutLivePrepare;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final InputPanelView inputPanelView;

  @NonNull
  public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  @NonNull
  public final LevelNoticeAnimationView levelAnimView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  /**
   * Typed to a class from the live pusher library, so the element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final PusherPreviewView pusherPreviewView;

  @NonNull
  public final LiveStudioTopWayEnterView topRankLoudspeaker;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  @NonNull
  public final LiveStudioGiftFloatingScreen viewGiftFloating;

  /**
   * Private, so bind is the only way to build an instance; the arguments come in the same order
   * bind looked them up, and each has already been checked against null.
   */
  private ActivityStreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitsSystemWindowsConstraintLayout clLiving,
      @NonNull FrameLayout frameLayoutLivePrepare, @NonNull GiftPlayerView giftPlayerView,
      @NonNull InputPanelView inputPanelView,
      @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer,
      @NonNull LevelNoticeAnimationView levelAnimView, @NonNull LiveStatusView liveStatusView,
      @NonNull LiveStudioPKView liveStudioPkView, @NonNull PusherPreviewView pusherPreviewView,
      @NonNull LiveStudioTopWayEnterView topRankLoudspeaker,
      @NonNull UserJoinAnimationView userJoinAnimationView,
      @NonNull LiveStudioGiftFloatingScreen viewGiftFloating) {
    this.rootView = rootView;
    this.clLiving = clLiving;
    this.frameLayoutLivePrepare = frameLayoutLivePrepare;
    this.giftPlayerView = giftPlayerView;
    this.inputPanelView = inputPanelView;
    this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
    this.levelAnimView = levelAnimView;
    this.liveStatusView = liveStatusView;
    this.liveStudioPkView = liveStudioPkView;
    this.pusherPreviewView = pusherPreviewView;
    this.topRankLoudspeaker = topRankLoudspeaker;
    this.userJoinAnimationView = userJoinAnimationView;
    this.viewGiftFloating = viewGiftFloating;
  }

  /**
   * Returns the root given to bind, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; the flag below decides, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // For example, if cl_living through live_status_view are all found but live_studio_pk_view is
    // not, the break leaves id at R.id.live_studio_pk_view, the later ids are never searched, and
    // the message names live_studio_pk_view.
    missingId: {
      id = R.id.cl_living;
      // findViewById checks the root and its descendants; a view with this id of another class
      // throws ClassCastException at this assignment rather than reaching the null test.
      FitsSystemWindowsConstraintLayout clLiving = rootView.findViewById(id);
      if (clLiving == null) {
        break missingId;
      }

      id = R.id.frame_layout_live_prepare;
      FrameLayout frameLayoutLivePrepare = rootView.findViewById(id);
      if (frameLayoutLivePrepare == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = rootView.findViewById(id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      InputPanelView inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.layout_rainy_envelop_container;
      RainyEnvelopViewContainer layoutRainyEnvelopContainer = rootView.findViewById(id);
      if (layoutRainyEnvelopContainer == null) {
        break missingId;
      }

      id = R.id.level_anim_view;
      LevelNoticeAnimationView levelAnimView = rootView.findViewById(id);
      if (levelAnimView == null) {
        break missingId;
      }

      id = R.id.live_status_view;
      LiveStatusView liveStatusView = rootView.findViewById(id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = rootView.findViewById(id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.pusher_preview_view;
      PusherPreviewView pusherPreviewView = rootView.findViewById(id);
      if (pusherPreviewView == null) {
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

      // The root is cast only after all twelve lookups succeed, so a root of another class throws
      // ClassCastException at this point.
      return new ActivityStreamerBinding((ConstraintLayout) rootView, clLiving,
          frameLayoutLivePrepare, giftPlayerView, inputPanelView, layoutRainyEnvelopContainer,
          levelAnimView, liveStatusView, liveStudioPkView, pusherPreviewView, topRankLoudspeaker,
          userJoinAnimationView, viewGiftFloating);
    }
    // Turns the int id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
