// Stand-in for the KSYun streamer's Encoder: counts the frames it encoded (none without a device encoder).
package com.ksyun.media.streamer.encoder;

public class Encoder {

    private int frameEncoded;

    public int getFrameEncoded() {
        return frameEncoded;
    }
}
