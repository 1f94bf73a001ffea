package com.valvivio.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.brivatix.common.util.StringUtils;
import com.brivatix.network.bean.RecommendUserLiveEntity;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.GameInPlayerAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.callback.OnClickListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.LiveRecommendDialog;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;
import com.valvivio.video.view.landscape.OrientationStatusView;
import java.util.ArrayList;
import java.util.List;

/**
 * Player screen for live and recorded videos. It manages the in-room game panel, the layout for
 * each orientation, back navigation through dialogs and the floating window, and the chat server
 * connection.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    public boolean mIsRecording;

    protected String mVideoId = "";
    private boolean mAllowFlipVideo = false;
    private boolean mIsRollScreen = false;
    public VideoEntity2 mCurrentVideo;
    private ViewGroup mOperationView;
    public LiveCommentManager mLiveCommentManager;
    protected RecyclerView mCommentListView;

    protected ConvenientBanner mActivityslider;

    private String mPlayUrl = "";
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;

    private KSYTextureView mKsVideoView;

    private MediaController mMediaController;

    protected MyHandler mHandler;

    private View mPayPreView;

    private boolean mIsLivingEnd;

    private RecyclerView mRcvGiftQuantity;

    private ViewGroup gameRunwayLayout;

    protected ImageView mGoodBuyIv;

    private ImageView iv_gameTop;

    private View live_operation;
    private ImageView mHorizontalScreenIv;
    private boolean mIsFlip;

    private List<LiveActivityEntity> mActivityList;

    private int pkStatus;

    private List<OrientationStatusView> statusViews = new ArrayList<>();


    /**
     * Screen orientation: 1 portrait, 2 landscape
     */
    public int orientation = 1;
    private boolean isHorizontalScreen = false;

    private RelativeLayout.LayoutParams bottomActionBarParams;
    private OrientationStatusView bottomActionBarStatusView;
    private OrientationStatusView bottomProgressBtnStatusView;
    private OrientationStatusView bottomPortraitScreenStatusView;


    private RecyclerView fansGroupPoolRV;


    private RelativeLayout rlGame;
    protected GameView mGameView;
    private RecyclerView mRecyclerGame;
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    private GameInPlayerEntity mGameEntity;
    private RelativeLayout bottomActionBar;
    private boolean mBackPressed;

    private View rootView;

    private LiveRecommendDialog mLiveRecommendDialog;

    private boolean isClickToOtherRoom;

    private String mExtra;

    private VideoPrepareEntity mPrepareEntity;

    protected GraffitiDisplayView graffiti_display_view;


    protected Preferences mPref;
    protected LiveRoomConfig mLiveRoomConfig;
    protected BubbleView mBubbleView;
    protected ChatHelper mChatHelper;
    protected Dialog mUserInfoDialog;

    /**
     * Does nothing while a game is already running. If mGameLists is null it only requests the
     * data and returns, so the panel opens on a later call. The grid is padded to 8 entries, and
     * padded entries have no name and ignore clicks.
     */
    protected void showGameToolbars(final boolean isFromLiving) {
        if (mGameView.getVisibility() == View.VISIBLE){
            return;
        }

        if(mGameLists == null){
            getGameData();
            return;
        }

        // pad the game grid up to 8 cells
        if(mGameLists.size()<8){
            // Padding is added to mGameLists itself, so it stays for later calls. For example, 5
            // games get 3 blank entries, and 8 or more get none.
            int mustAdd = 8 - mGameLists.size();
            for (int i = 0; i < mustAdd; i++) {
                mGameLists.add(new GameInPlayerEntity());
            }
        }

        rlGame.setVisibility(View.VISIBLE);

        if(bottomActionBarStatusView!= null){
            bottomActionBarStatusView.hide();
        }

        ImageView mIvCloseGame = findViewById(R.id.iv_close_game);
        if(mIvCloseGame!=null){
            mIvCloseGame.setOnClickListener(this);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlGame.getLayoutParams();
        if (orientation == 2) {
            params.height = ViewUtil.getScreenWidthInt(this);
            params.width = ViewUtil.getScreenWidthInt(this) / 2;
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // In portrait the panel height is screen width / 1.4. For example, 1080 px gives 771
            // px. The comment list margin is 1080 / 1.4 - 10 = 761 px, so the comments stay above
            // the panel.
            params.height = (int) (ViewUtil.getScreenWidth(this) / 1.4);
            LinearLayout.LayoutParams bigmentParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            bigmentParams.bottomMargin = (int) (ViewUtil.getScreenWidth(this) / 1.4 - 10);
            mCommentListView.setLayoutParams(bigmentParams);
        }

        // Closing the game undoes the layout changes made on opening: the action bar is shown
        // again, the comment margin is set back to 0, and the bottom bar returns to 12dp.
        mGameView.setListener(new GameView.OnCloseListener() {
            @Override
            public void close() {

                if(bottomActionBarStatusView!=null){
                    bottomActionBarStatusView.show();
                }


                LinearLayout.LayoutParams bigmentParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
                bigmentParams.bottomMargin = 0;
                mCommentListView.setLayoutParams(bigmentParams);

                moveDownBottomBar();
                resetLayoutWhenKeyboardClosed();
                isGame(false);
            }
        });

        rlGame.setLayoutParams(params);
        rlGame.setVisibility(View.VISIBLE);

        mRecyclerGame = findViewById(R.id.recycle_game);
        // With 4 columns, the 8 padded entries form two full rows.
        mRecyclerGame.setLayoutManager(new GridLayoutManager(PlayerActivity.this, 4));
        final GameInPlayerAdapter gameInPlayerAdapter = new GameInPlayerAdapter(PlayerActivity.this, mGameLists);
        mRecyclerGame.setAdapter(gameInPlayerAdapter);
        gameInPlayerAdapter.setListener(new OnClickListener<GameInPlayerEntity>() {
            @Override
            public void click(GameInPlayerEntity gameInPlayerEntity) {
                if(TextUtils.isEmpty(gameInPlayerEntity.getName())){
                    return;
                }

                mGameEntity = gameInPlayerEntity;

                // When the panel is opened from a live stream, only the game whose name equals
                // R.string.ddz can start. Any other game shows a toast instead.
                if (isFromLiving && !getString(R.string.ddz).equals(gameInPlayerEntity.getName())) {

                    SingleToast.show(PlayerActivity.this, getString(R.string.is_recorder_cant_game));

                } else {

                    showWebView(isFromLiving);
                }
            }
        });

    }

    /**
     * Hides the grid and starts the chosen game. The user from YZBApplication.getUser_2() and
     * mCurrentVideo are dereferenced without a check, so both must be set before this runs.
     */
    private void showWebView(boolean isFromLiving){
        // INVISIBLE rather than GONE, so the panel keeps its space in the layout.
        rlGame.setVisibility(View.INVISIBLE);

        mGameView.setVisibility(View.VISIBLE);
        User user = YZBApplication.getUser_2();

        if (orientation == 2) {
            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.hide();
            }

        } else {
            if(bottomActionBarParams!=null){

                // Raises the action bar over the game panel. For example, 1080 / 1.4 gives 771 px,
                // plus 4dp converted to px.
                bottomActionBarParams.bottomMargin = (int)(ViewUtil.getScreenWidth(this) / 1.4) + ViewUtil.dp2Px(this, 4);
                bottomActionBar.setLayoutParams(bottomActionBarParams);
                bottomActionBarStatusView.show();

            }
        }

        moveUpOptionsView();

        mGameView.startGame(user.getName(), mCurrentVideo.getName(),
                user.getNickname(), isFromLiving, mGameEntity, orientation);
    }


    /**
     * 12dp is the bottom margin the action bar has when no game panel is open.
     */
    protected void moveDownBottomBar() {
        if(bottomActionBarParams!=null){
            bottomActionBarParams.bottomMargin = ViewUtil.dp2Px(this, 12);
            bottomActionBar.setLayoutParams(bottomActionBarParams);
        }
    }


    /**
     * Skipped on the FuRong flavor. Otherwise message 119 is removed before being queued again, so
     * repeated calls never stack up and it fires 5 seconds after the last call.
     */
    private void actionGiftButton(boolean isClick, int mLastCount, String giftType) {
        if (FlavorUtils.isFuRong()) {
            return;
        }
        mHandler.removeMessages(119);
        mHandler.sendEmptyMessageDelayed(119, 5000L);
    }


    public void moveUpOptionsView() {
        if (mIsRecording) {
        }
    }

    private void hideGiftButton() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }


    /**
     * Does nothing in a live room or before both the controller and the video view exist. Playback
     * controls and the bottom action bar are never visible together.
     */
    private void toggleProgressBar(boolean isLiving) {
        if (mMediaController == null || mKsVideoView == null || mLiveRoomConfig.isLiveRoom()) {
            return;
        }

        if (isLiving) {


            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.hide();
            }
            mMediaController.show();

        } else {

            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.show();
            }
            mMediaController.hide();
        }
    }

    /**
     * Applies the layout for the new orientation. Landscape shrinks the comment and fan-pool lists
     * to 75dp, moves the runway to 200dp, hides the shop and game entries, and turns flipping off.
     * Portrait restores these values.
     */
    private void handleScreenOrientationChange(final Configuration newConfig) {
        Logger.d("PlayerActivity", "handleScreenOrientationChange: " + newConfig.orientation + "==" + orientation);
        // Every registered status view is switched before the per-orientation changes below.
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(newConfig.orientation);
            view.update();
        }
        if (mLiveRoomConfig.isLive()) {
            if (bottomProgressBtnStatusView != null) {
                // Set after the loop, so for live streams the progress button ends hidden whatever
                // the update did.
                bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            live_operation.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            layoutParams.height = ViewUtil.dp2Px(getApplicationContext(), 75);
            mCommentListView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams poolParams = (LinearLayout.LayoutParams) fansGroupPoolRV.getLayoutParams();
            poolParams.height = ViewUtil.dp2Px(getApplicationContext(), 75);
            fansGroupPoolRV.setLayoutParams(poolParams);
            FrameLayout.LayoutParams paramsF = (FrameLayout.LayoutParams) gameRunwayLayout.getLayoutParams();
            paramsF.setMarginStart(ViewUtil.dp2Px(getApplicationContext(), 200));
            gameRunwayLayout.setLayoutParams(paramsF);
            mGoodBuyIv.setVisibility(View.GONE);
            iv_gameTop.setVisibility(View.GONE);
            mIsFlip = false;
            mVerticalFlipViewWrapper.allowFlip(mIsFlip);
            // The wrapper is laid out and redrawn again so the new flip setting takes effect.
            mVerticalFlipViewWrapper.requestLayout();
            mVerticalFlipViewWrapper.invalidate();

            if (mLiveCommentManager != null) {
                mLiveCommentManager.hidePlusIv();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mKsVideoView.getLayoutParams();
            layoutParams2.topMargin = 0;
            mKsVideoView.setLayoutParams(layoutParams2);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            FrameLayout.LayoutParams paramsF = (FrameLayout.LayoutParams) gameRunwayLayout.getLayoutParams();
            paramsF.setMarginStart(ViewUtil.dp2Px(getApplicationContext(), 12));
            gameRunwayLayout.setLayoutParams(paramsF);


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            layoutParams.width = ViewUtil.dp2Px(getApplicationContext(), 240);
            layoutParams.height = ViewUtil.dp2Px(getApplicationContext(), 110);
            mCommentListView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams poolParams = (LinearLayout.LayoutParams) fansGroupPoolRV.getLayoutParams();
            poolParams.width = ViewUtil.dp2Px(getApplicationContext(), 240);
            poolParams.height = ViewUtil.dp2Px(getApplicationContext(), 110);
            fansGroupPoolRV.setLayoutParams(poolParams);


            // the shop entry is shown only when the anchor has a mall
            if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getAnchor_mall())) {
                mGoodBuyIv.setVisibility(View.VISIBLE);
            } else {
                mGoodBuyIv.setVisibility(View.GONE);
            }

            live_operation.setVisibility(View.VISIBLE);
            if (mPref.getBoolean("key_param_show_full_game", false)) {
                if (mIsRecording) {
                } else {
                }
            }


            // Vertical flipping comes back in portrait only when both flags allow it.
            mIsFlip = mAllowFlipVideo && mIsRollScreen;
            mVerticalFlipViewWrapper.allowFlip(mIsFlip);
            mVerticalFlipViewWrapper.requestLayout();
            mVerticalFlipViewWrapper.invalidate();

            if (mLiveCommentManager != null) {
                mLiveCommentManager.showPlusIv();
            }

            if(isHorizontalScreen){

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mKsVideoView.getLayoutParams();
                // This offset is in raw pixels, not dp. Landscape resets it to 0.
                layoutParams2.topMargin = -300;
                mKsVideoView.setLayoutParams(layoutParams2);



            }else{
                if(statusViews!=null&&bottomPortraitScreenStatusView!=null){
                    mHorizontalScreenIv.setVisibility(View.GONE);
                    // Once removed from statusViews, this view is left out of all later
                    // orientation changes and stays hidden.
                    statusViews.remove(bottomPortraitScreenStatusView);
                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.GONE);
                }
            }


        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleScreenOrientationChange(newConfig);
    }

    /**
     * Back is handled in this order. A confirm dialog appears while a game runs (unless
     * recording). Landscape returns to portrait. An open user dialog is dismissed. In a live room,
     * hidden controls are revealed first and a later press exits. A visible pay preview just
     * finishes. Otherwise the room is exited.
     */
    @Override
    public void onBackPressed() {
        // while a game is open (and not recording), ask before leaving
        if (!mIsRecording && mGameView.getVisibility() == View.VISIBLE) {
            DialogUtil.getButtonsDialog(this,
                    getString(R.string.is_close_live),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
            return;
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        } else {
            hideChatInfoView();
            hideGuardView();

            if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
                mUserInfoDialog.dismiss();
                return;
            }
            if (mLiveRoomConfig.isLiveRoom()) {
                if (mOperationView != null && !mOperationView.isShown()) {
                    // The first press only brings the controls back. The next press leaves the
                    // room.
                    showControlView();
                    return;
                } else {

                    exitLiveRoom();

                    return;
                }

            }

            if (mPayPreView != null && mPayPreView.getVisibility() == View.VISIBLE) {
                finish();
                return;
            }

            mBackPressed = true;
            exitLiveRoom();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Needs mPrepareEntity and a non-empty mVideoId, or it only shows a toast. A player that is
     * still playing is reported, stopped and reset before the new path is set.
     */
    private void startWatchLive(int videoMode) {

        StatisticsUtil.statisticEvent("play_video");
        resetMicPermission();
        if (mPrepareEntity == null || TextUtils.isEmpty(mVideoId)) {
            SingleToast.show(this, R.string.msg_video_url_null);
            return;
        }

        if (mKsVideoView != null && mKsVideoView.isPlaying()) {
            QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
            mKsVideoView.stop();
            mKsVideoView.reset();
        }
        if (mLiveRoomConfig.isLive() && !TextUtils.isEmpty(mPlayUrl)) {

            if (mActivityslider != null) {
                // mActivityList must be non-null here. The slider shows only when there are
                // activities and pkStatus is 0.
                if (mActivityList.size() > 0 && pkStatus == 0) {
                    mActivityslider.setVisibility(View.VISIBLE);
                } else {
                    mActivityslider.setVisibility(View.GONE);
                }

            }

            // Orientation is forced only for live streams with a play URL: mode 1 means landscape
            // (orientation 2), anything else portrait (1). The graffiti view takes the current
            // value in every case.
            if (videoMode == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientation = 2;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientation = 1;
            }

        }
        graffiti_display_view.setOrientation(orientation);
        setVideoPath(videoMode, mPlayUrl, mLiveRoomConfig.isLive());
    }

    /**
     * The exit path depends on the build. FuRong shows a recommendation dialog, builds with
     * float-window support may keep playing in a floating window, and all others go straight back.
     */
    private void exitLiveRoom() {
        if (FlavorUtils.isFuRong()) {
            if (mCurrentVideo == null || isClickToOtherRoom) {
                super.onBackPressed();
                return;
            }
            String liveId = mCurrentVideo.getName();
            // The dialog is built once and reused. Its lambdas read mCurrentVideo and mPlayUrl
            // when they run, not when the dialog is built.
            if (mLiveRecommendDialog == null) {
                mLiveRecommendDialog = new LiveRecommendDialog.Builder(getSupportFragmentManager())
                        .setOnItemClickListener(recommendUserEntity -> {
                            RecommendUserLiveEntity live = recommendUserEntity.getLive();
                            // An entry without a live stream opens that user's page. An entry with
                            // one reopens this activity for the new video, and
                            // overridePendingTransition(0, 0) turns off the switch animation.
                            if (live == null) {
                                String userId = recommendUserEntity.getName();
                                startActivity(new Intent(PlayerActivity.this, UserCenterActivity.class)
                                        .putExtra("extra_user_id", userId));
                                finish();
                            } else {
                                finish();
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, getClass());
                                intent.putExtra("extra_video_id", live.getVid());
                                // 0 is the fallback passed when the permission string cannot be
                                // read as an int.
                                intent.putExtra("extra_video_permission", StringUtils.formatToInt(live.getPerm(), 0));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                            return null;
                        })
                        .setOnExitClickListener(liveRecommendDialog -> {
                            // An ended stream leaves directly. Otherwise playback moves to a
                            // floating window, and the dialog closes and the activity finishes
                            // only once the window's callback runs. If the window cannot be shown,
                            // normal back happens.
                            if (mIsLivingEnd) {
                                super.onBackPressed();
                            } else {
                                if (!FloatWindowManager.getInstance().showFloatVideoWindow(PlayerActivity.this, mCurrentVideo, mPlayUrl, mCurrentVideo.getVid(), () -> {
                                    liveRecommendDialog.dismiss();
                                    Logger.e("进入房间", "开启悬浮窗...");
                                    finish();
                                })) {
                                    super.onBackPressed();
                                }
                            }
                            return null;
                        })
                        .create();
            }
            // The dialog is shown only when rootView exists and is not currently shown.
            if (rootView == null || rootView.isShown()) {
                return;
            }
            mLiveRecommendDialog.show(liveId);
        } else if (ChannelUtil.isSupportVideoFloatConfig()) {
            // A floating window is offered only for a video that is still living (getLiving() ==
            // 1), not horizontal-screen, not ended, and not being left for another room.
            if (mCurrentVideo == null || isHorizontalScreen || isClickToOtherRoom) {
                super.onBackPressed();
            } else {
                if (mIsLivingEnd || (mCurrentVideo.getLiving() != 1)) {
                    super.onBackPressed();
                } else {
                    if (!FloatWindowManager.getInstance().showFloatVideoWindow(PlayerActivity.this, mCurrentVideo,
                            mPlayUrl, mCurrentVideo.getVid(), () -> super.onBackPressed())) {
                        super.onBackPressed();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * An existing helper is pointed at the current video and reused. A new one is created only
     * when the video has a chat host IP and mBubbleView exists; otherwise no connection is tried.
     */
    protected void chatServerInit(boolean isReconnect) {
        if (mChatHelper != null) {
            mChatHelper.setCurrentVideo(mCurrentVideo);
            mChatHelper.chatServerInit(isReconnect);
        } else {
            if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getHcsIp()) && mBubbleView != null) {
                mChatHelper = new ChatHelper(this, mCurrentVideo, this);
                mChatHelper.chatServerInit(isReconnect);
            }
        }
    }

    protected void chatServerDestroy() {
        Logger.e("ssss", "chatServerDestroy");
        if (mChatHelper != null) {
            mChatHelper.chatServerDestroy();
        }
    }

    @Override
    public void onConnectError(String info) {
        // Connection errors are only logged here, and nothing is retried.
        Logger.w("PlayerActivity", "socket connect chat server error:  " + info);
    }


}
