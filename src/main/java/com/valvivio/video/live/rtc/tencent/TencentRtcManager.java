/*
 * Maps the app's RTC interface onto the single shared TRTCCloud instance. create obtains and
 * configures it, joinChannel builds enter-room parameters from stored ids and the current role,
 * and leaveChannel and destroy undo these steps in turn. TRTC callbacks arrive on mTRTCListener,
 * which turns string user ids into longs and passes each event to every registered
 * RtcEventHandler. Role, uid, room and the audio and video flags live in fields so that later
 * calls combine them. Many methods use mTRTCCloud without a null check, so create must run before
 * them.
 */
package com.valvivio.video.live.rtc.tencent;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.rtc.BaseRtcManager;
import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.utils.Logger;

import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Tencent TRTC backend. The room comes from setRoomId, the user from setUid, and the token given to
 * joinChannel is the user signature. Video is fed as custom frames through sendTencentFrame and
 * remote users are shown in TXCloudVideoViews.
 */
public class TencentRtcManager extends BaseRtcManager {

    /**
     * Set by create and nulled by destroy. The null checks in leaveChannel, destroy, setAudience,
     * setLocalAudioEnable and sendTencentFrame depend on this.
     */
    private TRTCCloud mTRTCCloud;

    /**
     * Used as a concurrent set: the value is always 0 and only the keys are read. Handlers can
     * therefore be added or removed while a callback is iterating.
     */
    private final ConcurrentMap<RtcEventHandler, Integer> mEventHandlers = new ConcurrentHashMap<>();

    /**
     * Set by setUid, or by joinChannel when it is given a nonzero uid; sent to TRTC as the user id
     * string.
     */
    private long mUid;
    private long mRoomId;
    /**
     * Picks the audience or anchor role at enterRoom, and decides whether local audio is started.
     */
    private boolean mAudience;
    /**
     * Local video stays muted unless both mVideoEnable and mLocalVideoEnable are true. For
     * example, setVideoEnable(true) while local video is off still leaves local video muted.
     */
    private boolean mVideoEnable = true;
    private boolean mLocalVideoEnable = true;
    private boolean mLocalAudioEnable = true;
    /**
     * Only gates sendTencentFrame; startPreview and stopPreview change nothing else.
     */
    private boolean mPreviewing;

