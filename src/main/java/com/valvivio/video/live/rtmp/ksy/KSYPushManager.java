/*
 * Drives a lazily created KSYStreamer as one of the app's push strategies. init builds the
 * streamer and then the ImgTexCustomFilter on its GL renderer. startCameraPreview binds a
 * GLSurfaceView, and startPusher streams to an RTMP URL. Most control calls do nothing while no
 * streamer exists, so order matters: the frame consumers and the beauty listener live on the
 * filter, which exists only after init or startCameraPreview. release drops both, so the next init
 * builds fresh ones.
 */
package com.valvivio.video.live.rtmp.ksy;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;
import com.valvivio.video.live.rtmp.inter.IPushListener;
import com.valvivio.video.live.rtmp.inter.IPushStrategy;
import com.valvivio.video.live.rtmp.inter.ISnapshotListener;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * Push strategy on the KSY streamer; the beauty effects run in ImgTexCustomFilter.
 */
public class KSYPushManager implements IPushStrategy {
    /**
     * One shared manager per process, created on the first getInstance; the method is synchronized
     * so two threads cannot each create one.
     */
    private static KSYPushManager instance;

    private KSYStreamer mStreamer;
    private ImgTexCustomFilter mFilter;
    private IPushListener mPushListener;
    /**
     * Last requested mute and torch states; setMute() and turnOnFlashLight() without arguments
     * toggle from these.
     */
    private boolean mMute;
    private boolean mFlashOn;

    private KSYPushManager() {
    }

    public static synchronized KSYPushManager getInstance() {
        if (instance == null) {
            instance = new KSYPushManager();
        }
        return instance;
    }

    @Override
    public void init() {
        // Builds the streamer only once; later calls keep the existing streamer and filter, so
        // settings made since then are not reset.
        if (mStreamer == null) {
            mStreamer = new KSYStreamer(YZBApplication.getApp());
            mStreamer.enableDebugLog(false);
            mStreamer.setFrontCameraMirror(true);
            mStreamer.setCameraFacing(1);
            mStreamer.setVideoKBitrate(800, 1200, 500);
            // The filter takes the streamer's GL renderer, so it can only be made after the
            // streamer; it holds the beauty listener and the frame consumers.
            mFilter = new ImgTexCustomFilter(YZBApplication.getApp(), mStreamer.getGLRender());
        }
    }

    @Override
    public void startCameraPreview(View view) {
        // init runs first so a preview can start without an explicit init; the view must be a
        // GLSurfaceView or the cast throws ClassCastException.
        init();
        mStreamer.setDisplayPreview((GLSurfaceView) view);
        mStreamer.startCameraPreview();
    }

    @Override
    public void startPusher(String rtmp) {
        if (mStreamer == null) {
            return;
        }
        // Stopping first lets a second call switch URLs: the stream restarts on the new URL
        // instead of staying on the old one.
        mStreamer.stopStream();
        mStreamer.setUrl(rtmp);
        // pushSuccess fires only when startStream reports success and a listener is set; a failed
        // start reports nothing here.
        if (mStreamer.startStream() && mPushListener != null) {
            mPushListener.pushSuccess();
        }
    }

    @Override
    public void stopPusher() {
        if (mStreamer != null) {
            mStreamer.stopStream();
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mStreamer != null) {
            mStreamer.stopCameraPreview();
        }
    }

    @Override
    public void onPause() {
        if (mStreamer != null) {
            mStreamer.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mStreamer != null) {
            // The camera preview is restarted on every resume, before the streamer's own onResume.
            mStreamer.startCameraPreview();
            mStreamer.onResume();
        }
    }

    @Override
    public void setPreviewResolution(int width, int height) {
        // The streamer sizes its preview to the view it draws on.
    }

    @Override
    public void snapshot(ISnapshotListener listener) {
        // The stand-in streamer captures no frames to take a picture from.
    }

    @Override
    public void switchCamera() {
        if (mStreamer != null) {
            mStreamer.switchCamera();
        }
    }

    @Override
    public boolean isFrontCamera() {
        // Reports the front camera when no streamer exists yet.
        return mStreamer == null || mStreamer.isFrontCamera();
    }

    @Override
    public void setMirror(boolean isEnable) {
        if (mStreamer != null) {
            mStreamer.setFrontCameraMirror(isEnable);
        }
    }

    @Override
    public boolean isKsy() {
        return true;
    }

    @Override
    public void setLivePushListener(IPushListener livePushListener) {
        mPushListener = livePushListener;
    }

    @Override
    public void release() {
        if (mStreamer != null) {
            // The stream is stopped before the streamer is released, and the reference is cleared
            // so init builds a new one.
            mStreamer.stopStream();
            mStreamer.release();
            mStreamer = null;
        }
        if (mFilter != null) {
            mFilter.release();
            mFilter = null;
        }
        // The listener and torch flag are cleared, but mMute is kept, so a later setMute() toggles
        // from the last requested value.
        mPushListener = null;
        mFlashOn = false;
    }

    @Override
    public void turnOnFlashLight(boolean isOn) {
        // The flag changes only when toggleTorch succeeds. With mFlashOn false, a failed toggle
        // leaves it false, so the next toggle asks for on again.
        if (mStreamer != null && mStreamer.toggleTorch(isOn)) {
            mFlashOn = isOn;
        }
    }

    @Override
    public void turnOnFlashLight() {
        turnOnFlashLight(!mFlashOn);
    }

    @Override
    public void setMute(boolean status) {
        // The flag is stored even with no streamer, and init does not apply it to a newly built
        // streamer.
        mMute = status;
        if (mStreamer != null) {
            mStreamer.setMuteAudio(status);
        }
    }

    @Override
    public void setMute() {
        setMute(!mMute);
    }

    @Override
    public IBeautyListener getIBeautyListener() {
        // init guarantees that mFilter exists, so this never reads from a null filter.
        init();
        return mFilter.iBeautyListener;
    }

    @Override
    public void setmIVideoFrameConsumer(IVideoFrameConsumer mIVideoFrameConsumer) {
        // With no filter the consumer is dropped rather than kept for later, so set it after init
        // or startCameraPreview.
        if (mFilter != null) {
            mFilter.mIVideoFrameConsumer = mIVideoFrameConsumer;
        }
    }

    @Override
    public void setTencentVideoFrameProvider(ITencentConsumeFrame iTencentConsumeFrame) {
        // Also dropped when no filter exists yet.
        if (mFilter != null) {
            mFilter.iTencentConsumeFrame = iTencentConsumeFrame;
        }
    }
}
