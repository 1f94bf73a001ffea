// Stand-in for the KSYun streamer's video/audio encoder managers.
package com.ksyun.media.streamer.encoder;

public class EncoderMgt {

    private final Encoder encoder = new Encoder();

    public Encoder getEncoder() {
        return encoder;
    }
}
