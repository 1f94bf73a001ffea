/*
 * Runs its own Looper and owns the Agora RtcEngine for 1-to-1 calls. run prepares the looper and
 * handler, creates the engine with the saved app id and a channel profile, then sets mReady so
 * that waitForReady stops polling. joinChannel, preview and configEngine create the engine on the
 * calling thread if it is still missing. The current channel is kept in an EngineConfig that is
 * shared with the event handler. exit quits the looper, and rtcDestroy destroys the engine.
 */
package com.valvivio.video.live.solo.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.rtc.BaseRtcManager;
import com.valvivio.video.live.rtc.agora.AgoraEngineEventHandler;
import com.valvivio.video.utils.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/**
 * Looper thread that owns the Agora RtcEngine. The engine is created on this thread when it starts,
 * with the app id from the saved config.
 */
public class WorkerThread extends Thread {

    private static final String TAG = "WorkerThread";

    /**
     * The application context is kept, so the thread holds no reference to a screen.
     */
    private final Context mContext;
    /**
     * Compared with BaseRtcManager.MODEL_LIVE to choose between the live-broadcasting and
     * communication profiles.
     */
    private final int mModel;
    private final EngineConfig mEngineConfig;

    private Handler mHandler;
    private volatile boolean mReady;

    private RtcEngine mRtcEngine;
    private AgoraEngineEventHandler mEngineEventHandler;

    public WorkerThread(Context context, int model) {
        mContext = context.getApplicationContext();
        mModel = model;
        mEngineConfig = new EngineConfig();
        // The event handler gets the same EngineConfig that this thread updates.
        mEngineEventHandler = new AgoraEngineEventHandler(mContext, mEngineConfig);
    }

    @Override
    public void run() {
        Looper.prepare();
        // Bound to this thread's looper; exit posts its quit through it.
        mHandler = new Handler();
        try {
            // A failed engine creation is logged and swallowed so the looper still starts;
            // getRtcEngine then returns null until a later call creates the engine.
            ensureRtcEngineReadyLock();
        } catch (RuntimeException e) {
            Logger.e(TAG, "engine init failed " + e);
        }
        // Set even after a failed creation, so waitForReady returns once the looper is prepared;
        // it is cleared when the loop ends.
        mReady = true;
        Looper.loop();
        mReady = false;
    }

    public final void waitForReady() {
        // Polls every 20 ms; an interrupt is printed and the wait goes on.
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private RtcEngine ensureRtcEngineReadyLock() {
        if (mRtcEngine == null) {
            String appId = Preferences.getInstance(mContext).getString(Preferences.KEY_PARAM_AGORA_KEY);
            // An empty id is only logged; creation is still attempted, and its failure becomes a
            // RuntimeException.
            if (TextUtils.isEmpty(appId)) {
                Logger.e(TAG, "agora app id is empty");
            }
            try {
                mRtcEngine = RtcEngine.create(mContext, appId, mEngineEventHandler.mRtcEventHandler);
            } catch (Exception e) {
                Logger.e(TAG, "RtcEngine.create failed " + e);
                throw new RuntimeException(e);
            }
            // Any mModel other than MODEL_LIVE gives the communication profile.
            mRtcEngine.setChannelProfile(mModel == BaseRtcManager.MODEL_LIVE
                    ? Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    : Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.enableVideo();
        }
        return mRtcEngine;
    }

    public AgoraEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public final void configEngine(int clientRole) {
        ensureRtcEngineReadyLock().setClientRole(clientRole);
    }

    public final void joinChannel(String token, String channel, int uid) {
        ensureRtcEngineReadyLock().joinChannel(token, channel, null, uid);
        // The channel is recorded after the join call; mUid is not set here.
        mEngineConfig.mChannel = channel;
    }

    public final void leaveChannel(String channel, boolean clearPreview) {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        mEngineConfig.mChannel = null;
        if (clearPreview) {
            // Stopping the preview goes through preview, which creates the engine if it has been
            // destroyed.
            preview(false, null, 0);
        }
    }

    public final void preview(boolean start, SurfaceView view, int uid) {
        RtcEngine engine = ensureRtcEngineReadyLock();
        if (start) {
            // Hidden render mode fills the view and crops the video to the view's shape.
            engine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            engine.startPreview();
        } else {
            engine.stopPreview();
        }
    }

    public final void setVideoSource(IVideoSource source) {
        if (mRtcEngine != null) {
            mRtcEngine.setVideoSource(source);
        }
    }

    public final void rtcDestroy() {
        if (mRtcEngine != null) {
            // destroy is static and ends the single engine; the field is cleared so later calls
            // create a new engine.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /** Ends the looper, so run() returns and join() can finish. */
    public final void exit() {
        Handler handler = mHandler;
        // Before run has made the handler there is nothing to quit, so exit does nothing.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread, so myLooper is the worker's own looper, and
                // messages queued before this one are handled first.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        });
    }
}