    private final TRTCCloudListener mTRTCListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            Logger.i(TencentRtcManager.class, "onEnterRoom : " + result);
            // A positive result is the time taken in ms; zero or less is an error code.
            if (result > 0) {
                for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                    // The elapsed time is cast to int and passed on as the join time, and the room
                    // id goes out as a string.
                    eventHandler.onJoinChannelSuccess(String.valueOf(mRoomId), mUid, (int) result);
                }
            } else {
                for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                    // A failure is reported as a connection failure with state 0 and the error
                    // code as its reason.
                    eventHandler.onConnectionStateFailed(0, (int) result);
                }
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Logger.i(TencentRtcManager.class, "onRemoteUserEnterRoom : " + userId);
            // A non-numeric id becomes 0, so several such users would all appear as uid 0.
            long uid = parseUid(userId);
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                // This callback gives no elapsed time, so 0 is passed.
                eventHandler.onUserJoined(uid, 0);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Logger.i(TencentRtcManager.class, "onRemoteUserLeaveRoom : " + userId + "," + reason);
            long uid = parseUid(userId);
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                eventHandler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            // An empty userId is the local frame.
            if (userId == null || userId.isEmpty()) {
                return;
            }
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                // No user id or size is passed on; handlers only learn that some remote video has
                // started.
                eventHandler.onFirstRemoteVideoDecoded();
            }
        }

        @Override
        public void onConnectionLost() {
            Logger.i(TencentRtcManager.class, "onConnectionLost : ");
            for (RtcEventHandler eventHandler : mEventHandlers.keySet()) {
                eventHandler.onConnectionLost();
            }
        }

        @Override
        public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
            // Errors are only logged; handlers are not told about them.
            Logger.e(TencentRtcManager.class, "onError : " + errCode + "," + errMsg);
        }
    };

    public TencentRtcManager(Context context) {
        super(context);
        // These BaseRtcManager fields mark which backend this is.
        mRtcType = RTC_TYPE_TENCENT;
        isTencent = true;
    }

    /**
     * For example, "1001" gives 1001, while "abc" or null gives 0, because Long.parseLong throws
     * NumberFormatException for both.
     */
    private static long parseUid(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void create(int model) {
        super.create(model);
        // An existing instance is kept, so create can be called again without replacing it. The
        // listener and custom capture are set again on each call.
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        }
        mTRTCCloud.setListener(mTRTCListener);
        // With custom capture on, the SDK does not open the camera itself; video reaches it only
        // through sendTencentFrame.
        mTRTCCloud.enableCustomVideoCapture(true);
    }

    @Override
    public void joinChannel(String token, String channel, long uid) {
        super.joinChannel(token, channel, uid);
        // A uid of 0 keeps the value set earlier through setUid.
        if (uid != 0) {
            mUid = uid;
        }
        Preferences pref = Preferences.getInstance(mContext);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // The app id is read from preferences; if none is stored, 0 is sent.
        params.sdkAppId = pref.getInt(Preferences.TENCENT_SDK_APP_ID, 0);
        params.userId = String.valueOf(mUid);
        params.userSig = token;
        // mRoomId is narrowed to int, so a room id above Integer.MAX_VALUE wraps; for example,
        // 2147483648 becomes -2147483648.
        params.roomId = (int) mRoomId;
        params.role = mAudience ? TRTCCloudDef.TRTCRoleAudience : TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // Audience members never start local audio here; anchors start it only while local audio
        // is enabled.
        if (mLocalAudioEnable && !mAudience) {
            mTRTCCloud.startLocalAudio();
        }
        Logger.e("ssss", "tencent joinChannel");
    }

    @Override
    public void leaveChannel(boolean mClearPreviewInLeaveChannel) {
        super.leaveChannel(mClearPreviewInLeaveChannel);
        // Before create there is nothing to leave, though the base call has already run.
        if (mTRTCCloud == null) {
            return;
        }
        // Remote views and local audio stop before exitRoom. The preview flag is cleared only when
        // asked, so otherwise frames can flow again after the next join.
        mTRTCCloud.stopAllRemoteView();
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.exitRoom();
        if (mClearPreviewInLeaveChannel) {
            stopPreview();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mTRTCCloud == null) {
            return;
        }
        // The listener is detached before release, so no callback reaches handlers after destroy.
        mTRTCCloud.setListener(null);
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public void removeEventListener(RtcEventHandler eventHandler) {
        mEventHandlers.remove(eventHandler);
    }

    @Override
    public void addEventListener(RtcEventHandler eventHandler) {
        // Adding the same handler twice keeps a single entry.
        mEventHandlers.put(eventHandler, 0);
    }

    @Override
    public void setRemoteVideo(SurfaceView surfaceView, int renderModeHidden, int uid) {
        // TRTC renders into a TXCloudVideoView; see setRemoteView.
    }

    @Override
    public void setRemoteView(TXCloudVideoView videoView, int uid) {
        // uid is turned into the TRTC user id string, matching the form used at joinChannel, and
        // the big stream is requested.
        mTRTCCloud.startRemoteView(String.valueOf(uid), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
    }

    @Override
    public void setRemoteVideoStreamType(int uid, int type) {
        // type is passed to TRTC unchanged, so callers must use TRTC's stream type values.
        mTRTCCloud.setRemoteVideoStreamType(String.valueOf(uid), type);
    }

    @Override
    public void setLocalVideoMirrorMode(int mode) {
        // mode is passed unchanged as TRTC's local mirror type.
        mTRTCCloud.setLocalViewMirror(mode);
    }

    @Override
    public void setLocalVideo(SurfaceView surfaceView, int renderModeHidden, int uid) {
        // Local video is sent as custom frames; there is no SDK preview view to set.
    }

    /**
     * Copies an Agora LiveTranscoding layout into a manual TRTC mix config, where each user's
     * position and size are given explicitly.
     */
    @Override
    public void setLayout(LiveTranscoding transcoding) {
        Preferences pref = Preferences.getInstance(mContext);
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = pref.getInt(Preferences.TENCENT_APP_ID, 0);
        config.bizId = pref.getInt(Preferences.TENCENT_BIZ_ID, 0);
        config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual;
        config.videoWidth = transcoding.width;
        config.videoHeight = transcoding.height;
        config.videoBitrate = transcoding.videoBitrate;
        config.videoFramerate = transcoding.videoFramerate;
        config.videoGOP = transcoding.videoGop;
        // The sample rate enum is turned into its numeric value through the Agora helper.
        config.audioSampleRate = LiveTranscoding.AudioSampleRateType.getValue(transcoding.audioSampleRate);
        config.audioBitrate = transcoding.audioBitrate;
        config.audioChannels = transcoding.audioChannels;
        config.mixUsers = new ArrayList<>();
        for (LiveTranscoding.TranscodingUser user : transcoding.getUsers()) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            mixUser.userId = String.valueOf(user.uid);
            // Every mix user is given the current room id, so this method cannot place users from
            // other rooms.
            mixUser.roomId = String.valueOf(mRoomId);
            mixUser.x = user.x;
            mixUser.y = user.y;
            mixUser.width = user.width;
            mixUser.height = user.height;
            mixUser.zOrder = user.zOrder;
            config.mixUsers.add(mixUser);
        }
        // Applies the new mix layout to the shared TRTCCloud instance.
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    @Override
    public void muteRemoteAudioStream(int uid, boolean muted) {
        mTRTCCloud.muteRemoteAudio(String.valueOf(uid), muted);
    }

    @Override
    public void setAudience(boolean audience) {
        mAudience = audience;
        // Outside a room only the field changes; the role then takes effect at the next
        // joinChannel.
        if (mTRTCCloud != null && mRtcInChannel) {
            mTRTCCloud.switchRole(audience ? TRTCCloudDef.TRTCRoleAudience : TRTCCloudDef.TRTCRoleAnchor);
            // Switching back to anchor restarts local audio, while switching to audience does not
            // stop it here.
            if (!audience && mLocalAudioEnable) {
                mTRTCCloud.startLocalAudio();
            }
        }
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public void setRoomId(long roomId) {
        // Read by joinChannel and setLayout, so it must be set before either runs.
        mRoomId = roomId;
    }

    @Override
    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public void addPushUrl(String url) {
        Preferences pref = Preferences.getInstance(mContext);
        // Publishes the stream to the given URL using the stored app and biz ids.
        TRTCCloudDef.TRTCPublishCDNParam param = new TRTCCloudDef.TRTCPublishCDNParam();
        param.appId = pref.getInt(Preferences.TENCENT_APP_ID, 0);
        param.bizId = pref.getInt(Preferences.TENCENT_BIZ_ID, 0);
        param.url = url;
        mTRTCCloud.startPublishCDNStream(param);
        Logger.e("ssss", " addPushUrl " + url);
    }

    @Override
    public void removePushUrl(String url) {
        // When RTC is not running, nothing happens. Otherwise stopPublishCDNStream stops the relay
        // whatever url is given.
        if (!mRtcRunning) {
            return;
        }
        mTRTCCloud.stopPublishCDNStream();
    }

    @Override
    public void setVideoEnable(boolean enable) {
        mVideoEnable = enable;
        // Besides local video, this mutes or unmutes all remote video.
        mTRTCCloud.muteLocalVideo(!(mVideoEnable && mLocalVideoEnable));
        mTRTCCloud.muteAllRemoteVideoStreams(!enable);
    }

    @Override
    public void setLocalVideoEnable(boolean enabled) {
        mLocalVideoEnable = enabled;
        mTRTCCloud.muteLocalVideo(!(mVideoEnable && mLocalVideoEnable));
    }

    @Override
    public void setAudioEnable(boolean enable) {
        mTRTCCloud.muteLocalAudio(!enable);
        // Mutes in both directions. setLocalAudioEnable instead starts or stops capture and keeps
        // its flag for later joins.
        mTRTCCloud.muteAllRemoteAudio(!enable);
    }

    @Override
    public void setLocalAudioEnable(boolean enabled) {
        // The flag is stored even when there is no instance, so it still applies at the next
        // joinChannel.
        mLocalAudioEnable = enabled;
        if (mTRTCCloud == null) {
            return;
        }
        if (enabled) {
            mTRTCCloud.startLocalAudio();
        } else {
            mTRTCCloud.stopLocalAudio();
        }
    }

    @Override
    public void enableAudioEarMonitoring(boolean isOpen) {
        mTRTCCloud.enableAudioEarMonitoring(isOpen);
    }

    @Override
    public void startPreview() {
        // Only sets the flag that lets frames through; there is no SDK preview to start.
        mPreviewing = true;
    }

    @Override
    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    public void sendTencentFrame(TRTCCloudDef.TRTCVideoFrame event) {
        // Frames are only sent while previewing and in the room.
        if (mTRTCCloud == null || !mPreviewing || !mRtcInChannel) {
            return;
        }
        // The frame goes to TRTC unchanged, which works because custom capture was enabled in
        // create.
        mTRTCCloud.sendCustomVideoData(event);
    }

    @Override
    public SurfaceView createSurfaceView(Context context) {
        // Returns null. With this backend, views are TXCloudVideoViews set through setRemoteView.
        return null;
    }

    @Override
    public TextureView createTextureView(Context context) {
        // No texture view either, so callers must handle null.
        return null;
    }
}
