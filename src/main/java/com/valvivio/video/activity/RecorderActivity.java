/*
 * Runs the anchor's side of a live broadcast: it shows the camera preview, pushes the stream
 * through LivePushManager and asks the server to start and stop the live. The start path is
 * initRecorderParam, then live, then onLiveStartResponse, then startRecorder; a heartbeat thread
 * reports status while pushing, and liveStop tears everything down. For PK and link-mic the pusher
 * is paused and an RTC engine takes over. Frames still come from the pusher, through
 * MyTextureSource (Agora) or iTencentConsumeFrame (Tencent). deInitUIAndEvent or leaveChannel then
 * restarts plain pushing. mVid, mLiveUrl, mLiveConfig, mStoppedByUser and mPushStarted are shared
 * across these paths and decide whether pushing resumes.
 */
package com.valvivio.video.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2;
import com.talteren.network.response.TopicEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.ChangeLivePermissionDialog;
import com.valvivio.video.activity_new.dialog.ChangeLivingPriceDialog;
import com.valvivio.video.activity_new.dialog.CustomContentDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchAnchorDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchSettingDialog;
import com.valvivio.video.activity_new.dialog.LiveRoomMoreDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.ShowMoreBean;
import com.valvivio.video.bean.TaskMessageEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.LiveParams;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.bean.video2.LiveStartEntity;
import com.valvivio.video.bean.video2.LiveStopEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.dialog.HornRunwayDialog;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.CustomRotateAnim;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.live.pk.PkViewManager;
import com.valvivio.video.live.pk.dialog.PkExitDialog;
import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;
import com.valvivio.video.live.rtmp.LivePushManager;
import com.valvivio.video.live.rtmp.TBeautyFragment;
import com.valvivio.video.live.rtmp.inter.IPushListener;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.view.dialog.RecordGiftDialog;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.agora.rtc.video.AgoraImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Anchor screen built on PlayerActivity. It reuses the viewer's room, chat and gift UI, and adds
 * pushing, live control, PK and link-mic hosting.
 */
public class RecorderActivity extends PlayerActivity {

    private static final String TAG = RecorderActivity.class.getSimpleName();

    /**
     * Request code checked in onActivityResult. A result with a new live config replaces
     * mLiveConfig and runs initRecorderParam again.
     */
    private static final int ACTIVITY_FOR_RESULT_REQUEST_CODE = 10;
    private static final int ACTIVITY_FOR_RESULT_SEARCH_MUSIC = 11;

    private static final int CAMERA_ZOOM_BASE = 5;

    private static final int UPLOAD_STREAM_BUFFER_TIME_LENGTH_NORMAL = 15 * 1000;
    private static final int UPLOAD_STREAM_BUFFER_TIME_LENGTH_NOTICE = 9 * 1000;
    private static final int UPLOAD_STREAM_BUFFER_TIME_LENGTH_QUIT = 30 * 1000;

    private static final int LIVING_STREAM_BUFFER_LENGTH_NORMAL = 2 * 1000;
    private static final int LIVING_STREAM_BUFFER_LENGTH_CHECK_INTERVAL = 5 * 1000;

    private static final int VIDEO_FRAME_DURATION_THRES = 12000;
    /**
     * Minimum gap in milliseconds between two camera switches. A second switch within 500 ms of
     * the last one is dropped, both in the checkbox listener and in the more-dialog flip item.
     */
    private static final int LIMIT_SWITCH_CAMERA_INTERVAL = 500;

    /**
     * Minimum gap in milliseconds between two openings of the beauty panel from the beauty
     * checkbox. A toggle within 500 ms of the last accepted one is ignored.
     */
    private static final int LIMIT_SWITCH_BEAUTY_INTERVAL = 500;

    /**
     * Tag used to find the TBeautyFragment already added, so the panel is reused rather than added
     * twice. onPause also uses it to detach the fragment's listener.
     */
    public static final String TAG_BEAUTY_FRAGMENT = "tag_beauty_fragment";
    private static final int STOP_ANIMATION = 10122;
    private static final int START_ANIMATION = 10123;
    /**
     * Layout inflated from recorder_view_stub in initUIComponents; hideLivingView hides it.
     */
    private View mRecorderView;
    /**
     * Preview view: a GLSurfaceView when LivePushManager reports isKsy(), otherwise a
     * TXCloudVideoView. It moves between tx_view_parent and the PK view while PK runs, so it has
     * exactly one parent at a time.
     */
    private View txCloudVideoView;
    /**
     * Normal parent of the preview. Its measured size is saved in bigSurfaceViewWidth and
     * bigSurfaceViewHeight and restored when PK ends.
     */
    private FrameLayout tx_view_parent;
    private View mOptionsView;
    /**
     * Kept so moveDownBottomBar and moveUpOptionsView can change bottomMargin and set the same
     * params object back.
     */
    private FrameLayout.LayoutParams mOptionsViewLayoutParams;
    private ViewStub mPkViewStub;
    private RelativeLayout mOptionsLeftView;
    private RelativeLayout mOptionsRightView;
    private ImageView mIvMore;
    private ImageView mIvLetter;
    private AppCompatImageView mIvTaskUnRead;
    private ImageView beautiful;

    /**
     * Set true by liveStop. Before that, back opens the stop confirmation; after it, back behaves
     * normally. deInitUIAndEvent and leaveChannel also read it to decide whether the pusher
     * restarts.
     */
    private boolean mStoppedByUser = false;
    /**
     * Becomes true on the first pushSuccess. Together with mIsSharing it allows the one-time start
     * report in onResume.
     */
    private boolean mIsPushing =false;
    private boolean mStoppedByNetwork = false;
    private boolean mIsNeedReconnect = false;
    /**
     * Set by shareVideo. onResume sends the start report once while pushing and clears it; the
     * failed-record dialog also clears it.
     */
    private boolean mIsSharing;
    private Dialog mNetWorkNotSignalDialog;
    private Dialog mNetWorkBadDialog;
    /**
     * This anchor's RTC uid, recorded in onJoinChannelSuccess. It is used as the host uid in the
     * Agora PK transcoding layout.
     */
    private int mUserIdMine;

    /**
     * Uid of the PK opponent from onUserJoined. It fills the right half of the PK layout, and
     * openOrCloseAuthorMic mutes its audio.
     */
    private int mUserIdOther;
    private boolean mHasTorchOpened = false;
    /**
     * Mirror state sent to LivePushManager; starts on, and each tap on iv_mirror flips it.
     */
    private boolean mLiveMirror = true;
    private int mMaxZoomValue;
    private int mZoomValue;
    private Dialog mConfirmStopDialog;
    private Dialog mRecordFailedDialog;

    /**
     * Time of the last accepted camera switch, compared with LIMIT_SWITCH_CAMERA_INTERVAL.
     */
    private long mLastSwitchCameraTime;
    /**
     * Time of the last accepted beauty toggle, compared with LIMIT_SWITCH_BEAUTY_INTERVAL.
     */
    private long mLastSwitchBeautyTime;

    private boolean mIsSendChatMessage;
    private int mLiveStatus = 0;
    private int mLiveStreamState;
    private String mLiveTitle;
    /**
     * Push URL for the current live. It comes from the config in initRecorderParam or from the
     * prepare reply in livePrepare. Every startPusher and addPushUrl call in this class uses it.
     */
    private String mLiveUrl;

    /**
     * Cleared on every pushSuccess.
     */
    private List<Long> mReStartTimeLists = new ArrayList<>();

    private List<TopicEntity> mTopicEntities;

    /**
     * Whether the more dialog hides the live-type conversion item. It starts true and is cleared
     * in showMoreDialog only when the limit type and app settings allow a conversion. It is forced
     * true during PK, after a conversion and while a mic link is on, and cleared again when
     * videoPaySwitch fails.
     */
    private boolean isHideConvert = true;
    private boolean isHideMic = false;
    /**
     * Restored from the "last_live_interrupt_pay" preference in onCreate. It picks the
     * videoPaySwitch status (1 when true, 2 when false), flips on each successful switch and is
     * written back.
     */
    private boolean convertStatusPay = false;
    private ChangeLivePermissionDialog mChangeLivePermissionDialog;

    /**
     * Vid from the config when setup began. livePrepare does not change it, so videoPaySwitch and
     * setPermissionVideo always name the first live while mVid follows the newly prepared one.
     */
    private String oldVid;
    private View mPkLayout;
    private PkMatchEntity pkMatchEntity;

    private PkExitDialog mExitPkDialog;
    private String mVid;
    /**
     * Allows one price change per activity; it is set only after the server accepts a change.
     */
    private boolean isChangedPrice;
    private ChangeLivingPriceDialog priceDialog;

    private LiveRoomMoreDialog mShowMoreDialog;
    private CustomContentDialog mOpenColseDialog;
    private MyReceive myReceive;

    private GrabBenchAnchorDialog grabBenchAnchorDialog;

    /**
     * Custom cover chosen before going live. It is uploaded after start and used as the share
     * image when the file exists.
     */
    private File mCustomThumbFile;

    private PkViewManager pkViewManager;

    /**
     * Copied from mStartTime when pushing stops and stored on mCurrentVideo as the sent time
     * length.
     */
    private long mVideoSentLength;

    /**
     * MyHandler created in onCreate; onDestroy drops all its messages and nulls it.
     */
    private Handler mMainHandler;

    private SurfaceView mSurfaceViewMine;
    private SurfaceView mSurfaceViewOther;
    private TXCloudVideoView mTXCloudVideoViewOther;
    /**
     * Consumer supplied by the Agora texture source when its capturer opens, handed to
     * LivePushManager so pushed frames reach the engine.
     */
    private IVideoFrameConsumer mIVideoFrameConsumer;

    /**
     * Preview size measured after layout when isKsy() holds. It is restored when PK ends and stays
     * 0 until the measurement runs.
     */
    int bigSurfaceViewWidth;
    int bigSurfaceViewHeight;
    int surfaceViewHeight = 0;
    /**
     * When true, onLiveStartResponse ignores the server's start reply.
     */
    boolean isPermissionDenied;

    /**
     * Tracks whether the MyTextureSource capturer is started; the capturer callbacks set and clear
     * it.
     */
    private boolean mHasStarted = true;
    /**
     * Starts true. deInitUIAndEvent clears it first thing, and onUserJoined sets it once the
     * opponent's stream is wired. liveStop runs deInitUIAndEvent only while it is true.
     */
    private boolean mPushStarted = true;

    protected void onCreate(Bundle savedInstanceState) {

        // mIsRecording, mCurrentVideo and mImUser are filled before super.onCreate, so they
        // already hold the anchor's own values while the parent's onCreate runs.
        mIsRecording = true;
        mStoppedByUser = false;
        mIsNeedReconnect = false;
        mCurrentVideo = new VideoEntity2();
        final String imuser = YZBApplication.getUser_2().getNew_imuser();
        mCurrentVideo.setImuser(imuser);
        mCurrentVideo.setName(YZBApplication.getUser_2().getName());
        mImUser = imuser;


        super.onCreate(savedInstanceState);

        // The config extra is required: its result is used on the next line without a null check.
        mLiveConfig = (LivePrepareConfig) getIntent().getSerializableExtra("extra_live_config_bean");
        mIsAudioOnlyMode = mLiveConfig.isAudioOnly();

        mMainHandler = new MyHandler(this);

        initUIComponents();

        // A fresh config is made when none exists, then marked live in the config, in preferences
        // and in the application. onDestroy and a successful stop reset the application flag.
        if (mLiveRoomConfig == null) {
            mLiveRoomConfig = new LiveRoomConfig();
        }
        mLiveRoomConfig.setLive(true);
        mPref.putBoolean("key_record_activity_is_live", true);
        YZBApplication.getApp().setRecordActivityLive(true);

        // The buy button is hidden at start; onAnchorJoinRoom later decides again based on the
        // room's anchor_mall.
        if (null != mGoodBuyIv) {
            mGoodBuyIv.setVisibility(View.GONE);
        }

        // A live-room config joins the room directly with an empty vid. Otherwise
        // initRecorderParam reads the prepared config and starts the live.
        if ( mLiveRoomConfig.isLiveRoom()) {
            join("");
        } else {
            initRecorderParam();
        }
        // Registered for the "RecorderActivity" action. Each broadcast only refreshes the more
        // icon through showMoreRed; onDestroy unregisters it.
        myReceive = new MyReceive();
        IntentFilter intentFilter = new IntentFilter("RecorderActivity");
        registerReceiver(myReceive,intentFilter);
        convertStatusPay = mPref.getBoolean("last_live_interrupt_pay", false);
    }

    protected void onResume() {
        super.onResume();

        // A loading dialog left over from sharing or starting is dismissed whenever the screen
        // comes back.
        dismissLoadingDialog();

        LivePushManager.getInstance().onResume();

        // Reports the live start once after returning from a share while the push is up. Clearing
        // mIsSharing keeps later resumes from reporting again.
        if (mIsSharing && mIsPushing) {
            QualityMonitor.reportStartLiveAction(this, "livestart", mLiveUrl, mVid, defaultRareWidth,
                    defaultRareHeight, defaultFrontWidth, defaultFrontHeight, getExtra());

            mIsSharing = false;
        }
    }

