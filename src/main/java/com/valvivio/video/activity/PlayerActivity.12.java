package com.valvivio.video.activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.renrovia.window.FloatWindowController;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.MyRecyclerView;
import com.valvivio.video.view.ViewRechargeAwardUtil;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
        ChatHelper.ChatCallback,ILiveSoloContract.ILiveSoloView,GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected WatchingUserAdapter mWatchingAdapter;
    protected LiveRightMenuLayout liveRightMenuLayout;

    public View flPk;
    protected View anchorTaskLayout;

    protected String mVideoId = "";
    private String mPlayUrl = "";
    private ImageView ivCaptureTransparent;
    protected MyRecyclerView mWatchingUserRecyclerView;
    protected List<WatchingUserEntity> mWatchingUsers;
    protected TextView mWatchCountInfoTv;
    protected TextView mDurationTv;
    protected MyHandler mHandler;
    protected boolean mIsAudioOnlyMode;
    protected ImageView mAudioRecordingIv;
    protected AnimationDrawable mAudioRecordingAnimationDrawable;
    private String mExtra;
    private VideoPrepareEntity mPrepareEntity;
    private View live_operation;
    private LinearLayout mLLWatermark;
    private LinearLayout mBurstSendGiftLayout;
    protected BubbleView mBubbleView;
    private KSYTextureView mKsVideoView;
    protected PkClientViewManager pkViewManager;
    public boolean mIsRecording;
    private boolean mIsCompleted;

    /**
     * Zero or negative counts send nothing. A count of 1 goes out as "normal" and anything larger
     * as "lianSong", so 3 gifts are one "lianSong" send of 3.
     */
    private void sendGift(int count) {
        if (count < 1) {
            return;
        }
        String type = count == 1 ? "normal" : "lianSong";
        actionGiftButton(false, count, type);
        mBurstSendGiftLayout.performClick();
    }

    public int orientation = 1;
    public PkInInfoEntity mPkInInfoEntity;

    private void refreshOperationView() {
        // Orientation 2 hides the operation layer and the link-mic, anchor task, solo and PK
        // views. Any other value only shows the operation layer again and leaves those views as
        // they were.
        if (orientation == 2) {
            live_operation.setVisibility(View.GONE);
            if (liveRightMenuLayout.ivLinkMicrophone != null) {
                liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            }
            if (anchorTaskLayout != null) {
                anchorTaskLayout.setVisibility(View.GONE);
            }
            if (liveRightMenuLayout.mSoloContainer != null) {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
            }
            if (flPk != null) {
                flPk.setVisibility(View.GONE);
            }
        } else {
            live_operation.setVisibility(View.VISIBLE);
        }
    }

    public void setAwardIconVisible(boolean target) {
        Logger.e("右侧菜单", "隐藏【首充】 --- 进入setAwardIconVisible(boolean target)");
        Logger.e("右侧菜单", "隐藏【首充】1:" + (liveRightMenuLayout == null));
        Logger.e("右侧菜单", "隐藏【首充】2:" + (liveRightMenuLayout.rewardLayout == null));
        // The reward icon shows only when all four conditions hold. Otherwise it is hidden, and
        // the visibility is changed only when it is not already GONE.
        if (!mIsRecording && ViewRechargeAwardUtil.isAwardVisible()
                && target && ViewRechargeAwardUtil.isSupportRechargeAward) {
            Logger.e("右侧菜单", "隐藏【首充】 --- setAwardIconVisible(boolean target): 显示");
            liveRightMenuLayout.rewardLayout.setVisibility(View.VISIBLE);
        } else if (liveRightMenuLayout.rewardLayout.getVisibility() != View.GONE) {
            Logger.e("右侧菜单", "隐藏【首充】 --- setAwardIconVisible(boolean target): 隐藏");
            liveRightMenuLayout.rewardLayout.setVisibility(View.GONE);
        }
    }

    public VideoEntity2 mCurrentVideo;

    private void showInputDialog() {
        // Message 119 is held back while the quantity dialog is open.
        mHandler.removeMessages(119);
        DialogUtil.showInputGiftQuantityDialog(this, new DialogUtil.OnInputGiftQuantitySubmitListener() {

            @Override
            public void submit(String result) {
                // sendGift drops any result below 1.
                int count = StringUtil.pareseToInt(result, 1);
                sendGift(count);
            }

            @Override
            public void dismiss() {
                // On dismiss, 119 is posted again 5 s later, but only if none is already queued,
                // so repeated dismissals do not stack copies.
                if (!mHandler.hasMessages(119)) {
                    mHandler.sendEmptyMessageDelayed(119, 5000L);
                }
            }
        });
    }

    /**
     * Timestamps of the restarts done by errorRestart. Info code 50001 clears it, which starts the
     * 6 s window again.
     */
    private List<Long> mRestartPlayerList = new ArrayList<>();

    private GuideTipView guideTipViewFocus;
    private GuideTipView guideTipViewGuard;
    private GuideTipView giftTipView;
    private GuideTipView tipViewShare;

    private void initTip(String hostName, boolean isFocused) {
        // No tips in recording mode or in the viewer's own room.
        if (mIsRecording || mPref.getUserNumber().equals(hostName)) {
            return;
        }
        guideTipViewFocus = mOperationView.findViewById(R.id.tipView_focus);
        guideTipViewGuard = mOperationView.findViewById(R.id.tipView_guard);
        giftTipView = mOperationView.findViewById(R.id.tipView_gift);
        tipViewShare = mOperationView.findViewById(R.id.tipView_share);
        boolean showFocusGuide = mPref.getBoolean("key_show_focus_tip", false);
        boolean showGuardGuide = mPref.getBoolean("key_show_guard_tip", false);

        // Only one tip is shown at a time. The follow tip has priority while the host is not
        // followed, and the guard tip is offered only once the host is followed. A stored flag of
        // true suppresses that tip.
        if (!showFocusGuide && !isFocused) {
            guideTipViewFocus.setControlKey("key_show_focus_tip");
            guideTipViewFocus.setContent(getString(R.string.focus_recorder));
            guideTipViewFocus.setVisibility(View.VISIBLE);
        } else if (!showGuardGuide && isFocused) {
            guideTipViewGuard.setControlKey("key_show_guard_tip");
            guideTipViewGuard.setContent(getString(R.string.click_open_guard));
            guideTipViewGuard.setVisibility(View.VISIBLE);
        }
    }

    protected boolean mIsNeedResume;
    protected boolean isUserVideo = false;
    private MediaController mMediaController;
    private long mStartPlayTime;
    private long mBufferingStartTime;
    protected Preferences mPref;
    private ImageView mPlayerBottomChatBtn;
    private OrientationStatusView bottomProgressBtnStatusView;
    protected LiveRoomConfig mLiveRoomConfig;
    private ViewGroup mOperationView;
    private FrameLayout mVideoViewContainer;
    private TextView mTvAnchorName;
    private boolean isConfirmPay;

    private void initKsyVideoView() {
        initBottomBar(mOperationView);
        show4gDialogTip();
        // A ViewStub removes itself from the hierarchy when inflated, so a second call finds null
        // here and returns without adding listeners twice.
        ViewStub viewStub = (ViewStub) findViewById(R.id.video_view_stub);
        if (viewStub == null) {
            return;
        }
        View video = viewStub.inflate();
        mKsVideoView = video.findViewById(R.id.texture_view);
        mVideoViewContainer = video.findViewById(R.id.mic_container);
        mTvAnchorName = video.findViewById(R.id.player_anchor_name);
        mLLWatermark = video.findViewById(R.id.ll_watermark);
        ivCaptureTransparent = video.findViewById(R.id.image_screen_capture);
        ivCaptureTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCaptureShare();
            }
        });
        hideOupaiLogo(video);

        pkViewManager = video.findViewById(R.id.pkview);
        View flMid = findViewById(R.id.fl_mid);
        // getHeight() is 0 if fl_mid has not been laid out yet.
        pkViewManager.setPkHeight(flMid.getHeight());

        if (mPkInInfoEntity != null) {
            uploadPkUi(mPkInInfoEntity);
        }

        mKsVideoView.setVisibility(View.VISIBLE);
        mMediaController.setAnchorView(mKsVideoView);
        mKsVideoView.pause();

        mKsVideoView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mKsVideoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View mediaController = findViewById(R.id.player_bottom_action_bar);
                if (mediaController.getVisibility() != View.VISIBLE) {
                    toggleProgressBar(false);
                    // Both branches return false, so the touch still reaches other handlers.
                    return false;
                } else {
                    if (mCurrentVideo != null && !mCurrentVideo.getName().equals(mPref.getUserNumber())) {
                        mBubbleView.randomShapeIndex();
                    }
                    return false;
                }
            }
        });

        mKsVideoView.setOnPreparedListener((iMediaPlayer) -> {
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(2);
            }
            if (mCurrentVideo == null) {
                return;
            }
            // In playback, the saved position is used only when it belongs to this same video id
            // and is above 0. The default -1 means nothing was saved.
            if (!mLiveRoomConfig.isLive()) {
                String preVid = Preferences.getInstance(getApplicationContext()).getString("last_watch_playback_vid", "");
                if (mVideoId.equals(preVid)) {
                    int position = Preferences.getInstance(getApplicationContext()).getInt("last_watch_playback_position", -1);
                    if (position > 0) {
                        mKsVideoView.seekTo(position);
                    }
                }
            } else {
                Logger.e("sssss", "hideInitLoadingView");
                hideInitLoadingView();
            }
            // A priced video stays paused for a viewer who is not a manager and has not confirmed
            // payment. Otherwise playback starts and both floating players are closed.
            if (mPrepareEntity != null && mPrepareEntity.getPayInfo() != null &&
                    mPrepareEntity.getPayInfo().getPrice() > 0 &&
                    !mPrepareEntity.isManager() &&
                    !isConfirmPay) {
                mKsVideoView.pause();
            } else {
                mKsVideoView.start();
                FloatWindowManager.getInstance().hideFloatVideoWindow();
                FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
            }
            dismissLoadingDialog();
            StatisticsUtil.statisticEvent("player_start");
            Logger.d("PlayerActivity", "playback event: prepared");
            // Time to prepare, in ms, measured from mStartPlayTime.
            QualityMonitor.playbackPrepared(mVideoId, mExtra, 3, (int) (System.currentTimeMillis() - mStartPlayTime));
            showGuide();
            checkReceiveNobleStatus();
            showAssignmentGuide(120);
        });
        mKsVideoView.setOnCompletionListener((iMediaPlayer) -> {
            if (mIsAudioOnlyMode && mAudioRecordingAnimationDrawable != null) {
                mAudioRecordingAnimationDrawable.stop();
            }
            // The audio animation is stopped before this check, so it also stops while the
            // activity is finishing.
            if (isFinishing()) {
                return;
            }
            if (mLiveRoomConfig.isLive()) {
                Logger.d("PlayerActivity", "Receive complete event when living, try to reconnect !");
                changeScreenOrientationPortait();
            } else {
                releaseWakeLock();
                Logger.d("PlayerActivity", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
                // A playback that ran to the end drops its saved resume point, so the next open
                // starts from 0.
                String preVid = Preferences.getInstance(getApplicationContext()).getString("last_watch_playback_vid", "");
                if (mVideoId.equals(preVid)) {
                    Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
                    Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_position");
                }
                if (bottomProgressBtnStatusView != null) {
                    bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
                }
            }
            mIsCompleted = true;
            showPlayEndView(mCurrentVideo);
        });
        mKsVideoView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            Logger.e("ssss", "what: " + what + ", extra: " + extra);
            switch (what) {
                case 50001:
                    // Clearing the restart history means errorRestart measures its 6 s window from
                    // the next failure.
                    mRestartPlayerList.clear();
                    break;
                case 701:
                    // Buffering is tracked only for live rooms. mIsNeedResume makes the
                    // buffering-end case below reload the stream.
                    if (mLiveRoomConfig.isLive()) {
                        Logger.e("sssss", "playback event: buffering start");
                        mBufferingStartTime = System.currentTimeMillis();
                        QualityMonitor.playbackEvent(mVideoId, mExtra, 4);
                        mIsNeedResume = true;
                        if (mKsVideoView.isPlaying()) {
                            Logger.e("ssss", "buffering start,pause");
                            playerRestart();
                        }
                        Logger.e("sss", "buffering start, it may live end, check show end view or not");
                    }
                    break;
                case 3:
                    if (mLiveRoomConfig != null && !mLiveRoomConfig.isLive()) {
                        hideInitLoadingView();
                    }
                    break;
                case 702:
                    Logger.e("ssss", "MEDIA_INFO_BUFFERING_END");
                    Logger.d("PlayerActivity", "playback event: buffering end");
                    // Buffering duration is now minus the time stored when live buffering started.
                    QualityMonitor.playbackBufferingEnd(mVideoId, mExtra, (int) (System.currentTimeMillis() - mBufferingStartTime));

                    if (mIsNeedResume) {
                        Logger.e("ssss", "MEDIA_INFO_BUFFERING_END start");
                        playerRestart();
                    }
                    dismissLoadingDialog();
                    break;
                case -110:
                case 1:
                case 100:
                    StatisticsUtil.statisticEvent("player_error");
                    break;
                // Unhandled codes return true as well, so every info event is reported as
                // consumed.
                default: {
                    return true;
                }
            }
            return true;
        });
        mKsVideoView.setOnSeekCompleteListener((iMediaPlayer) -> {
            Logger.d("PlayerActivity", "playback event: drag");
            QualityMonitor.playbackEvent(mVideoId, mExtra, 9);
        });
        mKsVideoView.setOnErrorListener((iMediaPlayer, what, extra) -> {
            Logger.e("ssss", "setOnErrorListener : " + what + " , " + extra);
            QualityMonitor.playbackError(mVideoId, mExtra, what, extra);
            switch (what) {
                // -10002 reloads the same URL, and -1004 retries through errorRestart with its
                // time limit. Any other error ends playback with a network toast unless the app
                // hides video.
                case -10002:
                    playerRestart();
                    break;
                case -1004:
                    errorRestart();
                    break;
                default:
                    if (!YZBApplication.getApp().isHideVedio()) {
                        SingleToast.show(getApplicationContext(), R.string.no_network_dialog);
                        mIsCompleted = true;
                        showPlayEndView(mCurrentVideo);
                    }
                    break;
            }
            return true;
        });
    }

    private void initWatchingUserList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置item固定宽高提升性能
        mWatchingUserRecyclerView.setHasFixedSize(true);
        mWatchingUserRecyclerView.setLayoutManager(linearLayoutManager);

        mWatchingUsers = new ArrayList<WatchingUserEntity>();// 初始化
        String hostId = "";
        // Without a current video the adapter gets an empty host id.
        if (mCurrentVideo != null) {
            hostId = mCurrentVideo.getName();
        }
        mWatchingAdapter = new WatchingUserAdapter(this, mWatchingUsers, hostId);
        mWatchingAdapter.setOnItemClickListener((parent, position) -> {
            toggleProgressBar(false);
            // Guards against a click position that is past the end of the adapter's list.
            if (position < mWatchingAdapter.getItemCount()) {
                showUserInfoPopUpView(((WatchingUserEntity) mWatchingAdapter.getList().get(position)).getName());
            }
        });
        mWatchingUserRecyclerView.setAdapter(mWatchingAdapter);
    }

    /**
     * Pauses at once, then rebuilds the player from mPlayUrl 500 ms later. Nothing is touched once
     * the activity is finishing.
     */
    private void playerRestart() {
        mKsVideoView.pause();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    // stop and reset must come before setDataSource, which needs a player in its
                    // initial state.
                    mKsVideoView.stop();
                    try {
                        mKsVideoView.reset();
                        mKsVideoView.setDataSource(mPlayUrl);
                        mKsVideoView.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mKsVideoView.start();
                }
            }
        }, 500L);
    }

    /**
     * Each call records a timestamp. Once the latest is more than 6000 ms after the oldest, the
     * end view is shown. For example, with calls at 0, 2.1, 4.2 and 6.3 s, the fourth gives 6300 >
     * 6000. A retry is still posted 2 s after every call.
     */
    private void errorRestart() {
        mRestartPlayerList.add(System.currentTimeMillis());
        if (mRestartPlayerList.get(mRestartPlayerList.size() - 1) - mRestartPlayerList
                .get(0) > 6000) {
            SingleToast.show(getApplicationContext(), R.string.no_network_dialog);
            mIsCompleted = true;
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            showPlayEndView(mCurrentVideo);
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    mKsVideoView.softReset();
                    restartPlay(mCurrentVideo, true);
                }
            }
        }, 2 * 1000);
    }


    private void showBottomChatBtn() {
        if (mPlayerBottomChatBtn == null) {
            return;
        }
        mPlayerBottomChatBtn.setVisibility(View.GONE);
    }

    /**
     * mCurrentVideo must be non-null here, because its name is read without a check.
     */
    private void showEmptyLiveRoom() {
        // The room is marked not live but still a live room, so the room background and hidden
        // info views apply.
        mLiveRoomConfig.setLive(false);
        toggleProgressBar(false);

        mDurationTv.setText(R.string.not_live_tip);
        mWatchCountInfoTv.setText("ID:" + mCurrentVideo.getName());
        hideRedPackGift();
        findViewById(R.id.live_gift_iv).setVisibility(View.VISIBLE);
        // In the viewer's own room the bubble view is disabled and isUserVideo is set.
        if (mCurrentVideo.getName().equals(mPref.getUserNumber())) {
            mBubbleView.setEnabled(false);
            isUserVideo = true;
        }
        mLiveRoomConfig.setLiveRoom(true);
        showRoomBackGround();
        showAllInfoViews(false);
    }

    private void hideOupaiLogo(View video){
        // A null view is skipped, but iv_oupai_shadow must exist inside a non-null one.
        if (video != null) {
            ImageView iv = video.findViewById(R.id.iv_oupai_shadow);
            iv.setVisibility(View.GONE);
        }
    }

    protected void setTopic(String topicTitle, boolean isClean) {
        // With isClean set, the stored topic title is left unchanged.
        if (!isClean && mCurrentVideo != null) {
            mCurrentVideo.setTopicTitle(topicTitle);
        }
    }

    private void showAudioRecordingBackground() {
        mAudioRecordingIv.setImageResource(R.drawable.audio_recoding_bg);
        // The cast requires audio_recoding_bg to be an animation drawable. The isRunning check
        // keeps start from restarting a running animation.
        mAudioRecordingAnimationDrawable = (AnimationDrawable) mAudioRecordingIv.getDrawable();
        if (!mAudioRecordingIv.isShown()) {
            mAudioRecordingIv.setVisibility(View.VISIBLE);
        }
        if (mAudioRecordingAnimationDrawable != null && !mAudioRecordingAnimationDrawable.isRunning()) {
            mAudioRecordingAnimationDrawable.start();
        }
    }

    private void hideAudioRecordingBackground() {
        // May be called before the recording image is set up, hence the null check.
        if (mAudioRecordingIv == null) {
            return;
        }
        if (mAudioRecordingIv.isShown()) {
            mAudioRecordingIv.setVisibility(View.GONE);
        }
        if (mAudioRecordingAnimationDrawable != null && mAudioRecordingAnimationDrawable.isRunning()) {
            mAudioRecordingAnimationDrawable.stop();
        }
    }

}
