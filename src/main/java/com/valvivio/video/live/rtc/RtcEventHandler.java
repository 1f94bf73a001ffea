package com.valvivio.video.live.rtc;

/**
 * Backend-neutral callbacks that the RTC managers forward SDK events to. Uids are long here even
 * where the SDK reports int.
 */
public interface RtcEventHandler {


    /**
     * Raised when the SDK reports that the connection is lost.
     */
    void onConnectionLost();

    /**
     * @param state  状态
     * @param reason 原因
     */
    void onConnectionStateFailed(int state, int reason);

    /**
     * 收到远端首帧视频回调。
     */
    void onFirstRemoteVideoDecoded();

    /**
     * 加入直播频道成功回调。
     *
     * @param channel 频道名
     * @param uid     用户ID
     * @param elapsed 加入直播频道的耗时
     */
    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    /**
     * 有新用户加入直播频道的回调事件。
     *
     * @param uid     用户ID
     * @param elapsed 延迟
     */
    void onUserJoined(long uid, int elapsed);

    /**
     * The reason code is passed on from the SDK unchanged.
     */
    void onUserOffline(long uid, int reason);

    /**
     * @param url      rtmp地址
     * @param state    推流状态
     * @param errCode  错误代码
     */
    void onRtmpStreamingStateChanged(String url, int state, int errCode);

    /**
     * 用户被踢出频道的回调。
     *
     * @param uid    用户ID
     * @param reason 被踢出频道的原因
     */
    void onKickedOut(long uid, int reason);

    void onRestartPush();
}
