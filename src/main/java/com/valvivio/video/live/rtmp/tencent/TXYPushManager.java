/*
 * Wraps a lazily created TXLivePusher as a push strategy. init builds the pusher with a config,
 * hooks up the push-event listener and the TikTokBeauty video processor. startCameraPreview binds
 * a TXCloudVideoView, and startPusher pushes to an RTMP URL. Pusher events come back through
 * mTXPushListener, which turns them into calls on the app's IPushListener. Camera facing is
 * tracked here rather than asked of the pusher, and it survives release. Most controls do nothing
 * until init has run.
 */
package com.valvivio.video.live.rtmp.tencent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;
import com.valvivio.video.live.rtmp.inter.IBeautyListener;
import com.valvivio.video.live.rtmp.inter.IPushListener;
import com.valvivio.video.live.rtmp.inter.IPushStrategy;
import com.valvivio.video.live.rtmp.inter.ISnapshotListener;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * Push strategy on the Tencent TXLivePusher; the beauty effects run in TikTokBeauty.
 */
public class TXYPushManager implements IPushStrategy {
    /**
     * One shared manager per process, created on the first getInstance under the class lock.
     */
    private static TXYPushManager instance;

    private TXLivePusher mPusher;
    private TXLivePushConfig mConfig;
    private TikTokBeauty mBeauty;
    private IPushListener mPushListener;
    /**
     * Facing kept by this class, where true means front; init reads it to configure a new pusher,
     * and isFrontCamera returns it.
     */
    private boolean mFrontCamera = true;
    private boolean mMute;
    private boolean mFlashOn;

    private TXYPushManager() {
    }

    public static synchronized TXYPushManager getInstance() {
        if (instance == null) {
            instance = new TXYPushManager();
        }
        return instance;
    }

    /**
     * Turns Tencent push events into IPushListener calls. Events are dropped when no listener is
     * set, any other event code is ignored, and network status is not reported.
     */
    private final ITXLivePushListener mTXPushListener = new ITXLivePushListener() {
        @Override
        public void onPushEvent(int event, Bundle bundle) {
            if (mPushListener == null) {
                return;
            }
            // PUSH_EVT_PUSH_BEGIN counts as success, a network disconnect becomes pushDisconnect,
            // and mic, audio-encoder or video-encoder failures all become encodeError.
            if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                mPushListener.pushSuccess();
            } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                mPushListener.pushDisconnect();
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL
                    || event == TXLiveConstants.PUSH_ERR_AUDIO_ENCODE_FAIL
                    || event == TXLiveConstants.PUSH_ERR_VIDEO_ENCODE_FAIL) {
                mPushListener.encodeError();
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    };

    @Override
    public void init() {
        // Built only once, and the config takes the current mFrontCamera, so a camera switched
        // before release is kept for the new pusher.
        if (mPusher == null) {
            mPusher = new TXLivePusher(YZBApplication.getApp());
            mConfig = new TXLivePushConfig();
            mConfig.setFrontCamera(mFrontCamera);
            mConfig.setTouchFocus(false);
            mPusher.setConfig(mConfig);
            // The listener and beauty processor are attached here and detached in release, so
            // frames pass through TikTokBeauty for the whole life of the pusher.
            mPusher.setPushListener(mTXPushListener);
            mBeauty = new TikTokBeauty(YZBApplication.getApp());
            mPusher.setVideoProcessListener(mBeauty);
        }
    }

    @Override
    public void startCameraPreview(View view) {
        // init runs first; the view must be a TXCloudVideoView or the cast throws
        // ClassCastException.
        init();
        mPusher.startCameraPreview((TXCloudVideoView) view);
    }

    @Override
    public void startPusher(String rtmp) {
        if (mPusher == null) {
            return;
        }
        // A push in progress is stopped first, so calling again switches to the new URL. Success
        // is reported later through PUSH_EVT_PUSH_BEGIN, not here.
        if (mPusher.isPushing()) {
            mPusher.stopPusher();
        }
        mPusher.startPusher(rtmp);
    }

