/*
 * Implements BaseRtcManager on the Agora RtcEngine, reaching all engine work through a
 * WorkerThread. create replaces any earlier worker with a new one, waits for it, takes its event
 * handler and configures the engine as broadcaster. Most other methods then call straight into
 * getRtcEngine(). mWorkerThread and mEventHandler are null until create, so create must run before
 * any other engine or listener call. destroy shuts the worker down and clears it, and leaveChannel
 * leaves the channel recorded in the worker's engine config.
 */
package com.valvivio.video.live.rtc.agora;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.valvivio.video.live.rtc.BaseRtcManager;
import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.live.solo.agora.WorkerThread;
import com.valvivio.video.utils.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.TextureSource;
import io.agora.rtc.video.VideoCanvas;

public class AgoraRtcManager extends BaseRtcManager {
    private AgoraEngineEventHandler mEventHandler;

    private WorkerThread mWorkerThread;

    @Override
    public void create(int model) {
        // Stores the model and sets the running flag before any engine exists.
        super.create(model);

        // A repeated create first destroys the old engine and stops its thread, so only one worker
        // is kept at a time.
        if (mWorkerThread != null) {
            mWorkerThread.rtcDestroy();
            mWorkerThread.exit();
            mWorkerThread = null;
        }

        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(mContext, model);
            mWorkerThread.start();

            // start and waitForReady run before the handler and engine are read below.
            mWorkerThread.waitForReady();
        }

        mEventHandler = mWorkerThread.eventHandler();

        // The role is fixed to broadcaster for every model, and the mixed-audio frame is set to
        // 44100 Hz with 1024 samples per callback.
        mWorkerThread.configEngine(Constants.CLIENT_ROLE_BROADCASTER);
        mWorkerThread.getRtcEngine().setMixedAudioFrameParameters(44100, 1024);
    }

    public AgoraRtcManager(Context context) {
        super(context);
        // Identifies this backend to callers of isTencent() and through the type field.
        mRtcType = RTC_TYPE_ARORA;
        isTencent = false;
    }

    @Override
    public void removeEventListener(RtcEventHandler eventHandler) {
        // Throws NullPointerException if create has not run, because mEventHandler comes from the
        // worker.
        mEventHandler.removeEventHandler(eventHandler);
    }

    @Override
    public void addEventListener(RtcEventHandler eventHandler) {
        mEventHandler.addEventHandler(eventHandler);
    }

    @Override
    public void setRemoteVideo(SurfaceView surfaceView, int renderModeHidden, int uid) {
        // render mode is always hidden (1)
        mWorkerThread.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
    }

    @Override
    public void setRemoteVideoStreamType(int uid, int type) {
        mWorkerThread.getRtcEngine().setRemoteVideoStreamType(uid, type);
    }

    @Override
    public void setLocalVideoMirrorMode(int mode) {
        mWorkerThread.getRtcEngine().setLocalVideoMirrorMode(mode);
    }

    @Override
    public void setLocalVideo(SurfaceView surfaceView, int renderModeHidden, int uid) {
        // renderModeHidden is not used; mode 1 is passed, as in setRemoteVideo.
        mWorkerThread.getRtcEngine()
                .setupLocalVideo(new VideoCanvas(surfaceView, 1, uid));
    }

    @Override
    public void setLayout(LiveTranscoding transcoding) {
        mWorkerThread.getRtcEngine().setLiveTranscoding(transcoding);
    }

    @Override
    public void muteRemoteAudioStream(int uid, boolean muted) {
        mWorkerThread.getRtcEngine().muteRemoteAudioStream(uid, muted);
    }

    @Override
    public long getUid() {
        // Reads mUid from the worker's engine config, the same field setUid writes.
        return mWorkerThread.getEngineConfig().mUid;
    }

    @Override
    public void joinChannel(String token, String channel, long uid) {
        super.joinChannel(token, channel, uid);
        // The long uid is narrowed to int, keeping only its low 32 bits: 4294967297 becomes 1.
        mWorkerThread.joinChannel(token, channel, (int) uid);
        Logger.e("ssss", "agora joinChannel");
    }

    @Override
    public void setVideoSource(TextureSource textureSource) {
        mWorkerThread.setVideoSource(textureSource);
    }

    @Override
    public void setUid(long uid) {
        mWorkerThread.getEngineConfig().mUid = uid;
    }

    @Override
    public void addPushUrl(String url) {
        // The second argument enables transcoding, which uses the layout given to setLayout; the
        // return code is only logged.
        int rect = mWorkerThread.getRtcEngine().addPublishStreamUrl(url, true);
        Logger.e("ssss", " addPushUrl " + rect);
    }

    @Override
    public void setLocalRender(IVideoSink render) {
        mWorkerThread.getRtcEngine().setLocalVideoRenderer(render);
    }

    @Override
    public void setVideoEnable(boolean enable) {
        if (enable) {
            mWorkerThread.getRtcEngine().enableVideo();
        } else {
            mWorkerThread.getRtcEngine().disableVideo();
        }
    }

    @Override
    public void removePushUrl(String url) {
        // Skipped once destroy has cleared the running flag, so removing a push URL during
        // teardown does nothing.
        if (!mRtcRunning) {
            return;
        }
        mWorkerThread.getRtcEngine().removePublishStreamUrl(url);
    }

    @Override
    public void setLocalVideoEnable(boolean enabled) {
        mWorkerThread.getRtcEngine().enableLocalVideo(enabled);
    }

    @Override
    public void setAudioEnable(boolean enabled) {
        if (enabled) {
            mWorkerThread.getRtcEngine().enableAudio();
        } else {
            mWorkerThread.getRtcEngine().disableAudio();
        }
    }

    @Override
    public void startPreview() {

    }

    @Override
    public void stopPreview() {

    }

    @Override
    public SurfaceView createSurfaceView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public TextureView createTextureView(Context context) {
        // This backend renders through the SurfaceView from createSurfaceView and offers no
        // TextureView, so callers get null.
        return null;
    }

    @Override
    public void setLocalAudioEnable(boolean mLocalAudioEnabled) {
        mWorkerThread.getRtcEngine().enableLocalAudio(mLocalAudioEnabled);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Returns early if create never ran or destroy already ran, so a second destroy does
        // nothing.
        if (mWorkerThread == null) {
            return;
        }
        // The engine is destroyed before the thread is told to exit, and join then waits for the
        // thread to finish.
        mWorkerThread.rtcDestroy();
        mWorkerThread.exit();

        try {
            if (mWorkerThread != null) {
                mWorkerThread.join();
            }
        } catch (InterruptedException e) {
            // If the wait is interrupted, the trace is printed and finally still clears the
            // reference, so the next create starts a fresh worker.
            e.printStackTrace();
        } finally {
            mWorkerThread = null;
        }
    }

    @Override
    public void leaveChannel(boolean mClearPreviewInLeaveChannel) {
        super.leaveChannel(mClearPreviewInLeaveChannel);
        if (mWorkerThread == null) {
            return;
        }
        // Clears the external video source first, then leaves the channel name kept in the engine
        // config.
        mWorkerThread.setVideoSource(null);
        mWorkerThread.leaveChannel(mWorkerThread.getEngineConfig().mChannel, false);
        if (mClearPreviewInLeaveChannel) {
            // Only when the flag is set is preview also switched off; otherwise preview is left as
            // it was.
            mWorkerThread.preview(false, null, 0);
        }
    }
}
