package com.valvivio.video.activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.pk.PkPermissionEntity;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.valvivio.video.bean.pk.PkToggleMode;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video2.LiveMicEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.bean.TencentPkSign;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.util.List;

@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected LiveRightMenuLayout liveRightMenuLayout;

    protected LinkMicManager mMicManager;

    protected View anchorTaskLayout;

    protected RecyclerView grabSeatRV;

    protected ConvenientBanner mActivityslider;

    protected Preferences mPref;

    protected String mVideoId = "";

    private String mPlayUrl = "";

    private String mPkId = "";

    private List<LiveActivityEntity> mActivityList;

    public PkInInfoEntity mPkInInfoEntity;
    private PkMatchEntity mPkMatchEntity;

    public VideoEntity2 mCurrentVideo;

    protected MyHandler mHandler;

    private KSYTextureView mKsVideoView;
    private FrameLayout mVideoViewContainer;

    private GiftDialog giftDialog;
    protected PkClientViewManager pkViewManager;
    public boolean mIsPkStarted;

    private View live_operation;
    private String authorHeader;

    public void refreshMicPermission(boolean isPreparingSolo) {
        // Both the app-wide microphone switch and the per-video flag must be on; misShowMic keeps
        // the result so setPkStatus(0) can restore the microphone entry after a PK.
        allowMicFinal = YZBApplication.getApp().isMicEnable() && allowMicFromVideoEntity;
        if (allowMicFinal) {
            misShowMic = true;
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
        } else {
            misShowMic = false;
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
        }
    }

    public void onMicButtonClick(){
        mMicManager.setCurrentVideo(mCurrentVideo);
        mMicManager.onMicClick();
    }

    @Override
    public void onWaitingLink(boolean isHave){
        if (isHave) {
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_mic_waiting);
        } else {
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
            liveRightMenuLayout.ivLinkMicrophone.setClickable(true);
        }

        if (liveRightMenuLayout.mMicLivingButton.isShown()) {
            liveRightMenuLayout.mMicLivingButton.stopAnim();
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAssistLogo(MicWaitingUser micUser) {
        if (liveRightMenuLayout.mMicLivingButton != null)
            liveRightMenuLayout.mMicLivingButton.loadMicUser(micUser.getLogourl(), micUser.isLiveStealth());
    }

    @Override
    public void onMicLinkResult(boolean onAudienceMicOpen) {
        if (onAudienceMicOpen) {
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicLivingButton.startAnim();
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mClickCloseMicView.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicSomeoneApplyView.setVisibility(View.GONE);
            // mHandler must already exist when a link result arrives, or this throws; message 558
            // is delivered 5000 ms later.
            mHandler.sendEmptyMessageDelayed(558, 5000L);
            // This overrides the VISIBLE set just above: the prompt stays only when the role is
            // not 102 and the state is 100.
            if (mMicManager.getRole() != 102
                    && mMicManager.getState() == 100) {
                liveRightMenuLayout.mMicPromptLayout.setVisibility(View.VISIBLE);
            } else {
                liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
            }

            liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
        } else {
            liveRightMenuLayout.mMicLivingButton.stopAnim();
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.GONE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
            if (FlavorUtils.isFuRong()) {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
            } else {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
            }
        }
        liveRightMenuLayout.ivLinkMicrophone.setClickable(true);
    }

    @Override
    public void onResetRctEngine() {
        // Tencent only needs the manager released; the other engine goes through closeAgoraSDK's
        // full shutdown.
        if (getRtcManager().isRtcRunning()) {
            if(getRtcManager().isTencent()){
                releaseRtcManager();
            }else {
                closeAgoraSDK();
            }
        }
    }

    private void updateMicState(LiveMicEntity liveMicEntity) {

        // initMicUser always receives the entity, even null; the linked-user button is shown only
        // for a non-null one.
        mMicManager.initMicUser(liveMicEntity);

        if (liveMicEntity != null) {
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicLivingButton.loadMicUser(liveMicEntity.getLogoUrl(), liveMicEntity.isLiveStealth());
            liveRightMenuLayout.mMicLivingButton.startAnim();
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            liveRightMenuLayout.mClickCloseMicView.setVisibility(View.GONE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserPanel(MicWaitingUser micUser, boolean isShowAt) {
        showUserInfoPopUpView(micUser.getName(), null, micUser.isLiveStealth(), isShowAt);
    }

    /**
     * 重新开始播放视频
     */
    private void restartWatchVideo() {
        // reset clears the previous source so setDataSource can be called again. Any exception is
        // printed and swallowed, which can leave the view visible but not playing.
        try {
            Logger.e("ssss", "连麦结束，重新开始观看");
            mKsVideoView.setVisibility(View.VISIBLE);
            mKsVideoView.reset();
            mKsVideoView.setDataSource(mPlayUrl);
            mKsVideoView.prepareAsync();
            mKsVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放视频
     */
    private void stopWatchVideo() {
        try {
            // Only a playing view is paused, stopped and hidden; if it is not playing, the view
            // stays as it is.
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.pause();
                mKsVideoView.stop();
                mKsVideoView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinChannel(final String token, final String channel, final String rtcType) {
        Logger.i("PlayerActivity", " joinChannel ---- channel : " + channel);
        mRtcEngineType = rtcType;
        // The previous manager is released before create so the new one is built for the rtcType
        // just stored in mRtcEngineType.
        releaseRtcManager();
        getRtcManager().create(1);
        getRtcManager().addEventListener(mMicManager.getRtcEventHandler());
        if (mMicManager != null) {
             if(getRtcManager().isTencent()) {
                getRtcManager().setAudience(true);
                // The Tencent path needs the channel as a numeric room id; a non-numeric channel
                // is caught and printed, and no join is attempted.
                try {
                    getRtcManager().setRoomId(Long.parseLong(channel));
                    requestKeyAndJoinChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                getRtcManager().setLocalVideoEnable(true);
                getRtcManager().joinChannel(token, channel, getRtcManager().getUid());
            }
        }
    }

    @Override
    public void onJoinChannelResult(String channel, int uid, int elapsed) {
        Logger.i("PlayerActivity", " onJoinChannelResult ---- channel : " + channel);
        getRtcManager().setUid(uid);
        getRtcManager().isTencent();
    }

    protected void requestKeyAndJoinChannel(){
        String userNumber = mPref.getUserNumber();
        // The join waits for a signature from the server; onError does nothing, so a failed
        // request leaves the viewer out of the channel with no message.
        IApi.INSTANCE.trtcSign(userNumber).subscribe(new SimpleObserver<TencentPkSign>() {
            @Override
            public void onNext(TencentPkSign o) {
                // The room was already chosen by setRoomId, so the channel argument is empty and
                // the uid is 0.
                getRtcManager().joinChannel(o.getUserSign(),"" , 0L);
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    public void closeAgoraSDK() {
        Logger.i("PlayerActivity", " closeAgoraSDK ----  : ");
        // Does nothing when RTC is not running. All streams are disabled first, and the event
        // listener is removed before destroy so no callback reaches the activity afterwards.
        if (getRtcManager().isRtcRunning()) {
            getRtcManager().setAudience(false);
            getRtcManager().setVideoEnable(false);
            getRtcManager().setAudioEnable(false);
            getRtcManager().setLocalVideoEnable(false);
            getRtcManager().setLocalAudioEnable(false);
            if(getRtcManager().isTencent()){
                getRtcManager().stopPreview();
            }else {
                getRtcManager().leaveChannel(false);
            }
            if (mMicManager != null) {
                getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
            }
            getRtcManager().destroy();
        }

    }

    @Override
    public void leaveChannel() {
        Logger.e("ssss", " leaveChannel ---- ");
        // Leaving is followed by tearing the engine down (release for Tencent, closeAgoraSDK
        // otherwise), clearing the remote view and restarting the player from mPlayUrl.
        getRtcManager().leaveChannel(false);
        if(getRtcManager().isTencent()){
            if (mMicManager != null) {
                getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
            }
            releaseRtcManager();
        }else {
            closeAgoraSDK();
        }
        mVideoViewContainer.removeAllViews();
        mVideoViewContainer.setVisibility(View.GONE);
        restartWatchVideo();
    }

    @Override
    public void onMicUserJoined(int uid, int elapsed) {
        Logger.i("PlayerActivity", " onMicUserJoined ---- uid : " + uid);
        mOtherUserId = uid;
        // The player stream is stopped before the remote view is shown. removeAllViews keeps only
        // one remote view in the container, so a second join replaces the first.
        stopWatchVideo();
        if(getRtcManager().isRtcRunning()){
            if (getRtcManager().isTencent()){
                mVideoViewContainer.removeAllViews();
                mVideoViewContainer.setVisibility(View.VISIBLE);
                TXCloudVideoView videoView = new TXCloudVideoView(this);
                mVideoViewContainer.addView(videoView);
                getRtcManager().setRemoteView(videoView, uid);
            }else {
                SurfaceView surfaceV = getRtcManager().createSurfaceView(mActivity);
                // Puts the surface above other surfaces in the window, so it draws over the
                // player's texture view.
                surfaceV.setZOrderOnTop(true);
                surfaceV.setZOrderMediaOverlay(true);
                mVideoViewContainer.removeAllViews();
                mVideoViewContainer.setVisibility(View.VISIBLE);
                mVideoViewContainer.addView(surfaceV);
                getRtcManager().setRemoteVideoStreamType(uid, 0);
                getRtcManager().setRemoteVideo(surfaceV, 1, uid);
            }
        }
    }

    private void onPkStartWithInfo(PkInfoEntity entity) {
        //开始PK
        mIsPkStarted = true;
        // The gift dialog gets the same PK id. mIsPkStarted and status 3 are set even when
        // pkViewManager is null, though then no PK view is shown.
        mPkId = entity.getPkId();
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        PkChannelEntity pkChannelEntity = new PkChannelEntity();

        pkChannelEntity.setRevenge(entity.isRevenge());
        pkChannelEntity.setPkId(mPkId);
        setPkStatus(3);
        if (null != pkViewManager) {
            pkViewManager.setVisibility(View.VISIBLE);
            entity.setOtherName(entity.getNameOtherSide());
            // A revenge PK starts its view directly; any other PK goes through onPkCannel to play
            // the start animation with both sides' names.
            if (entity.isRevenge()) {

                pkViewManager.pkStart(entity);
            } else {
                pkChannelEntity.setOtherName(entity.getNameOtherSide());
                onPkCannel(pkChannelEntity, entity);
            }
        }


    }

    /**
     * Called only after pkViewManager was checked for null. The other side's nickname and logo are
     * filled in only if a match entity was received.
     */
    private void onPkCannel(PkChannelEntity pkChannelEntity, PkInfoEntity pkInfoEntity) {
        mIsPkStarted = true;
        setPkStatus(3);
        if (!pkChannelEntity.isRevenge()) {
            if (null != mPkMatchEntity) {
                pkChannelEntity.setOtherNickName(mPkMatchEntity.getOtherSideNickname());
                pkChannelEntity.setOtherLogorUrl(mPkMatchEntity.getOtherSideLogoUrl());
            }
            pkChannelEntity.setOurNickName(getAuthorNickName());
            pkChannelEntity.setOurLogoUrl(getAuthorHeader());
            pkViewManager.setStartAnimal(pkChannelEntity.getOtherName(), 4, pkInfoEntity);
        }
    }

    private void onPkUpdateScore(PkScoreEntity entity) {
        pkViewManager.setProgress(entity);
    }

    private void onPkResult(PkResultEntity entity) {
        mIsPkStarted = true;
        pkViewManager.showWinStatus(entity, false,true);
        setPkStatus(3);
    }

    private void onPkErrorQuit(PkExeceptionEntity entity) {
        // Error pushes for a different PK id are ignored, so a stale error cannot end the current
        // PK.
        if (!mPkId.equals(entity.getPkId())) {
            return;
        }
        mIsPkStarted = false;
        mPkId = "";
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        pkViewManager.setVisibility(View.GONE);
        SingleToast.show(this, entity.getReason());
        setPkStatus(0);
    }

    private void onPkEnd(PkEndEntity entity) {
        mIsPkStarted = false;
        mPkId = "";
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        pkViewManager.setVisibility(View.GONE);
        setPkStatus(0);
    }

    private void onPunishCancel(PkCanncelPulishEntity entity) {
        // The PK flag is cleared, but status stays 3, so the slider, seat list and operation views
        // stay hidden during the cancel.
        mIsPkStarted = false;
        //取消惩罚状态，非PK状态
        pkViewManager.cancelPunish(entity);
        setPkStatus(3);

    }

    private void onUpdatePunishScore(PunishScoreEntity punishScoreEntity) {
        //更新惩罚状态的比分
        pkViewManager.updataPunishScore(punishScoreEntity);
    }

    private void onPkToggleMode(PkToggleMode pk_toggle_mode) {
        //切换PK显示模式
        pkViewManager.setShowMode(pk_toggle_mode.getMode());
    }

    private void onPkGuessEnd(PkGuessEndEntity endEntity) {
        //猜输赢的结果返回
        pkViewManager.onPkGuessResult(endEntity);
    }

    public String getAuthorHeader() {
        return authorHeader;
    }

    private void onPkGuessScore(PkGuessPushEntity entity) {
        //更新猜输赢进度条
        pkViewManager.onPkGuessScore(entity);
    }

    private String authorNickName;

    public String getAuthorNickName() {
        return authorNickName;
    }

    protected boolean isInPKing;

    /**
     * Status 0 restores the normal layout, 1 is the waiting state and 3 hides the non-PK views;
     * any other value is only stored.
     */
    public void setPkStatus(int status) {
        pkStatus = status;
        switch (status) {
            case 0: {
                live_operation.setVisibility(View.VISIBLE);

                // mActivityList must be non-null here, or this throws; the slider comes back only
                // when there is at least one activity.
                if (mActivityList.size() > 0 && mActivityslider != null) {
                    mActivityslider.setVisibility(View.VISIBLE);
                }

                if (mIsRecording) {
                    // During an appointed PK the wait label stays and the microphone stays hidden;
                    // otherwise the microphone follows misShowMic.
                    if (mIsAppointPk) {
                        tvPkWait.setVisibility(View.VISIBLE);
                        liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                    } else {
                        tvPkWait.setVisibility(View.GONE);
                        if (YZBApplication.getApp().isSoloActive()) {
                            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.VISIBLE);
                        } else {
                            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
                        }
                        if (misShowMic) {
                            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
                        } else {
                            liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                        }
                    }

                } else {
                    anchorTaskLayout.setVisibility(View.VISIBLE);
                }
                // Only the viewer side hides and resets the PK view when the PK ends.
                if (!mIsRecording) {
                    if (null != pkViewManager) {
                        pkViewManager.setVisibility(View.GONE);
                        pkViewManager.resetStatus();
                    }
                }

            }
            break;
            case 1: {
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
                live_operation.setVisibility(View.VISIBLE);

                if (mIsRecording) {
                    tvPkWait.setVisibility(View.VISIBLE);
                    liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                }
                if (!mIsRecording) {
                    if (null != pkViewManager) {
                        pkViewManager.setVisibility(View.GONE);
                    }
                }


            }
            break;
            case 3: {

                if (mActivityslider != null) {
                    mActivityslider.setVisibility(View.GONE);
                }
                isInPKing = true;
                updateEnvelopLayout();
                if (grabSeatRV != null) {
                    grabSeatRV.setVisibility(View.GONE);
                    Logger.e("抢座位", "隐藏抢座位---2----");
                }
                live_operation.setVisibility(View.GONE);

            }
            break;
            default:
                break;
        }
    }

    private TextView tvPkWait;
    public boolean mIsRecording;
    public boolean misShowMic;
    public boolean mIsAppointPk;

    /**
     * Default punishment time, replaced by the server value whenever the PK entry is shown.
     */
    private int punishTime = 30;

    public int getPunishTime() {
        return punishTime;
    }

    private boolean pkIsShow;
    public View flPk;

    private void requestPkIniinfo(final String vid) {
        // Requests only while isFirstRequestPkInfo is true; up to 3 retries, and a null body
        // leaves the PK UI unchanged.
        if (isFirstRequestPkInfo) {
            ((GetRequest) OkGo.get(ApiConstant.getGetPkIniinfo()).tag(this))
                    .params("vid", vid)
                    .retryCount(3)
                    .execute(new RetInfoCallback<PkInInfoEntity>() {
                        @Override
                        public void onSuccess(Response<PkInInfoEntity> response) {
                            mPkInInfoEntity = response.body();
                            if (mPkInInfoEntity != null) {
                                uploadPkUi(mPkInInfoEntity);
                            }
                        }

                        @Override
                        public void onErrorInfo(String retval, String reterr) {
                            super.onErrorInfo(retval, reterr);
                            SingleToast.show(PlayerActivity.this, reterr);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }

    }

    private void requestPkPermission(final String vid) {
        // Only the recording side asks for PK permission.
        if (!mIsRecording) return;
        ((GetRequest) OkGo.get(ApiConstant.getGetPkPermission()).tag(this))
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetInfoCallback<PkPermissionEntity>() {
                    @Override
                    public void onSuccess(Response<PkPermissionEntity> response) {
                        PkPermissionEntity permissionEntity = response.body();
                        // isFinishing guards against touching views after the activity has started
                        // to close.
                        if (permissionEntity != null && !isFinishing()) {
                            if (permissionEntity.isShow()) {
                                punishTime = permissionEntity.getPunishTime();
                                pkIsShow = true;
                                showPk();
                            } else {
                                pkIsShow = false;
                                if (flPk != null)
                                    flPk.setVisibility(View.GONE);
                            }
                            // Server PK status 2 maps to local status 1 and marks the PK as
                            // appointed, which setPkStatus(0) then reads.
                            if (permissionEntity.getPkStatus() == 2) {
                                setPkStatus(1);
                                mIsAppointPk = true;
                            } else {
                                mIsAppointPk = false;
                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(PlayerActivity.this, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void requestPkIniinfoFurong(final String vid) {
        ((GetRequest) OkGo.get(ApiConstant.getGetPkIniinfo()).tag(this))
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetInfoCallback<PkInInfoEntity>() {
                    @Override
                    public void onSuccess(Response<PkInInfoEntity> response) {
                        mPkInInfoEntity = response.body();
                        if (mPkInInfoEntity != null) {
                            uploadPkUi(mPkInInfoEntity);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(PlayerActivity.this, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // watch runs in onFinish, so playback starts whether the request succeeded
                        // or failed; with no current video the horizontal value is 0.
                        watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                    }
                });
    }

    private boolean isFirstRequestPkInfo = true;
    private int pkStatus;

    /**
     * Result of refreshMicPermission, derived from allowMicFromVideoEntity and the app-wide
     * switch.
     */
    protected boolean allowMicFinal = false; //连麦是否打开
    protected boolean allowMicFromVideoEntity = false;

}
