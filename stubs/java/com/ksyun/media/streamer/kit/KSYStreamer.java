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

    public KSYStreamer(Context context) {
    }

    public void enableDebugLog(boolean enable) {
    }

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

    public void stopStream() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void hideWaterMarkLogo() {
    }

    public void release() {
        previewing = false;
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
