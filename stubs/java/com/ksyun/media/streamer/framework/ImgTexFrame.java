// Stand-in for the KSYun streamer's ImgTexFrame: one texture frame passed between pins.
package com.ksyun.media.streamer.framework;

public class ImgTexFrame {

    public ImgTexFormat format;
    public int textureId;
    public float[] texMatrix;
    public long pts;

    public ImgTexFrame(ImgTexFormat format, int textureId, float[] texMatrix, long pts) {
        this.format = format;
        this.textureId = textureId;
        this.texMatrix = texMatrix;
        this.pts = pts;
    }
}
