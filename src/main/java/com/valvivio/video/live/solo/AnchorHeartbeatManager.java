/*
 * Keeps a repeating heartbeat request going on the main looper. startAnchorHeartBeat queues mBeat
 * at once. Each run sends one request and queues itself again after the interval, until
 * stopAnchorHeartBeat clears mRunning and removes the queued run.
 */
package com.valvivio.video.live.solo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.net.ApiHelper;

/**
 * While an anchor waits for 1-to-1 calls, tells the server every interval seconds that the anchor
 * is still there.
 */
public class AnchorHeartbeatManager {

    /**
     * Double-checked singleton; the field is volatile so no thread sees a half-built instance.
     */
    private static volatile AnchorHeartbeatManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mIntervalMs;
    private boolean mRunning;

    private final Runnable mBeat = new Runnable() {
        @Override
        public void run() {
            // Catches a run that was already dequeued when stop was called, so the chain ends
            // without queuing itself again.
            if (!mRunning) {
                return;
            }
            // The reply is ignored, and the next beat is queued whether or not this one succeeds.
            ApiHelper.soloAnchorHeartbeat(AnchorHeartbeatManager.this, new LotusCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
            mHandler.postDelayed(this, mIntervalMs);
        }
    };

    public static AnchorHeartbeatManager getInstance() {
        if (sInstance == null) {
            synchronized (AnchorHeartbeatManager.class) {
                if (sInstance == null) {
                    sInstance = new AnchorHeartbeatManager();
                }
            }
        }
        return sInstance;
    }

    /** Starts (or restarts) beating; the interval is in seconds. */
    public void startAnchorHeartBeat(int intervalSeconds) {
        // Stopping first keeps only one chain queued; without it, two starts would beat twice per
        // interval.
        stopAnchorHeartBeat();
        // Seconds become milliseconds, with a floor of one second: 30 gives 30000 ms, while 0 or a
        // negative value gives 1000 ms.
        mIntervalMs = Math.max(1, intervalSeconds) * 1000L;
        mRunning = true;
        mHandler.post(mBeat);
    }

    public void stopAnchorHeartBeat() {
        mRunning = false;
        mHandler.removeCallbacks(mBeat);
    }
}
