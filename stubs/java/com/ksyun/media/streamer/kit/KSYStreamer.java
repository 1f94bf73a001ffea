// Stand-in for the KSYun streamer's KSYStreamer (camera capture, encoding and RTMP push): keeps its settings and
// state; it opens no camera, encodes nothing and records no file.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

import com.ksyun.media.streamer.encoder.EncoderMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final EncoderMgt videoEncoderMgt = new EncoderMgt();
    private final EncoderMgt audioEncoderMgt = new EncoderMgt();
    private int initVideoBitrate;
    private int maxVideoBitrate;
    private int cameraFacing;
    private boolean previewing;
    private String url;
    private boolean streaming;
    private boolean muted;
    private boolean torchOn;

    public KSYStreamer(Context context) {
    }

    public void enableDebugLog(boolean enable) {
    }

    /**
     * Preview views are ignored in this stub, so no camera image is shown.
     */
    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setDisplayPreview(TextureView view) {
    }

    public void setFrontCameraMirror(boolean mirror) {
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == 0 ? 1 : 0;
    }

    public void setTargetResolution(int resolution) {
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setEncodeMethod(int method) {
    }

    /**
     * The minimum bitrate is ignored in this stub.
     */
    public void setVideoKBitrate(int initKBitrate, int maxKBitrate, int minKBitrate) {
        initVideoBitrate = initKBitrate * 1000;
        maxVideoBitrate = maxKBitrate * 1000;
    }

    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void setUseDummyAudioCapture(boolean dummy) {
    }

    /** Recording needs the device encoder, which this stand-in lacks: nothing is recorded. */
    public boolean startRecord(String path) {
        return false;
    }

    public void stopRecord() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Marks the stream as started when a URL is set and no stream runs; no data is sent. */
    public boolean startStream() {
        if (url == null || url.isEmpty() || streaming) {
            return false;
        }
        streaming = true;
        return true;
    }

    public boolean stopStream() {
        boolean wasStreaming = streaming;
        streaming = false;
        return wasStreaming;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setMuteAudio(boolean mute) {
        muted = mute;
    }

    public boolean isAudioMuted() {
        return muted;
    }

    /** Only a previewing camera has a torch to switch. */
    public boolean toggleTorch(boolean open) {
        if (!previewing) {
            return false;
        }
        torchOn = open;
        return true;
    }

    public boolean isFrontCamera() {
        return cameraFacing == 1;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void hideWaterMarkLogo() {
    }

    public void release() {
        previewing = false;
        streaming = false;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public EncoderMgt getVideoEncoderMgt() {
        return videoEncoderMgt;
    }

    public EncoderMgt getAudioEncoderMgt() {
        return audioEncoderMgt;
    }

    /**
     * Preview fps, upload bitrate, audio bitrate and I-frame interval are all a fixed 0 in this
     * stub; the real streamer reports measured or configured values.
     */
    public float getPreviewFps() {
        return 0;
    }

    public int getInitVideoBitrate() {
        return initVideoBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public float getIFrameInterval() {
        return 0;
    }

    public int getCurrentUploadKBitrate() {
        return 0;
    }

    public int getAudioBitrate() {
        return 0;
    }
}
