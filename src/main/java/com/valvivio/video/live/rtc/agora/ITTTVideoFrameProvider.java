/*
 * Callback contract that takes raw video frames as byte arrays, optionally with rotation and a
 * float matrix.
 */
package com.valvivio.video.live.rtc.agora;

public interface ITTTVideoFrameProvider {
    void consumeByteArrayFrame(byte[] data, int fmt, int width, int stride, int elapsedTime, long ntpTime);

    void consumeByteArrayFrame(byte[] data, int fmt, int width, int stride, int elapsedTime, long ntpTime, int rotation, float[] matrix);
}
