package com.valvivio.video.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ksyun.media.player.KSYTextureView;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.activity_new.utils.AudioPlayerManager;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.KickUserResultDialog;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.dialog.UserInfoDialog;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.live.LiveGuardManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.CountDownUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.JoinAnimationView;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A player screen that holds many dialogs, timers, handlers, receivers and queues. onDestroy
 * releases and nulls all of them.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    private Handler mPostHandler;

    protected String mVideoId = "";
    protected LiveRoomConfig mLiveRoomConfig;

    protected Dialog mUserInfoDialog;
    public LiveSoloPresenter mLiveSoloPresenter;
    private Dialog mNetworkInvalidDialog;
    protected Dialog m4GNetworkTipDialog;
    protected Dialog mReportDialog;

    protected List<NewComment> mCommentList;
    protected RecyclerView mCommentListView;
    private List<NewComment> mNewJoins;
    private List<NewComment> mNewComments;
    private List<OrientationStatusView> statusViews = new ArrayList<>();
    protected List<WatchingUserEntity> mWatchingUsers;

    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    private ViewGroup mOperationView;
    protected CommentRcvAdapter mCommentAdapter;
    private CountDownTimer countDownEnvelopTimer;
    private CountDownTimer limitEnvelopTimer;

    private View rootView;
    private View mPlayEndViewLive;

    private KSYTextureView mKsVideoView;
    private AnimationDrawable mLoadingAnimationDrawable;
    protected ConvenientBanner mActivityslider;
    private JoinAnimationView mVipJoinAnimationView;
    private LevelNoticeAnimationView mLevelNoticeAnimationView;

    protected OpenRedPackDetailDialog detailRedPackDialog;
    protected PublishRedPackDialog publishRedPackDialog;// 发红包

    protected OpenRedPackDialog openCDEnvelopDialog;// 领红包（大家抢）
    protected OpenRedPackDialog openLimitEnvelopDialog;//领红包（时间很短就被领完）

	/**
	 * volatile covers only the list reference, not its contents. onDestroy sets all three queues
	 * to null, so code that runs late must null-check them.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;// 大家抢，队列
	protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;// 时间少，直接抢，单个
	protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;// 红包雨，队列

    private long mCurrentPosition = 0L;
    private String mExtra;

    private MyHandler giftRunwayHandler;
    protected MyHandler mHandler;

    private List<View> guideList;
    private KickUserResultDialog mKickUserResultDialog;
    ImageView guileSrcoll;
    ImageView guileAttention;
    ImageView guileGift;
    ImageView guileGuard;
    ImageView guileComment;
    ImageView guileShare;
    ImageView guileGame;
    ImageView guileGameRoom;
    ImageView guileChat;
    ImageView guileMic;
    ImageView ivHighAwrd;

    private CountDownUtil downUtil;
    protected GraffitiDisplayView graffiti_display_view;
    private boolean isClickToOtherRoom;
    private List<LiveActivityEntity> mActivityBottomList;
    private List<LiveActivityEntity> mActivityList;
    protected GameView mGameView;
    private UserInfoDialog mLandscapeScreenUserInfoDialog;
    private LiveChatManager mLiveChatManager;
    private LiveGuardManager mLiveGuardManager;
    protected LinkMicManager mMicManager;
    private NetTypeReceiver mNetworkReceiver;
    private OpenNobleDialog mOpenNobleDialog;
    private List<NobleOpenMessageEntity> nobleOpenMessageList;
    protected PkClientViewManager pkViewManager;
    private PopupWindow popupWindow;
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;
    private Target<Bitmap> target;
    private Target<Bitmap> target1;
    /**
     * 50 is only the initial capacity, not a limit; the list grows past it.
     */
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    private List<Long> mRestartPlayerList = new ArrayList<>();
    List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();
    List<ChatMessageEntity.RunwayEntity> runwayList = new ArrayList<>();
    private List<Long> mStartInRoom = new ArrayList<>();

    /**
     * Sets the room-switch flag before the mic SDK and chat connection are closed, then finishes
     * via refreshAndFinish().
     */
    public void stopPlayerActivity() {
        isClickToOtherRoom = true;
        closeAgoraSDK();
        chatServerDestroy();
        refreshAndFinish();
    }

    @Override
    protected void onDestroy() {
        // Teardown steps that can throw run inside this try, so a failure here never skips
        // super.onDestroy() or the release steps after it. Glide refuses requests for a destroyed
        // activity, so each target is cleared only while isDestroyed() is false.
        try {
            Logger.e("ssss", "2194");
            chatServerDestroy();
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
            if (target != null) {
                if (!isDestroyed()) {
                    Glide.with(this).clear(target);
                }
            }
            if (target1 != null) {
                if (!isDestroyed()) {
                    Glide.with(this).clear(target1);
                }
            }
        } catch (Exception e) {
        }
        // super.onDestroy() runs between the guarded cleanup and the rest of the release, so
        // everything below runs after the base class has torn down.
        super.onDestroy();
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        // This list is static state on Preferences. Resetting it keeps the next room from
        // inheriting it.
        Preferences.shutUpList = null;
        AudioPlayerManager.releaseSource();
        if (graffiti_display_view != null) {
            graffiti_display_view.destroyView();
        }
        if (mActivityslider != null) {
            mActivityslider.stopTurning();
        }
        if (downUtil != null) {
            downUtil.onDestroy();
            downUtil = null;
        }
        if (mMicManager != null) {
            mMicManager.onDestroy();
            closeAgoraSDK();
        }
        // A null token removes every pending callback and message on this handler.
        if (giftRunwayHandler != null) {
            giftRunwayHandler.removeCallbacksAndMessages(null);
            giftRunwayHandler = null;
        }
        if (pkViewManager != null) {
            pkViewManager.stopDisposable(true);
        }
        if (mLiveGuardManager != null) {
            mLiveGuardManager.dismiss();
        }

        if (mLandscapeScreenUserInfoDialog != null) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }

        // Launched from the splash screen or a push with no home screen started yet, so
        // HomeTabActivity is opened to give the task a screen to return to. CLEAR_TOP removes
        // anything above an existing HomeTabActivity.
        if (getIntent().getBooleanExtra("extra_key_is_from_splash", false) || getIntent().getBooleanExtra("extra_key_is_from_push", false)) {
            if (!(YZBApplication.getApp().isHaveLaunchedHome())) {
                Intent intent = new Intent(this, HomeTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        hideInitLoadingView();

        if (mKsVideoView != null) {
            // The playback position is saved only for non-live content and only when the position
            // marker is -1. The value is stored as an int next to the video id so a later session
            // can match the position to the same video.
            if ((mCurrentPosition == -1L) && !mLiveRoomConfig.isLive()) {
                mCurrentPosition = mKsVideoView.getCurrentPosition();
                Preferences.getInstance(getApplicationContext()).putInt("last_watch_playback_position", (int) mCurrentPosition);
                Preferences.getInstance(getApplicationContext()).putString("last_watch_playback_vid", mVideoId);
            }
            Logger.d("PlayerActivity", "playback event: close");
            // Reported together with the "close" log line above.
            QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            mKsVideoView.stop();
            mKsVideoView.release();
            mHandler.removeMessages(103);
            mHandler.removeMessages(101);
        }

        if (mLoadingAnimationDrawable != null && mLoadingAnimationDrawable.isRunning()) {
            mLoadingAnimationDrawable.stop();
        }
        mLoadingAnimationDrawable = null;

        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
            mUserInfoDialog.dismiss();
        }

        if (mLiveSoloPresenter != null) {
            mLiveSoloPresenter.release();
        }

        mUserInfoDialog = null;

        if (mNetworkInvalidDialog != null && mNetworkInvalidDialog.isShowing()) {
            mNetworkInvalidDialog.dismiss();
        }

        mNetworkInvalidDialog = null;

        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }

        publishRedPackDialog = null;

        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }

        openCDEnvelopDialog = null;

        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }

        openLimitEnvelopDialog = null;

        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }

        detailRedPackDialog = null;

        if (mReportDialog != null && mReportDialog.isShowing()) {
            mReportDialog.dismiss();
        }

        mReportDialog = null;

        if (m4GNetworkTipDialog != null && m4GNetworkTipDialog.isShowing()) {
            m4GNetworkTipDialog.dismiss();
        }

        m4GNetworkTipDialog = null;

        // The field is nulled right after unregistering, so a second pass cannot unregister the
        // same receiver twice.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        // From here on, lists are cleared and then set to null. Anything that touches them after
        // onDestroy, such as sendReplyMessage, has to expect null.
        if (mCommentList != null) {
            mCommentList.clear();
            mCommentList = null;
        }

        if (mWatchingUsers != null) {
            mWatchingUsers.clear();
            mWatchingUsers = null;
        }

        if (mLiveChatManager != null) {
            mLiveChatManager.release();
        }

        closeDialog();
        releaseWakeLock();
        // unregisterReceiver throws if the receiver is not registered. The exception is only
        // logged, so teardown continues.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            Logger.e("注册", "mBroadcastReceiver --> " + e.toString());

        }

        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
            mPostHandler = null;
        }

        YZBApplication.getApp().setRecordActivityLive(false);
        if (mKickUserResultDialog != null &&!isFinishing()) {
            mKickUserResultDialog.dismiss();

        }

        if (mOpenNobleDialog != null) {
            mOpenNobleDialog.clearNobleHandler();
        }
        // A WebView failure is caught here so the remaining release steps still run.
        if (mGameView != null) {
            try {
                mGameView.destoryWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mVipJoinAnimationView != null) {
            mVipJoinAnimationView.stopJoinAnimotor();
            mVipJoinAnimationView.removeAllViews();
            mVipJoinAnimationView = null;
        }

        EventBus.getDefault().unregister(this);

        if (mNewComments != null) {
            mNewComments.clear();
            mNewComments = null;
        }

        if (mNewJoins != null) {
            mNewJoins.clear();
            mNewJoins = null;
        }

        if (statusViews != null) {
            statusViews.clear();
            statusViews = null;
        }

        if (mLevelNoticeAnimationView != null) {
            mLevelNoticeAnimationView.onDestroy();
            mLevelNoticeAnimationView = null;
        }

        if (guideList != null) {
            guideList.clear();
            guideList = null;
        }

        // Setting resource 0 clears each guide image, so the views stop holding their drawables.
        if (guileSrcoll != null) {
            guileSrcoll.setImageResource(0);
        }

        if (guileAttention != null) {
            guileAttention.setImageResource(0);
        }

        if (guileGift != null) {
            guileGift.setImageResource(0);
        }

        if (guileGuard != null) {
            guileGuard.setImageResource(0);
        }
        if (guileComment != null) {
            guileComment.setImageResource(0);
        }
        if (guileShare != null) {
            guileShare.setImageResource(0);
        }
        if (guileGame != null) {
            guileGame.setImageResource(0);
        }
        if (guileGameRoom != null) {
            guileGameRoom.setImageResource(0);
        }
        if (guileChat != null) {
            guileChat.setImageResource(0);
        }
        if (guileMic != null) {
            guileMic.setImageResource(0);
        }
        if (ivHighAwrd != null) {
            ivHighAwrd.setImageResource(0);
        }

        if (mOperationView != null) {
            mOperationView.removeAllViews();
            mOperationView = null;
        }

        if (nobleOpenMessageList != null) {
            nobleOpenMessageList.clear();
            nobleOpenMessageList = null;
        }
        if (mActivityList != null) {
            mActivityList.clear();
            mActivityList = null;
        }
        if (mActivityBottomList != null) {
            mActivityBottomList.clear();
            mActivityBottomList = null;
        }
        if (spikeRunwayList != null) {
            spikeRunwayList.clear();
            spikeRunwayList = null;
        }

        if (topRunwayQueue != null) {
            topRunwayQueue.clear();
            topRunwayQueue = null;
        }

        if (mGameLists != null) {
            mGameLists.clear();
            mGameLists = null;
        }

        if (cdEnvelopQueue != null) {
            cdEnvelopQueue.clear();
            cdEnvelopQueue = null;
        }

        if (limitEnvelopQueue != null) {
            limitEnvelopQueue.clear();
            limitEnvelopQueue = null;
        }

        if (envelopRainQueue != null) {
            envelopRainQueue.clear();
            envelopRainQueue = null;
        }

        if (mRestartPlayerList != null) {
            mRestartPlayerList.clear();
            mRestartPlayerList = null;
        }

        if (runwayList != null) {
            runwayList.clear();
            runwayList = null;
        }
        if (barrageList != null) {
            barrageList.clear();
            barrageList = null;
        }

        if (mStartInRoom != null) {
            mStartInRoom.clear();
            mStartInRoom = null;
        }

        // mHandler is still used above to drop messages 103 and 101, so it must be nulled here and
        // not earlier; every pending message and callback is removed first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mPlayEndViewLive != null) {
            mPlayEndViewLive = null;
        }

        if (rootView != null) {
            rootView = null;
        }


        if (mVerticalFlipViewWrapper != null) {
            mVerticalFlipViewWrapper.removeAllViews();
            mVerticalFlipViewWrapper = null;
        }

        // Drops the activity reference kept in the base class field.
        mActivity = null;
    }

    /**
     * Appends a local comment of type 8 and scrolls to it. It needs mCommentList, mCommentAdapter
     * and mCommentListView to be non-null, so it must not run after onDestroy. With 4 comments
     * already present, the new one lands at index 4 and the list scrolls to 4.
     */
    private void sendReplyMessage() {
        NewComment newComment = new NewComment();
        newComment.setType(8);
        newComment.setContent("本地消息");
        mCommentList.add(newComment);
        mCommentAdapter.notifyChanged();
        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
    }
}