    @Override
    public void stopPusher() {
        if (mPusher != null) {
            mPusher.stopPusher();
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mPusher != null) {
            mPusher.stopCameraPreview(true);
        }
    }

    @Override
    public void onPause() {
        if (mPusher != null) {
            mPusher.pausePusher();
        }
    }

    @Override
    public void onResume() {
        if (mPusher != null) {
            mPusher.resumePusher();
        }
    }

    @Override
    public void setPreviewResolution(int width, int height) {
        // TXCloudVideoView sizes the preview itself.
    }

    @Override
    public void snapshot(final ISnapshotListener listener) {
        // With no pusher or no listener there is no snapshot and no callback, so callers must not
        // wait for one.
        if (mPusher == null || listener == null) {
            return;
        }
        mPusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                listener.snapshotBack(bitmap);
            }
        });
    }

    @Override
    public void switchCamera() {
        // The flag flips even with no pusher, so a switch before init makes init open the other
        // camera. The config is updated too, so it matches the pusher after the switch.
        mFrontCamera = !mFrontCamera;
        if (mConfig != null) {
            mConfig.setFrontCamera(mFrontCamera);
        }
        if (mPusher != null) {
            mPusher.switchCamera();
        }
    }

    @Override
    public boolean isFrontCamera() {
        // Answers from the tracked flag, not from the pusher.
        return mFrontCamera;
    }

    @Override
    public void setMirror(boolean isEnable) {
        if (mPusher != null) {
            mPusher.setMirror(isEnable);
        }
    }

    @Override
    public boolean isKsy() {
        return false;
    }

    @Override
    public void setLivePushListener(IPushListener livePushListener) {
        mPushListener = livePushListener;
    }

    @Override
    public void release() {
        if (mPusher != null) {
            // Push and preview are stopped and both listeners detached before the reference is
            // dropped, so the old pusher no longer calls into this manager or the beauty
            // processor.
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
            mPusher.setPushListener(null);
            mPusher.setVideoProcessListener(null);
            mPusher = null;
        }
        // mFrontCamera and mMute survive release, so the next init opens the last camera and
        // setMute() toggles from the last request.
        mConfig = null;
        mBeauty = null;
        mPushListener = null;
        mFlashOn = false;
    }

    @Override
    public void turnOnFlashLight(boolean isOn) {
        // mFlashOn follows only successful torch changes, so a failed turn-on leaves the next
        // toggle asking for on again.
        if (mPusher != null && mPusher.turnOnFlashLight(isOn)) {
            mFlashOn = isOn;
        }
    }

    @Override
    public void turnOnFlashLight() {
        turnOnFlashLight(!mFlashOn);
    }

    @Override
    public void setMute(boolean status) {
        // Stored even with no pusher; init does not apply it to a new one.
        mMute = status;
        if (mPusher != null) {
            mPusher.setMute(status);
        }
    }

    @Override
    public void setMute() {
        setMute(!mMute);
    }

    @Override
    public IBeautyListener getIBeautyListener() {
        // init guarantees that mBeauty exists before its listener is read.
        init();
        return mBeauty.iBeautyListener;
    }

    @Override
    public void setmIVideoFrameConsumer(IVideoFrameConsumer mIVideoFrameConsumer) {
        // Dropped when no beauty processor exists yet, so call this after init.
        if (mBeauty != null) {
            mBeauty.setmIVideoFrameConsumer(mIVideoFrameConsumer);
        }
    }

    @Override
    public void setTencentVideoFrameProvider(ITencentConsumeFrame iTencentConsumeFrame) {
        // Also dropped before init.
        if (mBeauty != null) {
            mBeauty.setTencentVideoFrameProvider(iTencentConsumeFrame);
        }
    }
}
