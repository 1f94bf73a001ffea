/*
 * Relays Agora engine callbacks to the app's RtcEventHandler listeners. Listeners are the keys of
 * a ConcurrentMap used as a set, managed through addEventHandler and removeEventHandler. The
 * nested IRtcEngineEventHandler in mRtcEventHandler iterates them for connection-state changes,
 * connection loss, first remote frame, user join and leave, join success and selected RTMP
 * streaming states, while its other callbacks only log. destroy empties the listener map and drops
 * both it and the nested handler.
 */
package com.valvivio.video.live.rtc.agora;

import android.content.Context;

import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.live.solo.agora.EngineConfig;
import com.valvivio.video.utils.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The forwarding overrides live in the nested mRtcEventHandler instance; this class itself
 * overrides no engine callbacks.
 */
public class AgoraEngineEventHandler extends IRtcEngineEventHandler {

    /**
     * Values are always 0 and never read. Iterating a ConcurrentHashMap key set tolerates
     * listeners being added or removed during a callback without ConcurrentModificationException,
     * and the map rejects null keys.
     */
    private ConcurrentMap<RtcEventHandler, Integer> mEventHandlers = new ConcurrentHashMap<>();

    /**
     * After destroy both references are null, so addEventHandler, removeEventHandler and dispatch
     * through this object must not be used again.
     */
    public void destroy() {
        mEventHandlers.clear();
        mEventHandlers = null;
        mRtcEventHandler = null;
    }

    private final EngineConfig mConfig;
    private final Context mContext;

    public IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logger.i(AgoraEngineEventHandler.class, "onConnectionStateChanged : " + state + "," + reason);

            // Every state change, not only failures, is reported through onConnectionStateFailed
            // with the engine's raw state and reason codes.
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                if (eventHandler != null) {
                    eventHandler.onConnectionStateFailed(state, reason);
                }
            }
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            // Only updates whose state or errCode equals 3 or 4 reach the listeners, with url,
            // state and errCode unchanged; all other streaming updates stop here after no action.
            if (errCode == 3 || errCode == 4 || state == 3 || state == 4) {
                Logger.e("ssss", " onRtmpStreamingStateChanged 重新推流");
                for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                    if (eventHandler != null) {
                        eventHandler.onRtmpStreamingStateChanged(url, state,errCode);
                    }
                }
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Logger.i(AgoraEngineEventHandler.class, "onConnectionLost : ");
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                if (eventHandler != null) {
                    eventHandler.onConnectionLost();
                }
            }
        }

        @Override
        public void onStreamPublished(String url, int error) {
            super.onStreamPublished(url, error);
            Logger.i(AgoraEngineEventHandler.class, " onStreamPublished : " + url + " , " + error);
        }


        @Override
        public void onStreamMessageError(int uid, int streamId, int code, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, code, missed, cached);
            Logger.i(AgoraEngineEventHandler.class, "onStreamMessageError : " + uid + "," + streamId + "," + code + "," + missed + "," + cached);
        }

        @Override
        public void onStreamUnpublished(String url) {
            super.onStreamUnpublished(url);
            Logger.i(AgoraEngineEventHandler.class, "onStreamUnpublished : " + url);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            Logger.i(AgoraEngineEventHandler.class, "onFirstLocalVideoFrame : ");
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            Logger.i(AgoraEngineEventHandler.class, "onFirstRemoteVideoFrame : ");
            // uid, width, height and elapsed are not passed on; listeners only learn that a remote
            // frame arrived.
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                if (eventHandler != null) {
                    eventHandler.onFirstRemoteVideoDecoded();
                }
            }
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            // The engine's int uid is widened to the listener's long, keeping its value and sign.
            Logger.e("sssss", "onUserJoined : " + uid);
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                eventHandler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            Logger.i(AgoraEngineEventHandler.class, "onUserOffline : " + uid + "," + reason);
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                eventHandler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            Logger.i(AgoraEngineEventHandler.class, "onUserMuteVideo : " + uid + " , " + muted);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            final String data = stats.toString();
            Logger.i(AgoraEngineEventHandler.class, "onRtcStats : " + data);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Logger.i(AgoraEngineEventHandler.class, "onLeaveChannel : ");
        }

        @Override
        public void onLastmileQuality(final int quality) {
            Logger.i(AgoraEngineEventHandler.class, "onLastmileQuality : " + quality);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Logger.i(AgoraEngineEventHandler.class, "onError : " + err);

        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.i(AgoraEngineEventHandler.class, "onJoinChannelSuccess : " + channel);
            // The channel name is forwarded as received and the int uid is widened to long.
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                eventHandler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }


        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.i(AgoraEngineEventHandler.class, "onRejoinChannelSuccess :" + channel + "," + uid + "," + elapsed);
        }

        @Override
        public void onWarning(int warn) {
            Logger.i(AgoraEngineEventHandler.class, "onWarning : ");
        }

    };

    public AgoraEngineEventHandler(Context ctx, EngineConfig config) {
        mContext = ctx;
        mConfig = config;
    }

    /**
     * put keeps one entry per handler, so registering the same handler twice still gives one
     * notification per event, and a single remove unregisters it.
     */
    public void addEventHandler(RtcEventHandler handler) {
        this.mEventHandlers.put(handler, 0);
    }

    public void removeEventHandler(RtcEventHandler handler) {
        this.mEventHandlers.remove(handler);
    }
}
