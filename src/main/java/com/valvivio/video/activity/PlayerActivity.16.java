package com.valvivio.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.AttentionDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchAudienceDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.LiveRcvShoppingDialog;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.dialog.RiceRollContributorListDialog;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.live.fragment.LiveSignInFragment;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MarqueeView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view_new.marqueeview.SurfaceMarqueeView;
import java.util.ArrayList;
import java.util.List;

// 视频播放页面
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    protected String mVideoId = "";
    protected Preferences mPref;
    public VideoEntity2 mCurrentVideo; //追踪当前视频信息
    public boolean mIsRecording;
    protected LiveRoomConfig mLiveRoomConfig;
    protected MarqueeView marqueeView;
    protected SurfaceMarqueeView hornMarqueeView;
    protected View mLoadingView;
    protected LotteryDrawView mLotteryDrawView;
    //直播间的结束状态
    private View mPlayEndView;
    private AttentionDialog attentionDialog;
    private GrabBenchAudienceDialog grabBenchAudienceDialog;
    private ChangeLivePriceCountDownDialog priceCountDownDialog;
    private RiceRollContributorListDialog mContributorListDialog;
    private LiveSignInFragment mLiveSignInFragment;
    private VideoPrepareEntity mPrepareEntity;
    private MediaController mMediaController;
    private LiveRoomManager mLiveRoomManager;
    private HotLiveFlipManager mHotLiveFlipManager;
    private View mPlayEndViewLive;
    private Dialog mNetworkInvalidDialog;
    private boolean isFromCategoryVideoList;


    private boolean mAllowFlipVideo = false;
    private boolean mIsFromHotLive = false;
    private boolean mIsRollScreen = false;

    // 直播状态
    private int mLiveStatus = -1;
    private String RecordHeadPhonto;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public boolean isShowRecharge = false;
    private GuideTipView giftTipView;
    private GuideTipView guideTipViewFocus;

    private OrientationStatusView bottomActionBarStatusView;
    protected PublishRedPackDialog publishRedPackDialog;
    protected OpenRedPackDialog openCDEnvelopDialog, openLimitEnvelopDialog;
    protected OpenRedPackDetailDialog detailRedPackDialog;
    protected GameView mGameView;
    /**
     * Starts as an empty list, so the size checks in onClick never meet null.
     */
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    protected LivePrepareConfig mLiveConfig;
    protected long mRiceRollCount;
    protected long mRoomRiceRollCount;

    private boolean isRedPackShouldShow = true;

    /**
     * Tears down a running room before an end screen appears. It clears the solo-prepare flag and
     * red-pack visibility, and dismisses the price countdown and all red-pack dialogs. It also
     * closes popups, chat, input, loading and guard views and forces portrait.
     */
    protected void showPlayEndView(final VideoEntity2 user) {
        YZBApplication.getApp().setPrepareSolo(false);
        isRedPackShouldShow = false;
        if (priceCountDownDialog != null && priceCountDownDialog.isShowing()) {
            priceCountDownDialog.dismiss();
        }

        // 1: 直播中
        if (mHotLiveFlipManager != null && user != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
            mHotLiveFlipManager.removeVideoById(user.getVid());
        }
        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }
        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }
        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }
        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }
        closeDialog();
        hideLivingView();
        hideUserPopupView();
        // If a game view is visible and this device is not recording, the method returns here
        // after showEmptyLiveRoom(). No end view is inflated, and the chat, loading and guard
        // views and the orientation stay as they were.
        if (null != mGameView && mGameView.getVisibility() == View.VISIBLE && !mIsRecording) {
            showEmptyLiveRoom();
            return;
        }
        FrameGiftManager.INSTANCE.setFrameVisible(View.INVISIBLE);
        hideChatInfoView();
        hideInputMethod();
        hideLiveRoomBackground();
        hideLoadingView();
        hideGuardView();
        changeScreenOrientationPortait();
        // isliving is true only when the room config says live and the ended video's name differs
        // from the user number stored in Preferences. It decides which of the two end views is
        // used below.
        final boolean isliving = mLiveRoomConfig != null && mLiveRoomConfig.isLive() && !user.getName().equals(Preferences.getInstance(this).getUserNumber());
        Logger.e("直播异常", " isliving ---> " + isliving);
        // The room manager is created on the first end and reused on later ones with the new
        // video. One instance therefore serves every video shown in this activity.
        if (mLiveRoomManager == null) {
            mLiveRoomManager = new LiveRoomManager(this, user, mRoomManagerListener);
            Logger.e("直播异常", " ---> mLiveRoomManager == null");
        } else {
            mLiveRoomManager.setCurrentVideo(user);
            Logger.e("直播异常", " ---> mLiveRoomManager.setCurrentVideo(mCurrentVideo);");
        }

        if (mMediaController != null) {
            mMediaController.hide();
            Logger.e("直播异常", " ---> mMediaController != null");
            if (bottomActionBarStatusView != null) {
                bottomActionBarStatusView.show();
            }

            if (mMediaController.getPopupWindow() != null && mMediaController.getPopupWindow().isShowing()) {
                mMediaController.getPopupWindow().dismiss();
            }
        }
        Logger.e("直播异常", " isliving ---> " + isliving + " mIsRollScreen --> " + mIsRollScreen + " !mAllowFlipVideo --> " + !mAllowFlipVideo);
        if (FlavorUtils.isFuRong()) {
            showFuRongLiveEndingPopup();
        } else {
            // The live_end_view_stub view is used when not living and either roll-screen is off or
            // flipping is allowed. Every other combination uses live_end_view_stub_new.
            if (!isliving && (!mIsRollScreen || mAllowFlipVideo)) {
                if (mPlayEndViewLive == null) {
                    Logger.e("直播异常", " ---> mPlayEndViewLive == null");
                    // A ViewStub can be inflated only once, after which it leaves the hierarchy.
                    // The inflated view is kept in the field, and later calls only make it visible
                    // again.
                    mPlayEndViewLive = ((ViewStub) findViewById(R.id.live_end_view_stub)).inflate();
                    mPlayEndViewLive.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The end view consumes touches so they don't reach the player
                            // beneath. When roll-screen and flipping are both on, it returns false
                            // so the gesture can pass through.
                            return !(mIsRollScreen && mAllowFlipVideo);
                        }
                    });

                    final View statusView = mPlayEndViewLive.findViewById(R.id.live_end_status);
                    if (statusView != null) {
                        setStatusHeight(statusView);
                    }
                } else {
                    mPlayEndViewLive.setVisibility(View.VISIBLE);
                    Logger.e("直播异常", " ---> mPlayEndViewLive.setVisibility(View.VISIBLE);");
                }
                // The last argument is true only when the video limit type is 7.
                mLiveRoomManager.showPlayEndView(mPlayEndViewLive, mRoomRiceRollCount, RecordHeadPhonto, mLiveConfig.getVideoLimitType() == 7);
            } else {
                if (mPlayEndView == null) {
                    Logger.e("直播异常", " ---> mPlayEndView == null");
                    mPlayEndView = ((ViewStub) findViewById(R.id.live_end_view_stub_new)).inflate();
                    mPlayEndView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return !(mIsRollScreen && mAllowFlipVideo);
                        }
                    });

                    final View statusView = mPlayEndView.findViewById(R.id.live_end_new_status);
                    if (statusView != null) {
                        setStatusHeight(statusView);
                    }
                } else {
                    mPlayEndView.setVisibility(View.VISIBLE);
                    Logger.e("直播异常", " ---> mPlayEndView.setVisibility(View.VISIBLE);");
                }
                // Without a flip manager the new end view is still shown, but showLivePlayEndView
                // is never called to fill it.
                if (mHotLiveFlipManager != null) {
                    Logger.e("直播异常", " ---> mHotLiveFlipManager != null");
                    mLiveRoomManager.showLivePlayEndView(mPlayEndView, mRoomRiceRollCount, (mIsRollScreen && mAllowFlipVideo), mIsFromHotLive, null, mLiveStatus);
                }
            }
        }
    }

    private void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both dialogs are nulled after dismiss, so the next use builds a fresh instance. The
     * grab-bench dialog gets cleanAndFinish() before it is dismissed.
     */
    private void closeDialog() {
        if (grabBenchAudienceDialog != null) {
            grabBenchAudienceDialog.cleanAndFinish();
            grabBenchAudienceDialog.dismiss();
            grabBenchAudienceDialog = null;
        }
        if (attentionDialog != null) {
            attentionDialog.dismiss();
            attentionDialog = null;
        }
    }

    /**
     * Nothing is shown while the activity is finishing. The dialog is built once and reused, and
     * its only button calls refreshAndFinish().
     */
    protected void showNetworkInvalidDialog() {
        if (isFinishing()) {
            return;
        }
        if (mNetworkInvalidDialog == null) {
            mNetworkInvalidDialog = DialogUtil.getOneButtonDialog(this,
                    getResources().getString(R.string.no_network_dialog), false,
                    false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshAndFinish();
                        }
                    });
        }
        mNetworkInvalidDialog.show();
    }

    /**
     * isShown() needs this view and all its ancestors to be visible. Only the newer end view is
     * checked here, not mPlayEndViewLive.
     */
    protected boolean isPlayEndViewShow() {
        return mPlayEndView != null && mPlayEndView.isShown();
    }

    protected void hideNetworkInvalidView() {
        View view = findViewById(R.id.net_error_tv);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * result is a string resource id. A value of 0 or less keeps the current text and only makes
     * the view visible.
     */
    protected void showNetworkInvalidView(int result) {
        TextView view = (TextView) findViewById(R.id.net_error_tv);
        if (view != null) {
            if (result > 0) {
                view.setText(result);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View view) {
        final int vId = view.getId();
        switch (vId) {
            case R.id.player_bottom_chat_btn:
                showChatViewDialog(null, null, true);
                break;
            case R.id.player_bottom_room_chat_btn:
            case R.id.player_bottom_room_chat_btn_landscape:
                hideMoreBtnLayout();
                showChatViewDialog(null, null, true);
                break;

            case R.id.player_bottom_comment_btn:
            case R.id.player_bottom_comment_btn_landscape:
                showCommentTextBox();
                break;
            case R.id.player_bottom_home_btn:
                refreshAndFinish();
                break;
            case R.id.player_user_logo_iv:
                if (mCurrentVideo != null) {
                    showUserInfoPopUpView(mIsRecording ? mPref.getUserNumber() : mCurrentVideo.getName());
                }
                break;
            case R.id.player_anchor_follow_tv:
                if (guideTipViewFocus != null) {
                    guideTipViewFocus.setVisibility(View.GONE);
                }
                attentionApi(null);
                break;
            case R.id.iv_guard:
                showGuardViewDialog(-1);
                break;
            case R.id.live_gift_iv:
            case R.id.live_gift_iv_landscape:
                if (!isShowRecharge) {
                    showGiftDialog();
                } else {
                    showRechardDialog();
                }
                break;
            case R.id.live_room_gift_iv:
                if (giftTipView != null) {
                    giftTipView.setVisibility(View.GONE);
                }
                break;
            // 送红包入口
            case R.id.live_room_send_red_pack_iv:
                if (publishRedPackDialog == null) {
                    // Uses mVideoId when it is non-empty, otherwise the current video's vid. With
                    // no current video it falls back to mVideoId even if empty. The dialog is
                    // built once, so a later id change does not reach it.
                    String vId2 = !TextUtils.isEmpty(mVideoId) ? mVideoId : (mCurrentVideo != null ? mCurrentVideo.getVid() : mVideoId);
                    publishRedPackDialog = new PublishRedPackDialog(this, vId2);
                }
                publishRedPackDialog.show();
                break;
            // 关闭房间
            case R.id.live_close_iv:
                // The marquee views are stopped, cleared and nulled before leaving the room.
                if (marqueeView != null) {
                    marqueeView.stopAnimation();
                    marqueeView = null;
                }
                if (hornMarqueeView != null) {
                    hornMarqueeView.setText("");
                    hornMarqueeView.stopScroll();
                    hornMarqueeView.setVisibility(View.GONE);
                    hornMarqueeView = null;
                }
                closeAgoraSDK();
                refreshAndFinish();

                // When the room was opened from a push or a share, the homepage is restarted after
                // finishing.
                if (getIntent().getBooleanExtra("extra_is_push", false) || getIntent().getBooleanExtra("extra_is_share", false)) {
                    reStartHomepage();
                }
                break;

            case R.id.player_bottom_game_btn:
            case R.id.player_bottom_game_btn_landscape:
                hideMoreBtnLayout();
                // The game toolbar opens only if a game view exists, the game list is non-empty
                // and the view is hidden. With an empty list and a hidden view the low-level toast
                // shows instead. If the view is already visible nothing happens.
                if (mGameView != null && mGameLists.size() > 0 && mGameView.getVisibility() != View.VISIBLE) {
                    showGameToolbars();
                } else {
                    if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                        SingleToast.show(PlayerActivity.this, this.getString(R.string.level_too_low));
                    }
                }
                break;
            case R.id.iv_vertical_screen:
                changeScreenOrientation();
                break;
            case R.id.good_buy_iv:
                new LiveRcvShoppingDialog(mActivity, mCurrentVideo.getAnchor_mall(), mCurrentVideo.getName(), mIsRecording).show();
                break;
            case R.id.player_bottom_progress_btn:
            case R.id.player_bottom_progress_btn_landscape:
                toggleProgressBar(true);
                break;
            case R.id.player_bottom_more_btn:
            case R.id.player_bottom_more_btn_landscape:
                // Landscape is switched back to portrait before the more dialog opens.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeScreenOrientationPortait();
                }
                showMoreDialog();
                break;

            case R.id.player_bottom_room_lottery_btn_landscape:
            case R.id.player_bottom_room_lottery_btn:
            case R.id.tv_living_icon_lottery_more:
                hideMoreBtnLayout();
                VideoEntity2 entity = mCurrentVideo;
                String vid;
                if (entity != null) {
                    vid = entity.getVid();
                } else {
                    // Without a current video, the lottery uses the room config's name as its id.
                    vid = mLiveRoomConfig.getName();
                }
                mLotteryDrawView.show(vid);
                // The lottery view gets its landscape layout only when the stored orientation
                // field says landscape, not the live configuration.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mLotteryDrawView.showLandsacape();
                }
                break;
            case R.id.player_bottom_memeda_btn:
            case R.id.player_bottom_memeda_landscape:
                sendMemedaGift();
                break;
            case R.id.player_bottom_clean_btn:
                // The clean button's selected state is the toggle. Selecting it hides the controls
                // and deselecting shows them again.
                if (!findViewById(R.id.player_bottom_clean_btn).isSelected()) {
                    findViewById(R.id.player_bottom_clean_btn).setSelected(true);
                    SingleToast.show(this, R.string.return_to_comment_pattern);
                    hideControlView();
                } else {
                    findViewById(R.id.player_bottom_clean_btn).setSelected(false);
                    SingleToast.show(this, R.string.return_to_comment_pattern);
                    showControlView();
                }
                break;
            case R.id.rice_roll_count_tv:
                // The contributor list opens only when the rice-roll count is positive. A new
                // dialog is built on every tap.
                if (mRiceRollCount > 0) {
                    mContributorListDialog = new RiceRollContributorListDialog(this, mCurrentVideo.getName(), getResources().getConfiguration().orientation, mLiveRoomConfig.isLive(), mCurrentVideo.getVid());
                    mContributorListDialog.show();
                }
                break;
            // A new sign-in fragment is created on every tap.
            case R.id.iv_sign:
                mLiveSignInFragment = new LiveSignInFragment();
                String id;
                if (mCurrentVideo != null) {
                    id = mPrepareEntity.getVid();
                } else if (mLiveRoomConfig != null) {
                    // Without a current video the room config name is used, and an empty id is
                    // passed when neither is available.
                    id = mLiveRoomConfig.getName();
                } else {
                    id = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("vid", id);
                mLiveSignInFragment.setArguments(bundle);
                mLiveSignInFragment.show(getFragmentManager(), "");
                break;
            case R.id.iv_close_game:
                closeGame();
                break;
            case R.id.fl_pk:
                onPkButtonClick();
                break;
            case R.id.player_bottom_portrait_screen_btn:
            case R.id.player_bottom_portrait_screen_btn_landscape:
                changeScreenOrientation();
                break;
            case R.id.tv_living_icon_game_more:
                hideMoreBtnLayout();
                if (mGameView != null && mGameLists.size() > 0 && mGameView.getVisibility() != View.VISIBLE) {
                    showGameToolbars();
                } else {
                    if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                        SingleToast.show(PlayerActivity.this, this.getString(R.string.level_too_low));
                    }
                }
                break;
            case R.id.tv_living_icon_letter_more:
                hideMoreBtnLayout();
                showChatViewDialog(null, null, true);
                break;
        }
    }
}
