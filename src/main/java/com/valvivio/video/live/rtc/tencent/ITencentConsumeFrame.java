package com.valvivio.video.live.rtc.tencent;

/** Takes each processed camera texture, to hand it to the Tencent pusher as a custom frame. */
public interface ITencentConsumeFrame {
    void consumeTextureFrame(int format, int width, int height, int rotation, long timestamp, int textureId);
}
