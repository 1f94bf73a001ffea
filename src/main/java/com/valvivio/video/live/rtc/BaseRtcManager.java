/*
 * Defines the common API for a real-time audio/video backend and picks an implementation by type
 * string. create and destroy toggle a running flag, and joinChannel and leaveChannel toggle an
 * in-channel flag. Subclasses extend these four methods and call super so the flags stay correct.
 * Abstract methods cover listeners, local and remote video views, push URLs and enabling audio or
 * video. The remaining methods do nothing by default, so a backend overrides only what it
 * supports.
 */
package com.valvivio.video.live.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.valvivio.video.live.rtc.agora.AgoraRtcManager;
import com.valvivio.video.live.rtc.tencent.TencentRtcManager;
import com.valvivio.video.live.rtmp.inter.ISnapshotListener;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.TextureSource;

public abstract class BaseRtcManager {

    public final static String RTC_TYPE_TENCENT = "trtc";
    public final static String RTC_TYPE_ARORA = "agora";

    public final static int MODEL_SOLO = 0;
    public final static int MODEL_LIVE = 1;

    protected Context mContext;
    protected boolean mRtcRunning;
    protected boolean mRtcInChannel;
    protected int mRtcModel;
    protected String mRtcType;

    /**
     * Returned by isTencent() and false unless a subclass constructor sets it; AgoraRtcManager
     * sets it to false together with mRtcType.
     */
    protected boolean isTencent;

    /**
     * Any type other than the two constants, including null, falls back to the Agora manager;
     * equals is called on the constant, so a null rtcType does not throw.
     */
    public static BaseRtcManager getInstance(Context context, String rtcType) {
        if (RTC_TYPE_ARORA.equals(rtcType)) {
            return new AgoraRtcManager(context);
        } else if (RTC_TYPE_TENCENT.equals(rtcType)) {
            return new TencentRtcManager(context);
        } else {
            return new AgoraRtcManager(context);
        }
    }

    public BaseRtcManager(Context context) {
        this.mContext = context;
    }

    /**
     * 创建RTC
     */
    public void create(int model) {
        // model is meant to be MODEL_SOLO or MODEL_LIVE and is only stored here; the running flag
        // turns true before a subclass that calls super first, as AgoraRtcManager does, builds its
        // engine.
        this.mRtcModel = model;
        mRtcRunning = true;
    }

    /**
     * 加入RTC
     */
    public void joinChannel(String token, String channel, long uid) {
        // Only records membership; token, channel and uid are consumed by the overriding backend.
        mRtcInChannel = true;
    }

    public void destroy() {
        mRtcRunning = false;
    }

    /**
     * The flag is ignored here; overrides decide whether leaving also clears the preview.
     */
    public void leaveChannel(boolean mClearPreviewInLeaveChannel) {
        mRtcInChannel = false;
    }

    public boolean isTencent() {
        return isTencent;
    }

    /**
     * @return RTC  有没有运行中
     */
    public boolean isRtcRunning() {
        // True from create until destroy; AgoraRtcManager.removePushUrl checks it to skip engine
        // calls after destroy.
        return mRtcRunning;
    }

    public abstract void removeEventListener(RtcEventHandler eventHandler);

    public abstract void addEventListener(RtcEventHandler eventHandler);

    public abstract void setRemoteVideo(SurfaceView surfaceView, int renderModeHidden, int uid);

    public abstract void setRemoteVideoStreamType(int uid, int type);

    /**
     * No-op default, like the other non-abstract setters below, so calling it on a backend that
     * does not override it has no effect.
     */
    public void setLocalVideoMirrorMode(int mode) {
    }

    public abstract void setLocalVideo(SurfaceView surfaceView, int renderModeHidden, int uid);

    public void setVideoMixerBackgroud(String backgroud) {

    }

    public abstract void setLayout(LiveTranscoding transcoding);

    public abstract void muteRemoteAudioStream(int uid, boolean muted);

    public void setAudience(boolean uid) {
    }

    public abstract long getUid();

    public void setRoomId(long uid) {
    }

    public void setOtherUid(int uid) {
    }

    public void setVideoSource(TextureSource textureSource) {
    }

    public abstract void setUid(long uid);

    public abstract void addPushUrl(String url);

    public void setLocalRender(IVideoSink render) {

    }

    public void stopRtmpPublish() {

    }

    public abstract void setVideoEnable(boolean videoEnable);

    /**
     * @param width  width
     * @param height height
     * @param i      frameRate
     * @param j      codeRate
     */
    public void setVideoProfile(int width, int height, int i, int j) {

    }

    public void snapshotVideo(ISnapshotListener iSnapshotListener) {

    }

    public abstract void removePushUrl(String url);

    public void enableAudioEarMonitoring(boolean isOpen) {
    }

    public void setVideoProfile(int width, boolean height) {

    }

    public void setPk(boolean isPk) {

    }

    public void setRemoteView(TXCloudVideoView tencentUid, int roomId) {

    }

    public void setLayoutSolo(boolean enable, int mLocalViewContainer, int mRemoteViewContainer) {

    }

    public abstract void setLocalVideoEnable(boolean mLocalVideoEnabled);

    public abstract void setAudioEnable(boolean enable);

    public void setLayout(boolean mIsPk, int mLocalViewContainer, int mRemoteViewContainer) {

    }

    public abstract void startPreview();

    public abstract void stopPreview();

    /**
     * Render views come from the backend: AgoraRtcManager returns an engine renderer here and null
     * from createTextureView, so callers must use the method that matches the active backend.
     */
    public abstract SurfaceView createSurfaceView(Context context);

    /**
     * @param context context
     * @return TextureView
     */
    public abstract TextureView createTextureView(Context context);

    /**
     * @param event TRTCVideoFrame
     */
    public void sendTencentFrame(TRTCCloudDef.TRTCVideoFrame event) {

    }

    public abstract void setLocalAudioEnable(boolean mLocalAudioEnabled);
}