    protected void onPause() {
        super.onPause();

        // Teardown runs only when the activity is finishing: the pusher is paused and released,
        // the beauty fragment loses its listener and the heartbeat ends. A pause that is not a
        // finish leaves them untouched here.
        if (isFinishing()) {
            LivePushManager.getInstance().onPause();
            TBeautyFragment fragment = (TBeautyFragment) getSupportFragmentManager().findFragmentByTag(TAG_BEAUTY_FRAGMENT);
            if (fragment != null) {
                fragment.iBeautyListener = null;
            }
            LivePushManager.getInstance().release();
            if (liveHeartThread != null) {
                // The flag is cleared before interrupting, so when the sleeping thread wakes it
                // finds isStartLiveHeart false and leaves its loop.
                isStartLiveHeart = false;
                liveHeartThread.interrupt();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, so the call is wrapped
        // and the error only logged.
        try {
            unregisterReceiver(myReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PK subscriptions are stopped and the manager released and dropped, so no PK callback
        // reaches the destroyed screen.
        if (mPkManager != null) {
            mPkManager.stopDisposable();
            mPkManager.release();
            mPkManager = null;
        }

        if (null != pkViewManager) {
            pkViewManager.stopDisposable();
        }

        // A null token removes every pending callback and message, so nothing queued runs after
        // destroy.
        if (null != mMainHandler) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_START_TIME);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // The application flag set in onCreate is cleared even if the live never stopped normally.
        YZBApplication.getApp().setRecordActivityLive(false);
        if (null != mOpenColseDialog) {
            mOpenColseDialog.unBinder();
        }

        // Dialogs are dismissed when showing and the references dropped, so they do not outlive
        // the window.
        if (null != mConfirmStopDialog && mConfirmStopDialog.isShowing()) {
            mConfirmStopDialog.dismiss();
        }
        mConfirmStopDialog = null;

        if (null != mRecordFailedDialog && mRecordFailedDialog.isShowing()) {
            mRecordFailedDialog.dismiss();
        }
        mRecordFailedDialog = null;

        if (null != mChangeLivePermissionDialog) {
            mChangeLivePermissionDialog.setUnbinder();
        }

        // The grab-bench dialog stops its countdown and is closed before the activity goes.
        if (grabBenchAnchorDialog != null) {
            grabBenchAnchorDialog.cleanAndFinish();
            grabBenchAnchorDialog.dismiss();
            grabBenchAnchorDialog = null;
        }
    }

    /**
     * Asks the server for the grab-bench state of this live and picks a dialog by status. Status 0
     * opens the settings dialog; its success callback creates the anchor dialog, fills the seat
     * list, starts the countdown and shows it. Status 1 resumes the countdown of an existing
     * dialog and does nothing if there is none. Status 2 shows results, creating the dialog with
     * systemTimeHalfway when missing. Any other status shows results without that call. A null
     * body is ignored.
     */
    private void startGrabBenchPermission() {
        ApiHelper.startGrabBenchPermission(this, mCurrentVideo.getName(), getVid(), new LotusCallback<GrabBenchPermission>() {
            @Override
            public void onSuccess(Response<GrabBenchPermission> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        String vid = getVid();
                        GrabBenchSettingDialog grabBenchSettingDialog = new GrabBenchSettingDialog(RecorderActivity.this, vid);
                        grabBenchSettingDialog.setStartGrabBenchSuccess(bean -> {
                            grabBenchAnchorDialog = new GrabBenchAnchorDialog(RecorderActivity.this,
                                    bean.getStartTime(), bean.getEndTime());
                            grabBenchAnchorDialog.setInfo(bean.getBenchNoList());
                            grabBenchAnchorDialog.startCountDown();
                            grabBenchAnchorDialog.show();
                        });
                        grabBenchSettingDialog.show();
                    } else if (response.body().getStatus() == 1) {
                        if (grabBenchAnchorDialog != null) {
                            grabBenchAnchorDialog.startCountDown();
                            grabBenchAnchorDialog.show();
                        }
                    } else if (response.body().getStatus() == 2) {
                        if (grabBenchAnchorDialog != null) {
                            grabBenchAnchorDialog.setResult(response.body().getBench().getBenchNoList());
                            grabBenchAnchorDialog.show();
                        } else {
                            if (response.body().getBench() != null) {
                                grabBenchAnchorDialog = new GrabBenchAnchorDialog(RecorderActivity.this,
                                        response.body().getBench().getStartTime(), response.body().getBench().getEndTime());
                                grabBenchAnchorDialog.systemTimeHalfway();
                                grabBenchAnchorDialog.setResult(response.body().getBench().getBenchNoList());
                                grabBenchAnchorDialog.show();
                            }
                        }
                    } else {
                        if (grabBenchAnchorDialog != null) {
                            grabBenchAnchorDialog.setResult(response.body().getBench().getBenchNoList());
                            grabBenchAnchorDialog.show();
                        } else {
                            if (response.body().getBench() != null) {
                                grabBenchAnchorDialog = new GrabBenchAnchorDialog(RecorderActivity.this, response.body().getBench().getStartTime()
                                        , response.body().getBench().getEndTime());
                                grabBenchAnchorDialog.setResult(response.body().getBench().getBenchNoList());
                                grabBenchAnchorDialog.show();
                            }
                        }
                    }
                }
            }
        });
    }

    protected void releaseWakeLock() {
        super.releaseWakeLock();
    }

    private void sendLiveHeartbeatMessage() {
    }

    private void stopTime() {

    }

    private void updateRecorderState(int status) {
    }

    /**
     * Returns the literal text "null" when the config has no extra, so quality reports always get
     * a non-null value.
     */
    private String getExtra() {
        return mLiveConfig.getExtra() == null ? "null" : mLiveConfig.getExtra();
    }

    /**
     * Reads the prepared config, sets up push callbacks and the task dialog, then asks the server
     * to start the live with setLive false, meaning a first start rather than a switch.
     */
    private void initRecorderParam() {
        mIsAudioOnlyMode = mLiveConfig.isAudioOnly();
        // mVideoId and mVid take the same vid; oldVid keeps it for later conversions.
        mVideoId = mVid = mLiveConfig.getVid();
        oldVid = mLiveConfig.getVid();
        mLiveUrl = mLiveConfig.getLiveUrl();
        // When continuing an interrupted live, title, share type, cover and chat target are not
        // taken from the config and stay at their defaults.
        if (!mLiveConfig.isContinueRecord()) {
            mLiveTitle = mLiveConfig.getLiveTitle();
            mShareType = mLiveConfig.getShareType();
            if (!TextUtils.isEmpty(mLiveConfig.getCustomThumbPath())) {
                mCustomThumbFile = new File(mLiveConfig.getCustomThumbPath());
            }
            // A chat share is pending only when the config names a chat IM user.
            mIsSendChatMessage = !TextUtils.isEmpty(mLiveConfig.getChatImUsername());
        }

        // Without a vid nothing can be started, so the activity closes before any push setup.
        if (TextUtils.isEmpty(mVid)) {
            finish();
            return;
        }

        // A failure while registering push callbacks is logged and setup continues.
        try {
            initKsyStreamer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        anchorTaskDialog = new AnchorTaskDialog(this, mVid);
        // The progress bar shows completed out of max, for example 3 of 5 gives "3/5" and a bar at
        // 3. When the counts are equal, including 0 of 0, the text becomes the completed label.
        anchorTaskDialog.taskListener((completedCount, maxCount) -> {
            if (anchorTaskProgressBar != null) {
                anchorTaskProgressBar.setMax(maxCount);
                anchorTaskCountTV.setText(completedCount + "/" + maxCount);
                anchorTaskProgressBar.setProgress(completedCount);
            }

            if (completedCount == maxCount) {
                if (anchorTaskCountTV != null) {
                    anchorTaskCountTV.setText("已完成");
                }
            }
        });

        live(mLiveConfig.getVid(), mLiveConfig.isContinueRecord(), false);
        showLivingInfo();
    }

    private void initKsyStreamer() {
        // Push callbacks. pushSuccess clears the restart list, marks pushing and starts the
        // heartbeat. pushDisconnect calls startPusher again on the same URL at once, with no delay
        // or retry limit. encodeError reports the stop reason and shows a one-button dialog that
        // finishes the activity.
        LivePushManager.getInstance().setLivePushListener(new IPushListener() {
            @Override
            public void pushSuccess() {
                Logger.e("ssss", "推流成功");
                QualityMonitor.reportPublishStatus(RecorderActivity.this, mVid, getExtra(), "successed");
                if (null != mReStartTimeLists) {
                    mReStartTimeLists.clear();
                }
                mIsPushing = true;
                // Calling it again after the first success does not start a second thread, because
                // startLiveHeart checks isStartLiveHeart.
                startLiveHeart();
            }

            @Override
            public void pushDisconnect() {
                LivePushManager.getInstance().startPusher(mLiveUrl);
            }

            @Override
            public void encodeError() {
                Logger.e(TAG, "State error create AudioRecord: encodeError");
                QualityMonitor.reportLiveStopReason(RecorderActivity.this, mVid, getExtra(), "audiorecorderror");
                // The dialog is built inside runOnUiThread, so it is created on the main thread
                // whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getOneButtonDialog(RecorderActivity.this, getResources().getString(R.string.title_audio_record_error)
                                , false, false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                }).show();
                    }
                });
            }
        });
        // For the isKsy() pusher the preview resolution must match the parent's size. post runs
        // the measurement after layout, so the values are the laid-out ones.
        if (LivePushManager.getInstance().isKsy()) {
            tx_view_parent.post(new Runnable() {
                @Override
                public void run() {
                    bigSurfaceViewWidth = tx_view_parent.getMeasuredWidth();
                    bigSurfaceViewHeight = tx_view_parent.getMeasuredHeight();
                    LivePushManager.getInstance().setPreviewResolution(bigSurfaceViewWidth, bigSurfaceViewHeight);
                }
            });
        }

    }

    private void initUIComponents() {
        if (null != mBubbleView) {
            mBubbleView.setEnabled(false);
        }
        // The recorder layout exists only after this inflate; every lookup below that uses
        // mRecorderView depends on it.
        mRecorderView = ((ViewStub) findViewById(R.id.recorder_view_stub)).inflate();

        tx_view_parent = (FrameLayout) mRecorderView.findViewById(R.id.tx_view_parent);
        SurfaceView frontSurfaceView = (SurfaceView) mRecorderView.findViewById(R.id.surface_view);
        // The overlay surface is drawn above the preview and other media surfaces.
        frontSurfaceView.setZOrderOnTop(true);
        frontSurfaceView.setZOrderMediaOverlay(true);


        // init runs before isKsy() and startCameraPreview, because the preview view type depends
        // on the pusher it selects.
        LivePushManager.getInstance().init();


        // The preview view must match the pusher: a GLSurfaceView for isKsy(), a TXCloudVideoView
        // otherwise. It fills the parent and the camera preview starts on it at once.
        if (LivePushManager.getInstance().isKsy()) {
            txCloudVideoView = new GLSurfaceView(this);
        } else {
            txCloudVideoView = new TXCloudVideoView(this);
        }
        txCloudVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tx_view_parent.addView(txCloudVideoView);
        LivePushManager.getInstance().startCameraPreview(txCloudVideoView);
        //字节跳动美颜
        bytedanceContainer = findViewById(R.id.player_beauty_container);

        if (null != mViewFlipper) {
            // Any touch on the flipper hides the beauty board. Returning false lets the flipper
            // handle the touch as usual.
            mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showOrHideBoard(false);
                    return false;
                }
            });
        }


        mPkViewStub = (ViewStub) mRecorderView.findViewById(R.id.view_stub_pk);
        mOptionsView = findViewById(R.id.live_options_ll);
        mOptionsView.setVisibility(View.VISIBLE);
        mOptionsViewLayoutParams = (FrameLayout.LayoutParams) mOptionsView.getLayoutParams();

        // Touches on the options bar close the lottery view and are consumed, so they do not reach
        // views below.
        mOptionsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLotteryDrawView.hide();
                return true;
            }
        });

        mIvGame = (ImageView) mOptionsView.findViewById(R.id.live_game_iv);
        mIvGame.setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.live_comment_iv).setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.live_share_iv).setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.live_mute_cb).setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.iv_mirror).setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.live_lottery).setOnClickListener(mOnClickListener);
        mOptionsView.findViewById(R.id.live_share_iv).setVisibility(View.GONE);
        mIvLetter = (ImageView) mOptionsView.findViewById(R.id.live_letter);
        mIvMore = (ImageView) mOptionsView.findViewById(R.id.live_options_right_arrow_iv);
        mIvTaskUnRead = (AppCompatImageView) mOptionsView.findViewById(R.id.iv_anchor_task_unread);

        if (null != mIvLetter) {
            mIvLetter.setOnClickListener(mOnClickListener);
        }

        // The red icon variants are used when "is_ignore_update" is set. refreshMessageBtnState
        // and showMoreRed make the same choice.
        if (mPref.getBoolean("is_ignore_update", false)) {
            Drawable letterDrawable = getResources().getDrawable(R.drawable.living_icon_letter_new);
            mIvLetter.setImageDrawable(letterDrawable);
            mIvMore.setImageResource(R.drawable.living_icon_more_red);
        } else {
            Drawable letterDrawable = getResources().getDrawable(R.drawable.living_icon_letter);
            mIvLetter.setImageDrawable(letterDrawable);
            mIvMore.setImageResource(R.drawable.living_icon_more);
        }
        // Looks up the same view again and assigns it to mIvMore.
        mIvMore = (ImageView) mOptionsView.findViewById(R.id.live_options_right_arrow_iv);
        ImageView mIvTaskView = (ImageView) mOptionsView.findViewById(R.id.anchor_task_iv);
        if (null != mIvTaskView) {
            mIvTaskView.setOnClickListener(mOnClickListener);
        }
        mIvMore.setOnClickListener(mOnClickListener);

        CheckBox flashCb = (CheckBox) mOptionsView.findViewById(R.id.live_flash_cb);
        CheckBox switchCam = (CheckBox) mOptionsView.findViewById(R.id.live_switch_camera_cb);
        // A checked camera box means the front camera, and the flash box is disabled for it. The
        // same lines run again further down.
        if(mLiveConfig!=null){
            switchCam.setChecked(mLiveConfig.isUseFrontCamera());
            flashCb.setEnabled(!mLiveConfig.isUseFrontCamera());
        }
        flashCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        switchCam.setOnCheckedChangeListener(mOnCheckedChangeListener);
        ((CheckBox) mOptionsView.findViewById(R.id.live_mute_cb)).setOnCheckedChangeListener(mOnCheckedChangeListener);
        CheckBox beautyCb = (CheckBox) mOptionsView.findViewById(R.id.live_beauty_cb);
        beautyCb.setOnCheckedChangeListener(mOnCheckedChangeListener);

        View sendRedPackIV = mOptionsView.findViewById(R.id.live_send_red_pack_iv);
        if (mLiveConfig == null) {
            sendRedPackIV.setVisibility(View.INVISIBLE);
        } else {
            // The red packet button works only for video limit types 0 and 7; any other type, or a
            // missing config, leaves it invisible. The single | evaluates both comparisons, with
            // the same result as ||.
            boolean having = mLiveConfig.getVideoLimitType() ==0  | mLiveConfig.getVideoLimitType() ==7;
            if(having){
                sendRedPackIV.setOnClickListener(mOnClickListener);
            }else {
                sendRedPackIV.setVisibility(View.INVISIBLE);
            }
        }

        // Audio-only lives have no camera, so flash, switch and beauty controls are hidden.
        if (mIsAudioOnlyMode) {
            flashCb.setVisibility(View.GONE);
            switchCam.setVisibility(View.GONE);
            beautyCb.setVisibility(View.GONE);
        }

        ((CheckBox) mOptionsView.findViewById(R.id.live_beauty_cb)).setOnCheckedChangeListener(mOnCheckedChangeListener);

        if(mLiveConfig!=null){
            switchCam.setChecked(mLiveConfig.isUseFrontCamera());
            flashCb.setEnabled(!mLiveConfig.isUseFrontCamera());
        }

        ImageView liveOptionsLeftArrowIv = (ImageView) mOptionsView.findViewById(R.id.live_options_left_arrow_iv);
        if (liveOptionsLeftArrowIv != null) {
            liveOptionsLeftArrowIv.setOnClickListener(mOnClickListener);
        }
        ImageView gameIv = (ImageView) mOptionsView.findViewById(R.id.iv_game);
        if (gameIv != null) {
            gameIv.setOnClickListener(mOnClickListener);
        }
        mOptionsRightView = (RelativeLayout) findViewById(R.id.live_options_right_ll);
        mOptionsLeftView = (RelativeLayout) findViewById(R.id.live_options_left_ll);
    }

    /**
     * Reapplies the letter and more icons from "is_ignore_update" after the parent refreshes its
     * message state; a null view is skipped.
     */
    protected void refreshMessageBtnState() {
        super.refreshMessageBtnState();
        Drawable letterDrawable;
        Drawable options;
        if (mPref.getBoolean("is_ignore_update", false)) {
            letterDrawable = getResources().getDrawable(R.drawable.living_icon_letter_new);
            options = getResources().getDrawable(R.drawable.living_icon_more_red);
        } else {
            letterDrawable = getResources().getDrawable(R.drawable.living_icon_letter);
            options = getResources().getDrawable(R.drawable.living_icon_more);
        }

        if (null != mIvLetter) {
            mIvLetter.setImageDrawable(letterDrawable);
        }

        if (null != mIvMore) {
            mIvMore.setImageDrawable(options);
        }
    }

    /**
     * Builds LiveParams from the config and title, with ids and price parsed through NumberUtil,
     * and calls the start API. setLive true marks a switch to a new vid during a live (from
     * loadLiveParam). On success it then adopts the vid and runs videoPaySwitch. Any non-null
     * reply joins the room and goes on to onLiveStartResponse. On error the failed dialog opens,
     * and a continued live also loses its last_live_interrupt_* preferences.
     */
    private void live(String vid, boolean isContinueRecord, boolean setLive) {
        StatisticsUtil.statisticEvent("start_recorder");
        LiveParams liveParams = new LiveParams();
        liveParams.setVid(vid);
        liveParams.setActivityId(NumberUtil.parseNumber(mLiveConfig.getActivityId()));
        liveParams.setNoticeId(NumberUtil.parseNumber(mLiveConfig.getNoticeId()));
        liveParams.setTitle(mLiveTitle);
        liveParams.setPermission(mLiveConfig.getVideoLimitType());
        liveParams.setQuality("normal");
        liveParams.setGps(mLiveConfig.isShowLocation() ? "1" : "0");
        liveParams.setPrice(NumberUtil.parseNumber(mLiveConfig.getPayMoney()));
        liveParams.setSwitch(setLive);
        liveParams.setSendMessage(mLiveConfig.isSendMessage());

        ApiHelper.live(this, liveParams, new LotusCallback<LiveStartEntity>() {
            @Override
            public void onSuccess(Response<LiveStartEntity> response) {
                LiveStartEntity entity = response.body();
                // The reply is dropped when the screen is already finishing, so no room join or
                // push starts on a closing activity.
                if (isFinishing()) {
                    return;
                }
                if (entity != null) {
                    // Only a switch adopts the new vid into mVid, the config and mVideoId before
                    // the pay switch. A first start already set them in initRecorderParam.
                    if (setLive) {
                        mVid = vid;
                        mLiveConfig.setVid(mVid);
                        mVideoId = mVid;

                        videoPaySwitch();
                    }
                    join(vid);
                    onLiveStartResponse(entity, setLive);
                }
            }

            @Override
            public void onError(Response<LiveStartEntity> response) {
                super.onError(response);
                showRecordFailedDialog();
                if (isContinueRecord) {
                    mPref.remove("last_live_interrupt_vid");
                    mPref.remove("last_live_is_audio_mode");
                    mPref.remove("last_live_interrupt_push_url");
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Shortcut for a start that is not a continued live.
     */
    private void live(String vid, boolean setLive) {
        live(vid, false, setLive);
    }

    /**
     * When the anchor's room join is confirmed, the video is marked live and the allow-mic flag
     * from the start reply is stored. Mic permission is recomputed with the solo-preparing state.
     * The buy button is hidden if the room has no anchor_mall. Guard info, gift rank and room info
     * are then loaded for the anchor's own number.
     */
    protected void onAnchorJoinRoom(VideoEntity2 result) {
        super.onAnchorJoinRoom(result);
        mCurrentVideo.setLiving(1);

        allowMicFromLiveStart = result.isAllowMic();
        refreshMicPermission(YZBApplication.getApp().isPrepareSolo());

        if (TextUtils.isEmpty(result.getAnchor_mall())) {
            mGoodBuyIv.setVisibility(View.GONE);
        } else {
            mCurrentVideo.setAnchor_mall(result.getAnchor_mall());
        }

        getGuardInfo(mPref.getUserNumber());
        requestGiftRank(true,mPref.getUserNumber());
        getRoomInfo(result.getVid(), mPref.getUserNumber());
    }

    /**
     * Uploads the custom cover through OssUploadManager as "videoThumb" of type 1 for the current
     * vid. On success it registers the returned URL, unless the screen is finishing. Progress and
     * upload errors are not shown.
     */
    private void uploadVideoThumb() {
        OssUploadManager.get(mActivity, "videoThumb")
                .progress(false)
                .vid(mCurrentVideo.getVid())
                .uploadType(1)
                .file(mCustomThumbFile)
                .upload(new OssUploadManager.UICallback() {
                    @Override
                    public void onSuccess(PutObjectResult result) {
                        if (!isFinishing()) {
                            uploadVideoThumb(result, mCurrentVideo.getVid());
                        }
                    }

                    @Override
                    public void showProgress() {
                    }

                    @Override
                    public void hideProgress() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Fills mCurrentVideo from the start reply and local settings, then starts pushing. A first
     * start initialises the chat server. A switch passes the new video to the chat helper and
     * stops the pusher, so startRecorder restarts it on mLiveUrl. Afterwards the share URL or
     * cover upload and the interrupt preferences are handled.
     */
    private void onLiveStartResponse(LiveStartEntity startEntity, boolean setLive) {
        if (isPermissionDenied) {
            return;
        }
        if (startEntity == null || isFinishing()) {
            return;
        }
        mCurrentVideo.setVid(mVid);
        mCurrentVideo.setLiving(1);
        mCurrentVideo.setName(mPref.getUserNumber());
        mCurrentVideo.setNickname(mPref.getUserNickname());
        mCurrentVideo.setMode(mIsAudioOnlyMode ? 1 : 0);
        mCurrentVideo.setHcsIp(startEntity.getHcsIp());
        mCurrentVideo.setHcsPort(startEntity.getHcsPort());
        mCurrentVideo.setTitle(mLiveTitle);
        mCurrentVideo.setLocation(getString(R.string.unknown));
        mCurrentVideo.setShareUrl(startEntity.getShareUrl());
        mCurrentVideo.setLiving(1);

        if (null != mNameTv) {
            mNameTv.setText("ID:" + mCurrentVideo.getName());
        }

        if (!TextUtils.isEmpty(mLiveConfig.getTopicTitle())) {
            mCurrentVideo.setTopicId(mLiveConfig.getTopicId());
            mCurrentVideo.setTopicTitle(mLiveConfig.getTopicTitle());
            setTopic(mLiveConfig.getTopicTitle(), true);
        }

        // A continued live clears any best-IP choice carried over in the config.
        if (mLiveConfig.isContinueRecord()) {
            mLiveConfig.setIsUseBestIP(false);
            mLiveConfig.setBestIP("");
        }

        if (!setLive) {
            chatServerInit(false);
        } else {
            mChatHelper.setCurrentVideo(mCurrentVideo);
            Logger.e("ssss", "onLiveStartResponse stopPusher()");
            LivePushManager.getInstance().stopPusher();
        }

        // startRecorder runs on both paths and also triggers any pending share from the prepare
        // screen.
        startRecorder(true);

        // A continued live takes the share link from the new reply and keeps mLiveUrl in the
        // config. A new live uploads its custom cover if the file exists.
        if (mLiveConfig.isContinueRecord()) {
            mLiveConfig.setLiveShareUrl(startEntity.getShareUrl());// 重新获得分享链接
            mLiveConfig.setLiveUrl(mLiveUrl);
        } else {
            if (mCustomThumbFile != null && mCustomThumbFile.exists()) {
                uploadVideoThumb();
            }
        }

        // Only lives with no chat IM target touch the interrupt keys. A continued live removes
        // them; a new live saves its vid, push URL and audio mode under them.
        if (TextUtils.isEmpty(mLiveConfig.getChatImUsername())) {
            if (mLiveConfig.isContinueRecord()) {
                mPref.remove("last_live_interrupt_vid");
                mPref.remove("last_live_is_audio_mode");
                mPref.remove("last_live_interrupt_push_url");
            } else {
                mPref.putString("last_live_interrupt_vid", mVid);
                mPref.putString("last_live_interrupt_push_url", mLiveUrl);
                mPref.putBoolean("last_live_is_audio_mode", mLiveConfig.isAudioOnly());
            }
        }
    }

    private void uploadVideoThumb(PutObjectResult result, String vid) {
        // The OSS callback body is parsed as OssUploadResult. Only a non-empty URL is sent to the
        // server as the cover, and the reply is not used.
        OssUploadResult ossUploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (ossUploadResult != null && !TextUtils.isEmpty(ossUploadResult.getUrl())) {
            ApiHelper.videoThumb(mActivity, vid, ossUploadResult.getUrl(), new LotusCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }
    }

    /**
     * Ends the pending chat share. With no chat target it does nothing. With no image for a video
     * live it returns early and leaves mIsSendChatMessage set. Otherwise it clears the flag and
     * the loading dialog.
     */
    private void sendChattingUser(String logoImgUri) {
        if (TextUtils.isEmpty(mLiveConfig.getChatImUsername())) {
            return;
        }
        if (TextUtils.isEmpty(logoImgUri) && !mLiveConfig.isAudioOnly()) {
            String path = FileUtil.CACHE_SHARE_DIR + File.separator + System.currentTimeMillis();

            return;
        }
        mIsSendChatMessage = false;
        dismissLoadingDialog();

    }

    private void shareLiveFromPrepare() {
        // Nothing to do when the prepare screen asked for neither a share nor a chat message.
        if (mShareType <= 0 && !mIsSendChatMessage) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        String uri;
        // The existing custom cover is preferred as the share image; otherwise the user's logo URL
        // is used.
        if (mCustomThumbFile != null && mCustomThumbFile.exists()) {
            uri = mCustomThumbFile.getAbsolutePath();
        } else {
            uri = YZBApplication.getUser_2().getLogourl();
        }
        // A requested share sets mRecorderShareType to 8 before sharing; the shareVideo override
        // reads it to pick the text.
        if (mShareType > 0) {
            mRecorderShareType = 8;
            shareLiveLiving(uri);
        }
        if (mIsSendChatMessage) {
            sendChattingUser(uri);
        }
    }

    /**
     * Shows a sharing progress dialog, then shares with blank texts; the shareVideo override fills
     * title, text and URL itself.
     */
    private void shareLiveLiving(String logoImgUri) {
        showLoadingDialog(R.string.loading_sharing, false, true);
        shareVideo("", "", "", logoImgUri);
    }

    /**
     * 主播视频状态变更
     *
     * @param live   直播状态
     * @param status 视频状态
     */
    @Override
    public void onStatusUpdate(int live, int status, int vs) {
        if (isFinishing()) {
            return;
        }
        if (isPlayEndViewShow()) {
            return;
        }

        // Any positive vs value skips the rest of the update.
        if (vs > 0) {
            return;
        }
        // Either live 0 or status 3 counts as a server-side end. The timer stops, the stop is
        // reported, status 4 is posted and pushing stops. The network dialog is shown unless the
        // live is handing over to a solo session.
        if (live == 0 || status == 3) {
            Logger.i(TAG, "receive live end from server, stopAsync streamer");
            stopTime();
            Logger.e(TAG, "stopStreamer() by live end from server");
            QualityMonitor.reportLiveStopReason(this, mVid, getExtra(), "serverstop");
            liveStatus(4);
            Logger.e("ssss", "onStatusUpdate stopPusher()");
            LivePushManager.getInstance().stopPusher();
            mHandler.removeMessages(MSG_REFRESH_START_TIME);
            if (!mIsStartSolo)
                showNetworkInvalidDialog();

        }

    }

    @Override
    protected void shareVideo(String title, String content, String url, String imageUrl) {
        // The title, content and url arguments are replaced. The URL is the config's share link,
        // or empty when it is null, and an image null becomes empty.
        String shareUrl = mLiveConfig.getLiveShareUrl() == null ? "" : mLiveConfig.getLiveShareUrl();
        String shareImageUrl = imageUrl == null ? "" : imageUrl;
        mIsSharing = true;
        String[] shareInfo;
        // Text comes from Utils.getShareTitleAndDescript with mRecorderShareType. When it returns
        // null, a fixed pair of string resources is used.
        shareInfo = Utils.getShareTitleAndDescript(this, mRecorderShareType, mCurrentVideo.getNickname(),
                mCurrentVideo.getTitle(), mCurrentVideo.getName(), "");
        if (shareInfo == null) {
            shareInfo = new String[]{getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname())};
        }
        super.shareVideo(shareInfo[0], shareInfo[1], shareUrl, shareImageUrl);
    }

    private void startRecorder(boolean sharePrepare) {
        // StringUtil.isEmptyZero decides whether the push URL is usable; if not, the user is told
        // and the activity closes before any push.
        boolean propagate = StringUtil.isEmptyZero(mLiveUrl);
        if (propagate) {
            SingleToast.show(this, R.string.push_url_empty);
            finish();
            return;
        }
        Logger.e("ssss", "startPusher 1194");
        // Pushing starts and a wake lock is held for the live's duration.
        LivePushManager.getInstance().startPusher(mLiveUrl);
        acquireWakeLock();
        // Removing before sending keeps a single elapsed-time refresh loop queued, even when
        // startRecorder runs again after a switch.
        mHandler.removeMessages(MSG_REFRESH_START_TIME);
        mHandler.sendEmptyMessage(MSG_REFRESH_START_TIME);
        if (sharePrepare) {
            shareLiveFromPrepare();
        }
    }

    @Override
    public void onJoinOK(JoinOk joinOk) {
        super.onJoinOK(joinOk);
        if (isFinishing()) {
            return;
        }
        // Without video status in the join reply nothing is checked.
        if (joinOk.getVideo_status() == null) {
            return;
        }
        // The live is treated as ended when the join reports live 0, or status 3 for a live that
        // is not being continued. A continued live tolerates status 3. The end path reports a
        // server stop, runs liveStop and releases the wake lock.
        if (joinOk.getVideo_status().getLive() == 0 || (joinOk.getVideo_status().getStatus() == 3 && !mLiveConfig.isContinueRecord())) {
            dismissLoadingDialog();
            QualityMonitor.reportLiveStopReason(this, mVid,getExtra() , "serverstop");
            Logger.e("ssss","onJoinOK 1 " + joinOk.getVideo_status().getLive());
            Logger.e("ssss","onJoinOK 2 " + joinOk.getVideo_status().getStatus());
            Logger.e("ssss","onJoinOK 3 " +!mLiveConfig.isContinueRecord());
            liveStop();
            releaseWakeLock();
            return;
        }

    }

    /**
     * Stops pushing without ending the live: the sent length is saved from mStartTime and the
     * elapsed-time refresh stops.
     */
    private void stopRecorder() {
        Logger.e("ssss", "stopRecorder stopPusher()");
        LivePushManager.getInstance().stopPusher();
        mVideoSentLength = mStartTime;
        mHandler.removeMessages(MSG_REFRESH_START_TIME);
    }


    /**
     * Ends this live to move into a solo session. The interrupt keys are cleared so the live is
     * not continued later. mIsStartSolo is set so onStatusUpdate skips the network dialog, and
     * liveStop opens the solo screen once the stop call completes.
     */
    public void liveStopForSolo(AnchorAcceptSoloEntity2 entity) {
        QualityMonitor.reportLiveStopReason(this, mVid, getExtra(), "normal");
        mPref.remove("last_live_interrupt_vid");
        mPref.remove("last_live_is_audio_mode");
        mPref.remove("last_live_interrupt_push_url");
        hindKeyboard();
        mIsStartSolo = true;
        showLoadingDialog(R.string.is_start_live_end, false, true);
        liveStop(entity);

    }

    public void liveStop() {
        liveStop(null);
    }

    /**
     * Ordered teardown: leave the mic room, stop PK subscriptions, destroy chat, close the network
     * dialogs and release the wake lock. Then stop pushing and leave PK, snapshot counters into
     * mCurrentVideo and call the stop API. soloEntity decides whether the end view or the solo
     * screen follows.
     */
    public void liveStop(AnchorAcceptSoloEntity2 soloEntity) {
        mMicManager.onExitLiveRoom();
        if (pkViewManager != null) {
            pkViewManager.stopDisposable();
        }
        chatServerDestroy();
        if (mNetWorkNotSignalDialog != null && mNetWorkNotSignalDialog.isShowing()) {
            mNetWorkNotSignalDialog.dismiss();
        }
        if (mNetWorkBadDialog != null && mNetWorkBadDialog.isShowing()) {
            mNetWorkBadDialog.dismiss();
        }
        releaseWakeLock();
        mIsNeedReconnect = false;
        // Set before stopping and before deInitUIAndEvent, so neither deInitUIAndEvent nor
        // leaveChannel starts the pusher again.
        mStoppedByUser = true;
        mVideoSentLength = mStartTime;
        Logger.e("ssss", "liveStop stopPusher()");
        LivePushManager.getInstance().stopPusher();
        // PK teardown runs only while mPushStarted is true; deInitUIAndEvent clears it, so a
        // second stop skips it.
        if (mPushStarted) {
            deInitUIAndEvent();
        }
        // Without a current video the screen closes at once and no stop call is made.
        if (mCurrentVideo == null) {
            finish();
            return;
        }
        // Local counts are stored first so the end view has values; a successful stop reply
        // overwrites them with the server's figures.
        mCurrentVideo.setTitle(mLiveTitle);
        mCurrentVideo.setWatchCount(mWatchCount);
        mCurrentVideo.setLikeCount(mLikeCount);
        mCurrentVideo.setCommentCount(mCommentCount);
        mCurrentVideo.setSentTimeLength(mVideoSentLength);

        if (mIsAudioOnlyMode) {
            mAudioRecordingAnimationDrawable.stop();
        }

        mHandler.removeMessages(MSG_REFRESH_START_TIME);

        ApiHelper.stop(this,mVid, new LotusCallback<LiveStopEntity>() {

            @Override
            public void onSuccess(Response<LiveStopEntity> response) {
                // Successful stop: status 3 is posted, the server's watch, like, comment and
                // save-as-pay values are copied, and the application live flag is cleared.
                LiveStopEntity entity = response.body();
                if (isFinishing()) {
                    return;
                }
                liveStatus(3);
                mCurrentVideo.setWatchCount(entity.getWatchCount());
                mCurrentVideo.setLikeCount(entity.getLikeCount());
                mCurrentVideo.setCommentCount(entity.getCommentCount());
                mCurrentVideo.setAllowSaveAsPay(entity.isAllowSaveAsPay());
                YZBApplication.getApp().setRecordActivityLive(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }

                if (soloEntity == null) {
                    showPlayEndView(mCurrentVideo);
                }

                if (!mLiveConfig.isContinueRecord()) {
                    // Continued lives are not counted again.
                    YZBApplication.getUser_2().setLiving_count(YZBApplication.getUser_2().getLiving_count() + 1);
                }

                if(soloEntity!=null){
                    dismissLoadingDialog();
                    Intent intent = new Intent(RecorderActivity.this, LiveSoloActivity.class);
                    soloEntity.setAnchor(true);
                    intent.putExtra("data", soloEntity);
                    startActivity(intent);
                    finish();
                }else{
                    ApiHelper.soloAnchorCancel(this, mVid, new LotusCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            mPref.remove("key_solo_id");
                        }

                        @Override
                        public void onLotusError(int code, String msg) {
                            super.onLotusError(code, msg);
                        }
                    });
                }

            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Posts deviceStatus and vid to the heartbeat endpoint through OkGo, tagged with this
     * activity. This class sends 0 from the heartbeat loop, 3 after a successful stop and 4 when
     * the server ends the live. The reply is only logged.
     */
    private  void liveStatus(final int state){
        OkGo.<String>post(ApiConstant.getLotusLiveHeatbeats())
                .tag(this)
                .params("deviceStatus",state)
                .params("vid",mVid)
                .executeLotus(new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.e("ssss"," liveStatus " + state);
                    }
                });
    }

    /**
     * Heartbeat worker, created once by startLiveHeart.
     */
    Thread liveHeartThread;
    /**
     * Volatile so the worker thread sees the main thread clearing it in onPause.
     */
    volatile boolean isStartLiveHeart = false;

    /**
     * Starts the heartbeat on the first call. The thread posts status 0 at once, then every 10
     * seconds, giving six posts a minute, until isStartLiveHeart is cleared. Each post is
     * asynchronous, so the thread only paces the requests.
     */
    private void startLiveHeart() {
        if (liveHeartThread == null) {
            liveHeartThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isStartLiveHeart) {
                        try {
                            liveStatus(0);
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            Logger.e("ssss", "中断 liveHeartThread");
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        Logger.e("ssss", "开始心跳");
        if (!isStartLiveHeart) {
            isStartLiveHeart = true;
            liveHeartThread.start();
        }

    }

    /**
     * Asks before ending the live. In PK states 3 or 6 a PkExitDialog is shown instead; confirming
     * it closes PK, reports a normal stop, runs liveStop and clears the interrupt keys. Otherwise
     * a cached confirmation dialog is used.
     */
    private void showConfirmStopDialog() {
        if (null != mPkManager && (mPkManager.getmCurrentState() == 3 || mPkManager.getmCurrentState() == 6)) {
            if (mExitPkDialog != null && mExitPkDialog.isShowing()) {
                mExitPkDialog.dismiss();
            }
            // The exit dialog is built once, so getPunishTime() is read only when it is first
            // created.
            if (mExitPkDialog == null) {
                mExitPkDialog = new PkExitDialog(RecorderActivity.this, getPunishTime(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPkManager.closePk();
                        QualityMonitor.reportLiveStopReason(RecorderActivity.this, mVid, getExtra(), "normal");
                        liveStop();
                        mPref.remove("last_live_interrupt_vid");
                        mPref.remove("last_live_is_audio_mode");
                        mPref.remove("last_live_interrupt_push_url");
                        hindKeyboard();
                    }
                });
            }
            mExitPkDialog.show();
            return;
        }

        // Built once and reused; later calls just show it again.
        if (mConfirmStopDialog != null) {
            mConfirmStopDialog.show();
            return;
        }
        mConfirmStopDialog = new AlertDialog.Builder(this).setTitle(R.string.title_confirm_stop_live)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stops and drops the marquee and horn views before liveStop,
                        // so their scrolling ends with the live.
                        if (null != marqueeView) {
                            marqueeView.stopAnimation();
                            marqueeView = null;
                        }

                        if (null != hornMarqueeView) {
                            hornMarqueeView.setText("");
                            hornMarqueeView.stopScroll();
                            hornMarqueeView.setVisibility(View.GONE);
                            hornMarqueeView = null;
                        }
                        showOrHideBoard(false);
                        QualityMonitor.reportLiveStopReason(RecorderActivity.this, mVid, getExtra(), "normal");
                        liveStop();
                        mPref.remove("last_live_interrupt_vid");
                        mPref.remove("last_live_is_audio_mode");
                        mPref.remove("last_live_interrupt_push_url");
                        hindKeyboard();
                        // PK in states 4 or 5 is closed after the live stops.
                        if (null != mPkManager && (mPkManager.getmCurrentState() == 4 || mPkManager.getmCurrentState() == 5)) {
                            mPkManager.closePk();
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Not cancelable, so the back key is handled here: key-up dismisses the
                        // dialog, and other keys and key-down fall through.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                }).setCancelable(false).create();
        mConfirmStopDialog.show();
    }

    private void showRecordFailedDialog() {
        showRecordFailedDialog("");
    }

    /**
     * Shows the live info area for the anchor: wires the close button, shows the options bar, and
     * fills avatar, VIP mark and remark name from the current user. Counters start at zero and the
     * input resets. Audio-only lives hide the beauty preview. With no user it stops after the
     * options bar.
     */
    private void showLivingInfo() {
        showAllInfoViews(true);
        if (null != mTopInfoAreaView) {
            mTopInfoAreaView.findViewById(R.id.live_close_iv).setOnClickListener(mOnClickListener);
        }
        showRecordOptionView();
        User user = YZBApplication.getUser_2();
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getLogourl())) {
            ImageUtil.load(this, mUserLogoIv, user.getLogourl());
        }

        if (null != mUserLogoIv) {
            mUserLogoIv.setIsVip(user.getVip());
        }
        String userRemark = UserUtil.getUserRemark(getApplicationContext(), user.getName(), user.getNickname());
        if (null != mNicknameTv) {
            mNicknameTv.setText(userRemark);
        }
        updateWatchLikeCounts(0, 0, 0);
        resetSendEdit();
        if (mIsAudioOnlyMode) {
            findViewById(R.id.camera_preview_beauty).setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error that ends the screen; an empty text uses the default recorder error title.
     * The dialog is built once, so later calls show the first text even if a new one is passed.
     */
    private void showRecordFailedDialog(String text) {
        if (isFinishing()) {
            return;
        }
        if (mRecordFailedDialog != null) {
            mRecordFailedDialog.show();
            return;
        }

        String errorText = getString(R.string.title_recorder_error);
        mRecordFailedDialog = DialogUtil.getOneButtonDialog(this, TextUtils.isEmpty(text) ? errorText : text, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the activity and clears the share flag so onResume does not
                // report a start.
                finish();
                mIsSharing = false;
                dialog.dismiss();
            }
        });
        mRecordFailedDialog.show();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every touch hides the lottery view; all branches then hand the event to the parent, and
        // a two-finger touch is only logged.
        mLotteryDrawView.hide();
        if (mIsAudioOnlyMode) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() == 2) {
            Logger.d(TAG, "detected zoom");

            return super.onTouchEvent(event);

        }
        return super.onTouchEvent(event);
    }


    /**
     * The options bar appears only when this is not a live-room session.
     */
    public void showRecordOptionView() {
        boolean isLiveRoom = mLiveRoomConfig.isLiveRoom();

        if (!isLiveRoom) {
            mOptionsView.setVisibility(View.VISIBLE);
        } else {
            mOptionsView.setVisibility(View.GONE);
        }
    }

    /**
     * Until the user has stopped the live, back only asks for confirmation; after liveStop it acts
     * normally.
     */
    public void onBackPressed() {
        if (!mStoppedByUser) {
            showConfirmStopDialog();
        } else {
            super.onBackPressed();
        }
    }

    protected void hideLivingView() {
        if (null != mRecorderView) {
            mRecorderView.setVisibility(View.GONE);
        }
    }

    protected void invisibleBottomBar() {
        mOptionsView.setVisibility(View.INVISIBLE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_FOR_RESULT_REQUEST_CODE) {
            if (data != null) {
                mLiveConfig = (LivePrepareConfig) data.getSerializableExtra("extra_live_config_bean");
                mIsAudioOnlyMode = mLiveConfig.isAudioOnly();
                initRecorderParam();
            }
        }

    }

    protected void resetLayoutWhenKeyboardClosed() {
        super.resetLayoutWhenKeyboardClosed();
    }

    protected void updateLayoutWhenKeyboardShown(View view) {
        super.updateLayoutWhenKeyboardShown(view);
    }

    protected void moveDownBottomBar() {
        // 12 dp converted to pixels with rounding: at density 3 this is 36.5, stored as 36. The
        // bar is then shown.
        mOptionsViewLayoutParams.bottomMargin = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        mOptionsView.setLayoutParams(mOptionsViewLayoutParams);
        mOptionsView.setVisibility(View.VISIBLE);
    }

    public void moveUpOptionsView() {
        final float sz = ViewUtil.getScreenWidth(this);
        // Bottom margin is screen width divided by 1.4, plus 4 dp. For example, a 1080 px width
        // gives 771, plus 12 px at density 3, so 783.
        mOptionsViewLayoutParams.bottomMargin = (int) (sz / 1.4) + ViewUtil.dp2Px(this, 4);
        mOptionsView.setLayoutParams(mOptionsViewLayoutParams);
        mOptionsView.setVisibility(View.VISIBLE);
    }

    /**
     * Fades hideView from 1 to 0 over 500 ms. When that ends, hideView is hidden and showView
     * appears at half opacity, then fades to full over another 500 ms. The AnimatorSet orders the
     * two, so the switch takes 1 second.
     */
    private void showOptionsView(final View showView, final View hideView) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hideView
                , PropertyValuesHolder.ofFloat("alpha", 1, 0));
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
                showView.setAlpha(0.5f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(showView,
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1));
        animator2.setDuration(500);
        animator2.setInterpolator(new LinearInterpolator());
        animator.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(animator).before(animator2);
        set.start();
    }

    /**
     * Beauty row of the more dialog, captured when the beauty item is tapped, so the beauty
     * fragment's toggle callback can update its check and icon. It is null until then.
     */
    private AppCompatCheckedTextView beautyCheckedView;
    private AppCompatImageView beautyCheckedIconView;
    private boolean isFrontCamera;
    private int defaultFrontWidth;
    private int defaultFrontHeight;
    private int defaultRareWidth;
    private int defaultRareHeight;
    /**
     * Gift warehouse dialog, created on first use and refreshed with anchor, vid and PK id each
     * time it opens.
     */
    RecordGiftDialog recordGiftDialog;
    /**
     * Container of the beauty panel; showOrHideBoard toggles it.
     */
    private View bytedanceContainer;
    /**
     * Set by liveStopForSolo. While true, a server end does not show the network dialog.
     */
    private boolean mIsStartSolo = false;


    /**
     * Opens the more dialog, first switching to portrait if the screen is landscape. The dialog
     * and its item handler are built once, so conversion visibility is worked out only on the
     * first build. Each call updates the live-room share flag and passes PK and conversion state
     * to show.
     */
    private void showMoreDialog() {
        if (mShowMoreDialog != null && mShowMoreDialog.isShowing()) {
            mShowMoreDialog.dismiss();
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        }

        if (mShowMoreDialog == null) {
            // Conversion is offered for limit type 0 when paid conversion is enabled, or for type
            // 7 when public conversion is enabled. Any PK state of 1 or above hides conversion and
            // mic.
            if (mLiveConfig.getVideoLimitType() == 0 && YZBApplication.getApp().isToPayEnable()) {
                isHideConvert = false;
            }
            if (mLiveConfig.getVideoLimitType() == 7 && YZBApplication.getApp().isToPublicEnable()) {
                isHideConvert = false;
            }

            if (mPkManager != null && mPkManager.getmCurrentState() >= 1) {
                isHideConvert = true;
                isHideMic = true;
            }
            boolean isLiving = mLiveConfig.getVideoLimitType() == 7;
            mShowMoreDialog = new LiveRoomMoreDialog(this, true, isLiving, isHideConvert, mShowSeat, (int position, ShowMoreBean bean, AppCompatCheckedTextView beautyCheckedTv, AppCompatImageView beautyCheckedIv) -> {
                // Beauty closes the dialog and opens the beauty panel, keeping the row views for
                // its callback.
                if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_BEAUTIFUL) {//美颜
                    mShowMoreDialog.dismiss();
                    beautyCheckedView = beautyCheckedTv;
                    beautyCheckedIconView = beautyCheckedIv;
                    showBeautyEffectFragment();
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_MIC) {//静音
                    StatisticsUtil.statisticEvent("live_mute");
                    beautyCheckedTv.setChecked(!beautyCheckedTv.isChecked());
                    beautyCheckedIv.setVisibility(beautyCheckedTv.isChecked() ? View.VISIBLE : View.GONE);
                    LivePushManager.getInstance().setMute(!beautyCheckedTv.isChecked());
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_FLASH) {//闪光灯
                    StatisticsUtil.statisticEvent("live_flash");
                    beautyCheckedTv.setChecked(!beautyCheckedTv.isChecked());
                    beautyCheckedIv.setVisibility(beautyCheckedTv.isChecked() ? View.VISIBLE : View.GONE);
                    LivePushManager.getInstance().turnOnFlashLight(beautyCheckedTv.isChecked());
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_SHARE) {//分享
                    mShowMoreDialog.dismiss();
                    StatisticsUtil.statisticEvent("live_share");
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_FLIP) {//切换摄像头
                    StatisticsUtil.statisticEvent("live_switch");
                    if (System.currentTimeMillis() - mLastSwitchCameraTime < LIMIT_SWITCH_CAMERA_INTERVAL) {
                        return;
                    }
                    mLastSwitchCameraTime = System.currentTimeMillis();
                    beautyCheckedTv.setChecked(!beautyCheckedTv.isChecked());
                    LivePushManager.getInstance().switchCamera();
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_GIFT) {//礼物特效开关
                    if (null == mOpenColseDialog) {
                        mOpenColseDialog = new CustomContentDialog(mActivity);
                    }
                    if (beautyCheckedTv.isChecked()) {
                        mOpenColseDialog.setMessage(getResources().getString(R.string.gift_close), new CustomContentDialog.onSubmitListener() {
                            @Override
                            public void onConfirm() {
                                openCloseGiftSpecial(false);
                                FrameGiftManager.INSTANCE.closeEffects(true);
                                mShowMoreDialog.dismiss();
                                beautyCheckedTv.setChecked(false);
                                beautyCheckedIv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        mOpenColseDialog.setMessage(getResources().getString(R.string.gift_open), new CustomContentDialog.onSubmitListener() {
                            @Override
                            public void onConfirm() {
                                openCloseGiftSpecial(true);
                                FrameGiftManager.INSTANCE.closeEffects(false);
                                mShowMoreDialog.dismiss();
                                beautyCheckedTv.setChecked(true);
                                beautyCheckedIv.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    mOpenColseDialog.show();
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_PAY) {//转换直播权限
                    // The conversion direction comes from the row's label: convert_open sets
                    // convertStatusPay true before any server call.
                    convertStatusPay = R.string.convert_open == bean.name ? true : false;

                    if (convertStatusPay) {

                        // Converting to public sets limit type 0 and pay money "0", clears
                        // comments and prepares a new live through livePrepare.
                        DialogUtil.convertPublic(RecorderActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShowMoreDialog.livingTypeMutualChange(position, true);
                                mLiveConfig.setVideoLimitType(0);
                                mCommentList.clear();
                                mCommentAdapter.getDataList().clear();
                                mCommentAdapter.notifyDataSetChanged();
                                mLiveConfig.setPayMoney("0");
                                mShowMoreDialog.dismiss();
                                isHideConvert = true;
                                livePrepare();
                            }
                        });
                    } else {
                        mShowMoreDialog.dismiss();
                        //恢复连麦状态
                        if (mMicManager != null) {
                            mMicManager.reset();
                        }
                        if (null == mChangeLivePermissionDialog) {
                            mChangeLivePermissionDialog = new ChangeLivePermissionDialog(mActivity, new ChangeLivePermissionDialog.OnSubmitListener() {
                                @Override
                                public void onConfirm(int type, String price, String payMoney) {
                                    // origPrice changes only when payMoney is non-empty and all
                                    // digits. It seeds the price dialog the first time that dialog
                                    // is built.
                                    if (!TextUtils.isEmpty(payMoney)
                                            && TextUtils.isDigitsOnly(payMoney)) {
                                        origPrice = Integer.parseInt(payMoney);
                                    }
                                    mShowMoreDialog.livingTypeMutualChange(position, false);
                                    mCommentList.clear();
                                    mCommentAdapter.getDataList().clear();
                                    mCommentAdapter.notifyDataSetChanged();
                                    mLiveConfig.setVideoLimitType(7);
                                    mLiveConfig.setPayMoney("" + payMoney);
                                    isHideConvert = true;
                                    com.lantavel.utils.Utils.closeSoftKeyboard(RecorderActivity.this);
                                    switch (type) {
                                        case 0:
                                            livePrepare();
                                            break;
                                        case 1:
                                            setPermissionVideo(oldVid, 2, "");
                                            break;
                                        case 2:
                                            setPermissionVideo(oldVid, 7, price);
                                            break;
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        mChangeLivePermissionDialog.show();
                    }
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_CHANGE_PRICE) {//修改价格
                    mShowMoreDialog.dismiss();
                    // Only one price change is allowed; after a success the row only shows a
                    // toast.
                    if (isChangedPrice) {
                        SingleToast.show(getApplicationContext(), "只能调整1次价格，次数已用完");
                        return;
                    }
                    if (priceDialog == null) {
                        priceDialog = new ChangeLivingPriceDialog(RecorderActivity.this, origPrice);
                        // The dialog is built once. Each submit sends the new price for mVid, and
                        // isChangedPrice is set only when the server accepts.
                        priceDialog.setListener(newPrice -> {
                            ApiHelper.changeLivePrice(newPrice, mVid, new LotusCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    isChangedPrice = true;
                                    SingleToast.show(RecorderActivity.this, "价格调整成功，观众需补差价后进入房间");
                                }

                                @Override
                                public void onLotusError(int code, String msg) {
                                    super.onLotusError(code, msg);
                                    SingleToast.show(RecorderActivity.this, "价格调整失败，请稍后重试");
                                }
                            });
                        });
                    }
                    priceDialog.show();
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_PRIVATE_MESSAGE) {//私信
                    mShowMoreDialog.dismiss();
                    showRecordingChatViewDialog(null, YZBApplication.getUser_2().getNew_imuser(),
                            false);
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_GAME) {//竞猜
                    mShowMoreDialog.dismiss();
                    // Game toolbars open only when the game view is hidden and games exist. A
                    // hidden view with no games shows the level-too-low toast, and an already
                    // visible view is left alone.
                    if (mGameView != null && mGameLists.size() > 0 && mGameView.getVisibility() != View.VISIBLE) {
                        showGameToolbars();
                    } else if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                        SingleToast.show(this, getString(R.string.level_too_low));
                    }
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_WAREHOUSE) {//高端礼物
                    mShowMoreDialog.dismiss();
                    if (recordGiftDialog == null) {
                        recordGiftDialog = new RecordGiftDialog(this);
                        // Choosing a horn tool stores its id and opens the horn runway dialog,
                        // built once, which sends the entered text through sendHornContent.
                        recordGiftDialog.setOnHornToolListener(toolId -> {
                            hornToolId = toolId;
                            if (hornRunwayDialog == null) {
                                hornRunwayDialog = new HornRunwayDialog(this, message -> sendHornContent(message));
                            }
                            hornRunwayDialog.show();
                        });
                    }
                    recordGiftDialog.setMAnchorNumber(YZBApplication.getUser_2().getName());
                    recordGiftDialog.setMVideoId(mVid);
                    if (mPkManager != null) {
                        recordGiftDialog.setPkId(mPkManager.mCurrentPkId);
                    }
                    recordGiftDialog.show();
                } else if (bean.clickPosition == LiveRoomMoreDialog.SCREEN_CAPTURE) {//截图分享
                    mShowMoreDialog.dismiss();
                    startCaptureShare();
                } else if (bean.clickPosition == LiveRoomMoreDialog.RECORDER_SEAT) {//座位开关
                    mShowMoreDialog.dismiss();
                    // The seat row flips and the seat list shows or hides at once. toggleSeat
                    // records mShowSeat only when the server call succeeds.
                    beautyCheckedTv.setChecked(!beautyCheckedTv.isChecked());
                    if (beautyCheckedTv.isChecked()) {
                        toggleSeat(true);
                        beautyCheckedIv.setVisibility(View.VISIBLE);
                        grabSeatRV.setVisibility(View.VISIBLE);
                    } else {
                        toggleSeat(false);
                        beautyCheckedIv.setVisibility(View.GONE);
                        grabSeatRV.setVisibility(View.GONE);
                    }
                }

            });
            // Share handling by menu id. Copy URL copies the current video's share URL. The two
            // promotion ids share the promotion URL with the local logo file through the "weixin"
            // or "weixin_circle" channel, and stop with a toast if the URL is empty. Other ids go
            // through shareVideo.
            mShowMoreDialog.setOnShareLiveRoomListener(new LiveRoomMoreDialog.OnShareLiveRoomListener() {
                @Override
                public void shareByType(int shareType) {
                    mShowMoreDialog.dismiss();
                    mShareType = shareType;
                    if (mShareType == R.id.menu_share_copy_url && mCurrentVideo != null) {
                        Utils.copyToClipboard(RecorderActivity.this, mCurrentVideo.getShareUrl());
                    } else if (mShareType == R.id.menu_share_wx_promotion || mShareType == R.id.menu_share_friend_promotion) {
                        String shareUrl = ShareDialogUtils.addAppName(mPref.getString("key_param_promotion_url"));
                        if (TextUtils.isEmpty(shareUrl)) {
                            SingleToast.show(RecorderActivity.this, getString(R.string.share_url_error));
                            return;
                        }
                        String logoPath = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;

                        String[] shareInfo = Utils.getShareTitleAndDescript(RecorderActivity.this, 15, mPref.getUserNickname(), "", "", "");

                        String title, content;
                        ShareContentWebpage webpage;
                        if (shareInfo == null) {
                            webpage = new ShareContentWebpage(getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname()), shareUrl, logoPath);
                        } else {
                            title = shareInfo[0];
                            content = shareInfo[1];
                            webpage = new ShareContentWebpage(title, content,
                                    shareUrl, logoPath);
                        }
                        if (mShareType == R.id.menu_share_wx_promotion) {
                            Utils.shareContent(mActivity, "weixin", webpage, "video");
                        } else {
                            Utils.shareContent(mActivity, "weixin_circle", webpage, "video");
                        }
                        dismissLoadingDialog();
                    } else {
                        // When not recording, the share type is picked from room state: 7 for a
                        // live room, 1 for a live, 2 for the user's own video, 3 otherwise. In
                        // recording state the share uses type 2 and the user's logo.
                        if (!mIsRecording) {
                            if (mCurrentVideo == null) {
                                return;
                            }
                            boolean isMe = mCurrentVideo.getName().equals(mPref.getUserNumber());
                            int type = 0;
                            if (mLiveRoomConfig.isLiveRoom()) {
                                type = 7;
                            } else if (mLiveRoomConfig.isLive()) {
                                type = 1;
                            } else if (isMe) {
                                type = 2;
                            } else {
                                type = 3;
                            }
                            String[] vals = Utils.getShareTitleAndDescript(RecorderActivity.this, type, mPref.getUserNickname(), mCurrentVideo.getTitle(), mCurrentVideo.getName(), "");
                            if (vals == null) {
                                vals = new String[]{getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname())};
                            }

                            shareVideo(vals[0], vals[1], mCurrentVideo.getShareUrl(), mCurrentVideo.getShareThumbUrl());
                        } else {
                            mRecorderShareType = 2;
                            shareVideo("", "", "", YZBApplication.getUser_2().getLogourl());
                        }
                    }
                }
            });
        }
        // The live-room flag is refreshed on each open: portrait, a QR code URL present and a live
        // room config that is live.
        mShowMoreDialog.setIsLiveRoom(!isLandScape && !TextUtils.isEmpty(shareQRCodeUrl) && mLiveRoomConfig != null && mLiveRoomConfig.isLive());
        mShowMoreDialog.show(true, isInPKing, isHideConvert);
    }


    @Override
    public void onMessage(List<ChatMessageEntity> entities) {
        super.onMessage(entities);
        for (ChatMessageEntity entity : entities) {
            TaskMessageEntity taskEntity = entity.getTask_complete();
            if (taskEntity != null) {
                if (mIvMore != null) {
                    if (mPref.getUserNumber().equals(taskEntity.getName())) {
                        mPref.putBoolean("IS_SHOW_TASK_RED", true);
                    }
                }
            }
            //1、app端：判断当前直播间是否为该主播，如果是，重新获取该主播的任务
            ChatMessageEntity.AnchorTaskEntity anchorTask = entity.getAnchor_task();
            if (anchorTask != null) {
                if (mPref.getUserNumber().equals(anchorTask.getName())) {
                    anchorTaskDialog.loadTaskData();
                }
            }
            //2、app端：更新主播的元宝余额
            ChatMessageEntity.RefreshAnchorTaskEntity refreshTask = entity.getRefresh_anchor_task();
            if (refreshTask != null && anchorTaskDialog.isShowing()) {
                anchorTaskDialog.setYuanbaoBalance(refreshTask.getBalance());
            }
            if (entity.getBench_info() != null && mIsRecording) {
                if (grabBenchAnchorDialog != null) {
                    grabBenchAnchorDialog.setInfo(entity.getBench_info().benchNoList);
                }
            }
            if (entity.getBench_result() != null && mIsRecording) {
                if (grabBenchAnchorDialog != null) {
                    grabBenchAnchorDialog.setResult(entity.getBench_result().benchNoList);
                    grabBenchAnchorDialog.show();
                } else {
                    grabBenchAnchorDialog = new GrabBenchAnchorDialog(this, 0L, 0L);
                    grabBenchAnchorDialog.setResult(entity.getBench_result().benchNoList);
                    grabBenchAnchorDialog.show();
                }
            }
        }
    }

    /**
     * Receiver for the "RecorderActivity" action; each broadcast refreshes the more icon.
     */
    class MyReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showMoreRed();
        }
    }

    /**
     * Sets the red or plain more icon from "is_ignore_update"; nothing happens before the icon is
     * found.
     */
    private void showMoreRed() {
        if (null == mIvMore) {
            return;
        }
        if (mPref.getBoolean("is_ignore_update", false)) {
            mIvMore.setImageResource(R.drawable.living_icon_more_red);
        } else {
            mIvMore.setImageResource(R.drawable.living_icon_more);
        }
    }

    /**
     * Requests a new live after a conversion or permission change. On success it adopts the new
     * vid, push URL (also saved to preferences) and share link, clears best-IP, and starts the new
     * live through loadLiveParam as a switch. An error shows the failed dialog.
     */
    private void livePrepare() {
        // The new live is a fresh one, so continue-only branches in live and onLiveStartResponse
        // are skipped.
        mLiveConfig.setIsContinueRecord(false);
        ApiHelper.prepare(this, true, new LotusCallback<LivePrepareEntity>() {
            @Override
            public void onSuccess(Response<LivePrepareEntity> response) {
                LivePrepareEntity prepareEntity = response.body();
                if (isFinishing()) {
                    return;
                }
                if (prepareEntity != null) {
                    mVid = prepareEntity.getVid();
                    mVideoId = prepareEntity.getVid();
                    mCurrentVideo.setVid(prepareEntity.getVid());
                    mLiveUrl = prepareEntity.getPushUrl();
                    mPref.putString("key_latest_url_publish_publish", mLiveUrl);
                    mLiveConfig.setLiveShareUrl(prepareEntity.getShareUrl());
                    mLiveConfig.setIsUseBestIP(false);
                    mLiveConfig.setBestIP("");
                    mLiveConfig.setLiveUrl(mLiveUrl);
                    mLiveConfig.setVid(prepareEntity.getVid());
                    loadLiveParam(prepareEntity.getVid());
                }
            }

            @Override
            public void onError(Response<LivePrepareEntity> response) {
                super.onError(response);
                showRecordFailedDialog();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Starts the prepared vid with setLive true, so live adopts it and runs videoPaySwitch, then
     * refreshes the info area.
     */
    private void loadLiveParam(String vid) {
        mIsAudioOnlyMode = mLiveConfig.isAudioOnly();
        live(vid, true);
        showLivingInfo();

    }

    private void videoPaySwitch() {
        // Sends status 1 when convertStatusPay is true and 2 otherwise, with both the old and new
        // vid and the pay money. On success the flag flips and is saved; for example, true sends 1
        // and afterwards shows the public-conversion toast. A failure shows the error and offers
        // conversion again.
        int status = convertStatusPay ? 1 : 2;
        ApiHelper.getInstance(this).videoPaySwitch(oldVid, mVid, status, mLiveConfig.getPayMoney(), new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                clearWatchingData();
                convertStatusPay = !convertStatusPay;
                mPref.putBoolean("last_live_interrupt_pay", convertStatusPay);
                mPref.putBoolean("is_open_conver", true);
                if (convertStatusPay) {
                    SingleToast.showCustomToast(RecorderActivity.this, R.drawable.icon_buy_question_success, R.string.already_convert_pay);
                } else {
                    SingleToast.showCustomToast(RecorderActivity.this, R.drawable.icon_buy_question_success, R.string.already_convert_public);
                }
                showConvertStatus(convertStatusPay, true);
            }

            @Override
            public void onFailure(String errorMsg) {
                SingleToast.showCustomToast(RecorderActivity.this, R.drawable.icon_tool_operate_failed, errorMsg, 1);
                isHideConvert = false;
            }
        });
    }


    @Override
    protected void onPkButtonClick() {
        super.onPkButtonClick();
        if (null == mPkManager) {
            mPkManager = new PkManager(this);
        }
        mPkManager.applyPk(mIsAppointPk);
    }

    /**
     * Prefers the current video's vid, even when that vid is null, then the config's, and finally
     * an empty string.
     */
    public String getVid() {
        if (mCurrentVideo != null) {
            return mCurrentVideo.getVid();
        }
        if (mLiveConfig != null) {
            return mLiveConfig.getVid();
        }

        return "";
    }


    /**
     * Restarts pushing on mLiveUrl; any exception is logged. needPreview does not affect it.
     */
    public void restartKsyStreamer(boolean needPreview) {
        try {
            Logger.e("ssss", "startPusher 2387");
            LivePushManager.getInstance().startPusher(mLiveUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops pushing without ending the live, so an RTC engine can take over.
     */
    public void pauseKsyStreamer() {
        LivePushManager.getInstance().stopPusher();
    }

    @Override
    public void initUIAndEvent(String rtc) {
        super.initUIAndEvent(rtc);
        Logger.i(TAG, "  PK ---- initUIAndEvent : " + rtc);
        mRtcEngineType = rtc;
        releaseRtcManager();
        pauseKsyStreamer();
        if (mPkManager != null) {
            getRtcManager().create(1);
            Logger.e("ssss", "getRtcManager().addEventListener(mPkManager.getRtcEventHandler());");
            getRtcManager().addEventListener(mPkManager.getRtcEventHandler());
            if (!getRtcManager().isTencent()) {
                // Agora gets a 540x960 texture source. When its capturer opens, its frame consumer
                // is handed to LivePushManager, so the pusher's processed frames feed the engine
                // instead of its own camera.
                MyTextureSource textureSource = new MyTextureSource(null, 540, 960);
                textureSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
                getRtcManager().setVideoSource(textureSource);
            }

            // The PK layout is inflated once and its view manager linked both ways with the PK
            // manager; later PK rounds reuse them.
            if (mPkLayout == null) {
                mPkLayout = mPkViewStub.inflate();
                pkViewManager = (PkViewManager) mPkLayout.findViewById(R.id.plyer_pk_view);
                mPkManager.setPkViewManager(pkViewManager);
                pkViewManager.setmPkManager(mPkManager);
            }
            mPkLayout.setVisibility(View.VISIBLE);
            pkViewManager.setVisibility(View.VISIBLE);

                ((FrameLayout) txCloudVideoView.getParent()).removeView(txCloudVideoView);
                pkViewManager.setOurSurfaceView(txCloudVideoView);

            // For the isKsy() pusher the preview resolution follows the surface's new size inside
            // the PK layout; deInitUIAndEvent restores the saved full size.
            if (LivePushManager.getInstance().isKsy()) {
                ((GLSurfaceView) txCloudVideoView).getHolder().addCallback(new SurfaceHolder.Callback2() {
                    @Override
                    public void surfaceRedrawNeeded(SurfaceHolder holder) {
                    }

                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                        Logger.e("ssss", "width = " + width + " height " +height);
                        LivePushManager.getInstance().setPreviewResolution(width, height);
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {

                    }
                });
            }

            if (getRtcManager().isTencent()) {
                mTXCloudVideoViewOther = new TXCloudVideoView(this);
                pkViewManager.setOtherSurfaceView(mTXCloudVideoViewOther);
                getRtcManager().setVideoEnable(true);
                PkChannelEntity channelEntity = mPkManager.getChannelEntity();
                if(channelEntity!=null){
                    if (!TextUtils.isEmpty(channelEntity.getChannel())) {
                        try {
                            // A channel that is not a number makes Long.parseLong throw; the error
                            // is caught and logged, and no join happens.
                            getRtcManager().setRoomId(Long.parseLong(channelEntity.getChannel()));
                            requestKeyAndJoinChannel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    Logger.e("ssssssss", "进不去，null" );
                }


            } else {
                // The opponent's Agora view is placed above other surfaces and local audio turns
                // on before joining with the token, channel and own uid.
                mSurfaceViewOther = getRtcManager().createSurfaceView(mActivity);
                pkViewManager.setOtherSurfaceView(mSurfaceViewOther);
                mSurfaceViewOther.setZOrderOnTop(true);
                mSurfaceViewOther.setZOrderMediaOverlay(true);
                getRtcManager().setLocalAudioEnable(true);
                PkChannelEntity channelEntity = mPkManager.getChannelEntity();
                if (channelEntity!=null){
                    getRtcManager().joinChannel(channelEntity.getAgoraToken(), channelEntity.getChannel(), (int) getRtcManager().getUid());
                }else{
                    Logger.e("ssssssss", "进不去，null" );
                }
            }

        }
    }

    /**
     * Leaves PK and returns to plain pushing. With no RTC engine running, only mPushStarted is
     * cleared. Otherwise frame hand-off stops first, so the pusher no longer feeds the engine. The
     * preview moves back at its saved size, and, unless the user stopped the live, the pusher
     * restarts on mLiveUrl. The PK views are hidden only while the live is still on.
     */
    @Override
    public void deInitUIAndEvent() {
        Logger.i(TAG, " PK -- deInitUIAndEvent --");
        mPushStarted = false;
        if (!getRtcManager().isRtcRunning()) {
            return;
        }
        LivePushManager.getInstance().setmIVideoFrameConsumer(null);
        LivePushManager.getInstance().setTencentVideoFrameProvider(null);
        if (getRtcManager().isRtcRunning()) {
            getRtcManager().setAudioEnable(false);
            getRtcManager().setLocalAudioEnable(false);
            getRtcManager().stopPreview();
            if (null != mPkManager) {
                getRtcManager().removeEventListener(mPkManager.getRtcEventHandler());
            }
        }
        super.deInitUIAndEvent();
        if (null != pkViewManager) {
                LivePushManager.getInstance().setPreviewResolution(bigSurfaceViewWidth, bigSurfaceViewHeight);
                pkViewManager.removeView(txCloudVideoView);
                tx_view_parent.addView(txCloudVideoView);

        }
        if (!mStoppedByUser) {
            Logger.e("ssss", "startPusher 2486");
            LivePushManager.getInstance().startPusher(mLiveUrl);
        }
        if (!mDestroyActivity && !mStoppedByUser) {
            if ("trtc".equals(mRtcEngineType)) {
            }
            if (pkViewManager != null) {
                pkViewManager.resetMicStatus();
                pkViewManager.removeSurfaceView();
                pkViewManager.setVisibility(View.GONE);
                mPkLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After the RTC join, Tencent gets the frame provider, PK mode and the push URL. The uid is
     * then stored for the transcoding layout; the same uid seen again is ignored.
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.i(TAG, " onJoinChannelSuccess : " + channel);
        if (isFinishing()) {
            return;
        }

        Logger.e("sssss","onJoinChannelSuccess   ");
        if (getRtcManager().isTencent()) {
            LivePushManager.getInstance().setTencentVideoFrameProvider(iTencentConsumeFrame);
            getRtcManager().setPk(true);
            getRtcManager().addPushUrl(mLiveUrl);
        }
        if (mUserIdMine == uid) {
            return;
        }
        Logger.e("ssss", "onJoinChannelSuccess mUserIdMine " + uid);
        mUserIdMine = uid;
        getRtcManager().setUid(uid);

    }

    /**
     * Any streaming state change, whatever the state or error code, adds the push URL again.
     */
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        getRtcManager().addPushUrl(mLiveUrl);
    }


    /**
     * A restart request adds mLiveUrl to the engine's push list again.
     */
    public void onRestartPush() {
        getRtcManager().addPushUrl(mLiveUrl);
    }


    /**
     * Sets the Agora mix for PK on a 540x960 canvas with the "key_pk_bg" image as background;
     * Tencent is not changed here. Shown: two 270x351 tiles side by side at y 192, host from x 0
     * to 270 and opponent from 270 to 540. Hidden: only the host, over the full canvas.
     */
    private void setLiveTrabscoding(boolean isHidden) {
        if (getRtcManager().isTencent()) {

        } else {
            AgoraImage img = new AgoraImage();
            img.x = 0;
            img.y = 0;
            img.width = 540;
            img.height = 960;
            String url = mPref.getString("key_pk_bg", "");
            img.url = url;
            LiveTranscoding liveTranscoding = new LiveTranscoding();
            liveTranscoding.width = 540;
            liveTranscoding.height = 960;
            liveTranscoding.backgroundImage = img;
            liveTranscoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
            liveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE;
            if (!isHidden) {
                LiveTranscoding.TranscodingUser hostUser = new LiveTranscoding.TranscodingUser();
                hostUser.uid = mUserIdMine;
                hostUser.x = 0;
                hostUser.y = 192;
                hostUser.audioChannel = 0;
                hostUser.width = 270;
                hostUser.height = 351;
                hostUser.alpha = 1;
                liveTranscoding.addUser(hostUser);

                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                user.uid = mUserIdOther;
                user.x = 270;
                user.y = 192;
                user.width = 270;
                user.height = 351;
                user.audioChannel = 0;
                user.alpha = 1;

                liveTranscoding.addUser(user);
            } else {
                LiveTranscoding.TranscodingUser hostUser = new LiveTranscoding.TranscodingUser();
                hostUser.uid = mUserIdMine;
                hostUser.x = 0;
                hostUser.y = 0;
                hostUser.audioChannel = 0;
                hostUser.width = 540;
                hostUser.height = 960;
                hostUser.alpha = 1;
                liveTranscoding.addUser(hostUser);
            }
            getRtcManager().setLayout(liveTranscoding);
        }
    }

    /**
     * The opponent's uid is stored before any check. With a push URL, Tencent shows the remote
     * view in PK mode, while Agora sets the side-by-side mix, binds the remote view and adds the
     * push URL. mPushStarted is set only on this path.
     */
    public void onUserJoined(int uid, int elapsed) {
        mUserIdOther = uid;
        mOtherUserId = mUserIdOther;
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(mLiveUrl)) {
            Logger.e("ssss", "推流地址异常");
            return;
        }
        if (getRtcManager().isTencent()) {
            getRtcManager().setRemoteView(mTXCloudVideoViewOther, uid);
            Logger.e("sssss", "开始加入远端布局");
            getRtcManager().setPk(true);
        } else {

            setLiveTrabscoding(false);

            Logger.e("sssss", "开始加入远端布局");
            getRtcManager().setRemoteVideo(mSurfaceViewOther, 1, uid);
            getRtcManager().addPushUrl(mLiveUrl);
        }
        mPushStarted = true;

    }

    /**
     * When the opponent leaves, PK is torn down if the engine runs, and the PK manager resets.
     */
    public void onUserOffline(int uid, int reason) {
        if (getRtcManager().isRtcRunning()) {
            deInitUIAndEvent();
        }
        mPkManager.resetPk();

    }

    /**
     * 是否允许连麦
     *
     * @param isPreparingSolo
     */

    public void refreshMicPermission(boolean isPreparingSolo) {

        // Linking is allowed only when the app setting allows it, the live start allowed it and no
        // solo is being prepared; misShowMic mirrors the result.
        allowMicFinal =  YZBApplication.getApp().isMicEnable() && allowMicFromLiveStart && !isPreparingSolo;
        if (allowMicFinal) {
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
            misShowMic = true;
        } else {
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
            misShowMic = false;
        }
    }

    @Override
    public void onMicButtonClick() {
        if (mIsRecording && YZBApplication.getApp().isPrepareSolo()) {
            SingleToast.show(this, getResources().getString(R.string.mic_in_solo_prepare));
            return;
        }

        super.onMicButtonClick();

    }

    @Override
    public void initMicManager() {
        if (mMicManager == null) {
            mMicManager = new LinkMicManager(this);
        }
        mMicManager.init(100, this);
        mMicManager.setVid(mVid);
        mMicManager.setCurrentVideo(mCurrentVideo);
    }

    @Override
    public void onWaitingLink(boolean isWaiting) {

    }

    @Override
    public void onUpdateWaitingCount(int waitingCount, boolean isShowAnimation) {
        // Counts are ignored unless linking is allowed. A count above 99 shows "99+", so 150 shows
        // "99+"; 0 hides the badge.
        if (!allowMicFinal) {
            return;
        }
        if (waitingCount != 0) {
            liveRightMenuLayout.tvMicWaitingCount.setVisibility(View.VISIBLE);
            if (waitingCount > 99) {
                liveRightMenuLayout.tvMicWaitingCount.setText("99+");
            } else {
                liveRightMenuLayout.tvMicWaitingCount.setText(String.valueOf(waitingCount));
            }
        } else {
            liveRightMenuLayout.tvMicWaitingCount.setVisibility(View.INVISIBLE);
        }

        // The prompt is shown and MSG_HIDE_MIC_PROMPT is queued to hide it 3 seconds later, while
        // the mic icon spins.
        if (isShowAnimation) {
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicSomeoneApplyView.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mClickCloseMicView.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MIC_PROMPT, 3000);
            showAnimation();
        } else {
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Spins the mic icon 10 times at 333 ms each, about 3.3 seconds, matching the prompt time. It
     * starts only when the icon has no animation, and the end callback clears it so the next
     * request can spin again.
     */
    private void showAnimation() {
        if (liveRightMenuLayout.ivLinkMicrophone != null && liveRightMenuLayout.ivLinkMicrophone.getAnimation() == null) {
            CustomRotateAnim animation = new CustomRotateAnim();
            animation.setDuration(333);
            animation.setRepeatCount(9);
            animation.setInterpolator(new LinearInterpolator());
            liveRightMenuLayout.ivLinkMicrophone.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    liveRightMenuLayout.ivLinkMicrophone.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void onMicLinkResult(boolean isJoining) {
        setHideConvert(isJoining);
        setHideMic(isJoining);
        if (isJoining) {
            flPk.setVisibility(View.GONE);
        } else {
            showPk();
        }
        super.onMicLinkResult(isJoining);
    }

    @Override
    public void onJoinChannelResult(String channel, int uid, int elapsed) {
        getRtcManager().setUid(uid);
        if (getRtcManager().isTencent()) {
            LivePushManager.getInstance().setTencentVideoFrameProvider(iTencentConsumeFrame);
            getRtcManager().setPk(false);
            getRtcManager().addPushUrl(mLiveUrl);
        }

    }

    @Override
    public void joinChannel(String token, String channel, String rtc) {
        Logger.i(TAG, " joinChannel : " + rtc);
        mRtcEngineType = rtc;
        releaseRtcManager();

        pauseKsyStreamer();

        Logger.e("ssss", "joinChannel mMicManager" + (mMicManager != null));
        if (mMicManager != null) {

            getRtcManager().create(1);
            getRtcManager().addEventListener(mMicManager.getRtcEventHandler());

            Logger.e("ssss", "joinChannel getRtcManager().isTencent()" + getRtcManager().isTencent());
            if (getRtcManager().isTencent()) {

                Logger.e("sssss", "channel " + channel);
                if (!TextUtils.isEmpty(channel)) {
                    try {
                        long t = Long.parseLong(channel);
                        getRtcManager().setRoomId(t);
                        requestKeyAndJoinChannel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                MyTextureSource textureSource = new MyTextureSource(null, 540, 960);
                textureSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
                getRtcManager().setVideoSource(textureSource);
                getRtcManager().setLocalAudioEnable(true);
                getRtcManager().joinChannel(token, channel, getRtcManager().getUid());
            }
        }
    }

    @Override
    public void onMicUserJoined(int uid, int elapsed) {
        Logger.i(TAG, " onMicUserJoined ---- " + uid);

        {
            mOtherUserId = uid;
            if (isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(mLiveUrl)) {
                return;
            }
            if (getRtcManager().isTencent()) {
                getRtcManager().setPk(false);
            } else {
                LiveTranscoding liveTranscoding = new LiveTranscoding();
                liveTranscoding.width = 540;
                liveTranscoding.height = 960;

                liveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE;
                liveTranscoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;

                LiveTranscoding.TranscodingUser hostUser = new LiveTranscoding.TranscodingUser();
                hostUser.uid = (int) getRtcManager().getUid();
                hostUser.x = 0;
                hostUser.audioChannel = 0;
                hostUser.y = 0;
                hostUser.width = 540;
                hostUser.height = 960;
                liveTranscoding.addUser(hostUser);

                LiveTranscoding.TranscodingUser otherUser = new LiveTranscoding.TranscodingUser();
                otherUser.uid = uid;
                otherUser.x = 0;
                otherUser.y = 0;
                otherUser.width = 1;
                otherUser.height = 1;
                otherUser.audioChannel = 0;
                liveTranscoding.addUser(otherUser);
                getRtcManager().setLayout(liveTranscoding);
                getRtcManager().addPushUrl(mLiveUrl);
            }

        }

    }

    @Override
    public void leaveChannel() {
        Logger.e("ssss", " leaveChannel ----- ");

        LivePushManager.getInstance().setmIVideoFrameConsumer(null);
        LivePushManager.getInstance().setTencentVideoFrameProvider(null);
        if (getRtcManager().isRtcRunning()) {
            getRtcManager().setLocalAudioEnable(false);
            getRtcManager().setAudioEnable(false);
            getRtcManager().stopPreview();
            getRtcManager().leaveChannel(false);
            if (mMicManager != null) {
                getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
            }
            releaseRtcManager();
        }
        Logger.e("ssss", "mStoppedByUser = " + mStoppedByUser + " mDestroyActivity = " + mDestroyActivity);

        if (!mStoppedByUser && !mDestroyActivity) {
            Logger.e("ssss", "leaveChannel startPush");
            restartKsyStreamer(false);
        }
    }


    public boolean isHideConvert() {
        return isHideConvert;
    }

    public void setHideMic(boolean hideMic) {
        isHideMic = hideMic;
    }

    public void setHideConvert(boolean hideConvert) {
        isHideConvert = hideConvert;
    }

    /**
     * Only with a running engine: close true mixes the host alone and mutes the opponent's audio;
     * false restores the side-by-side mix and unmutes.
     */
    public void openOrCloseAuthorMic(boolean close) {
        if (getRtcManager().isRtcRunning()) {
            setLiveTrabscoding(close);
            getRtcManager().muteRemoteAudioStream(mUserIdOther, close);
        }
    }

    /**
     * Changes the permission of the given vid; on success, unless finishing, prepares a new live.
     * A server error shows its message.
     */
    private void setPermissionVideo(String vid, int status, String price) {
        ApiHelper.videoPermission(mActivity, vid, status, price, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                livePrepare();
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                SingleToast.show(mActivity, msg);
            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click first hides the user popup.
            hideUserPopupView();
            switch (v.getId()) {
                case R.id.live_close_iv:
                    StatisticsUtil.statisticEvent("live_stop");
                    showConfirmStopDialog();
                    break;
                case R.id.live_game_iv:
                    // The game icon opens grab-bench handling rather than a game list.
                    startGrabBenchPermission();
                    break;
                case R.id.live_comment_iv:
                    showCommentTextBox();
                    break;
                case R.id.iv_mirror:
                    // Each tap flips the mirror and sends the new state to the pusher.
                    mLiveMirror = !mLiveMirror;
                    LivePushManager.getInstance().setMirror(mLiveMirror);
                    break;
                case R.id.live_lottery: {
                    if (mCurrentVideo != null)
                        mLotteryDrawView.show(mCurrentVideo.getVid());
                }
                break;
                case R.id.live_options_left_arrow_iv:
                    showOptionsView(mOptionsRightView, mOptionsLeftView);
                    break;
                case R.id.live_options_right_arrow_iv:
                    showMoreDialog();
                    break;
                case R.id.live_letter:
                    showRecordingChatViewDialog(null, YZBApplication.getUser_2().getNew_imuser(), false);
                    break;
                case R.id.live_share_iv:
                    StatisticsUtil.statisticEvent("live_share");
                    break;
                case R.id.live_send_red_pack_iv:
                    // The dialog is built once with mVideoId, or the current video's vid when
                    // mVideoId is empty. A later vid switch does not reach an existing dialog.
                    if (null == publishRedPackDialog) {
                        String vid = TextUtils.isEmpty(mVideoId) && mCurrentVideo != null ? mCurrentVideo.getVid() : mVideoId;
                        publishRedPackDialog = new PublishRedPackDialog(RecorderActivity.this, vid);
                    }
                    publishRedPackDialog.show();
                    break;
                case R.id.anchor_task_iv:
                    // Opening tasks hides the unread dot; the task dialog is created here only if
                    // initRecorderParam did not create one.
                    mIvTaskUnRead.setVisibility(View.INVISIBLE);
                    if (anchorTaskDialog == null) {
                        anchorTaskDialog = new AnchorTaskDialog(RecorderActivity.this, mVid);
                    }
                    anchorTaskDialog.show();
                    hideMoreBtnLayout();
                    break;
                default:
                    break;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every checkbox change first hides the user popup.
            hideUserPopupView();
            switch (buttonView.getId()) {
                case R.id.live_beauty_cb:
                    // A change within 500 ms of the last accepted one is ignored; the checkbox's
                    // own state has already flipped by then.
                    if (System.currentTimeMillis() - mLastSwitchBeautyTime < LIMIT_SWITCH_BEAUTY_INTERVAL) {
                        return;
                    }
                    mLastSwitchBeautyTime = System.currentTimeMillis();
                    showBeautyEffectFragment();
                    break;
                case R.id.live_flash_cb:
                    StatisticsUtil.statisticEvent("live_flash");
                    LivePushManager.getInstance().turnOnFlashLight();
                    break;
                case R.id.live_mute_cb:
                    StatisticsUtil.statisticEvent("live_mute");
                    LivePushManager.getInstance().setMute();
                    break;
                // A checked box means the front camera, so flash is disabled there and unchecked.
                // Unchecking a checked flash box fires this listener again for live_flash_cb,
                // which calls turnOnFlashLight().
                case R.id.live_switch_camera_cb:
                    StatisticsUtil.statisticEvent("live_switch");
                    if (System.currentTimeMillis() - mLastSwitchCameraTime < LIMIT_SWITCH_CAMERA_INTERVAL) {
                        return;
                    }
                    mLastSwitchCameraTime = System.currentTimeMillis();
                    // 前置摄像头下禁用闪光灯
                    CheckBox flashCb = (CheckBox) findViewById(R.id.live_flash_cb);
                    flashCb.setEnabled(!isChecked);
                    Logger.e("live_switch_camera_cb", "" + isChecked);
                    if (isChecked) {
                        flashCb.setChecked(false);
                    }
                    LivePushManager.getInstance().switchCamera();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opening starts gift animations and closing closes gifts; either way the graffiti view is
     * told the new state.
     */
    private void openCloseGiftSpecial(boolean open) {
        if (open) {
            startAnimotion();
        } else {
            closeGift();
        }
        graffiti_display_view.setOpenGift(open);
    }

    /**
     * Reuses the beauty fragment found by tag, or adds a new one bound to the pusher's beauty
     * listener. Its toggle callback updates the more-dialog row when one was captured. commitNow
     * attaches it immediately, so the next call finds it. The board is then shown.
     */
    protected void showBeautyEffectFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        TBeautyFragment fragment = (TBeautyFragment) fm.findFragmentByTag(TAG_BEAUTY_FRAGMENT);
        if (fragment == null) {
            fragment = new TBeautyFragment(LivePushManager.getInstance().getIBeautyListener());
            fragment.setBeautyToggleListener(isOn -> {
                if (null != beautyCheckedView && null != beautyCheckedIconView) {
                    beautyCheckedView.setChecked(isOn);
                    beautyCheckedIconView.setVisibility(isOn ? View.VISIBLE : View.GONE);
                }
            });
            ft.add(R.id.player_beauty_container, fragment, TAG_BEAUTY_FRAGMENT).show(fragment).commitNow();
        } else {
            ft.show(fragment).commitNow();
        }
        showOrHideBoard(true);
    }

    private void showOrHideBoard(boolean show) {
        // Nothing happens before the container is found in initUIComponents.
        if (null == bytedanceContainer) {
            return;
        }
        bytedanceContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onTTTSubscride(int otherUid) {
    }

    /**
     * Agora texture source used for PK and link-mic. When the capturer opens it takes the engine's
     * frame consumer and gives it to LivePushManager, so pushed frames reach the engine. The start
     * and stop callbacks only track mHasStarted.
     */
    private class MyTextureSource extends TextureSource {
        public MyTextureSource(EglBase.Context sharedContext, int width, int height) {
            super(sharedContext, width, height);
        }

        @Override
        protected boolean onCapturerOpened() {
            mIVideoFrameConsumer = mConsumer.get();
            LivePushManager.getInstance().setmIVideoFrameConsumer(mIVideoFrameConsumer);
            return true;
        }

        @Override
        protected boolean onCapturerStarted() {
            mHasStarted = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            mHasStarted = false;
        }

        @Override
        protected void onCapturerClosed() {
            mHasStarted = false;
        }

        public void setWidth(int width) {
            this.mWidth = width;
        }

        public void setHeight(int height) {
            this.mHeight = height;
        }

        /**
         * Tells the engine that frames come as textures.
         */
        public int getBufferType() {
            return MediaIO.BufferType.TEXTURE.intValue();
        }

        public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
            this.mPixelFormat = pixelFormat.intValue();
        }
    }

    /**
     * Tencent frame provider. Each texture from the pusher is wrapped in a TRTC frame with the
     * calling thread's current EGL context and sent through the RTC manager. The frame object is
     * reused and a new texture holder is made per call. It must run on a thread whose GL context
     * owns the texture.
     */
    protected ITencentConsumeFrame iTencentConsumeFrame = new ITencentConsumeFrame() {
        @Override
        public void consumeTextureFrame(int format, int width, int height, int rotation, long timestamp, int textureId) {
            if(videoFrame == null){
                videoFrame = new TRTCCloudDef.TRTCVideoFrame();
            }
            videoFrame.texture = new TRTCCloudDef.TRTCTexture();
            videoFrame.texture.textureId = textureId;
            videoFrame.texture.eglContext14 = EGL14.eglGetCurrentContext();
            videoFrame.width = width;
            videoFrame.height = height;
            videoFrame.pixelFormat = 2;
            videoFrame.bufferType = 3;
            videoFrame.rotation = rotation;
            getRtcManager().sendTencentFrame(videoFrame);
        }
    };
    /**
     * Reused by iTencentConsumeFrame; created on the first frame.
     */
    TRTCCloudDef.TRTCVideoFrame videoFrame;

    /**
     * Asks the server to show or hide seats for mVid. mShowSeat changes only when the call
     * succeeds, and errors are shown as a toast.
     */
    private void toggleSeat(boolean showSeat) {
        Logger.e("抢座位", "showSeat --> " + showSeat + " 房间号：" + mVid);
        IApi.INSTANCE.toggleSeat(showSeat, mVid).subscribe(new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                mShowSeat = showSeat;
            }

            @Override
            protected void onError(ApiException ex) {
                SingleToast.show(RecorderActivity.this, ex.getMessage());
            }
        });
    }
}
