/*
 * Wraps a KSYStreamer for live streaming. The constructor configures it once and starts the camera
 * preview, and then resume, pause and destroy drive it through the host's lifecycle. The encoding
 * method and bitrates depend on whether the device reports hardware H.264 encoding. After destroy
 * the streamer field is null, so resume, pause and destroy do nothing and getStreamer returns null
 * until init builds a new streamer.
 */
package com.valvivio.video.mvp;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.valvivio.video.db.Preferences;

/**
 * 直播推流器Manager
 */
public class KSYStreamerManager {
    private static final String TAG = KSYStreamerManager.class.getSimpleName();

    public KSYStreamerManager(Context context, GLSurfaceView mCameraPreviewView) {
        this.context = context;
        init(context, mCameraPreviewView);
    }

    private KSYStreamer mStreamer;
    private Preferences mPref;

    /**
     * Returns false when no device info is available, so an unknown device takes the else branch
     * with the lower bitrates.
     */
    private boolean isHw264EncoderSupported() {
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.encode_h264 == 1;
    }

    public void init(Context context, GLSurfaceView mCameraPreviewView) {
        // While a streamer exists, a repeated init does nothing; after destroy it builds and
        // configures a fresh one.
        if (mStreamer == null) {
            mStreamer = new KSYStreamer(context);
            // 获取保存的配置项
            mPref = Preferences.getInstance(context);
            mStreamer.enableDebugLog(false);

            mStreamer.setDisplayPreview(mCameraPreviewView);
            mStreamer.setFrontCameraMirror(true);
            mStreamer.setCameraFacing(0);

            // 配置分辨率等信息
            mStreamer.setTargetResolution(2);
            mStreamer.setPreviewResolution(2);
            mStreamer.startCameraPreview();

            if (isHw264EncoderSupported()) {
                // The hardware-capable case gets a higher bitrate triple than the else branch.
                mStreamer.setEncodeMethod(2);
                mStreamer.setVideoKBitrate(800, 1200, 500);
            } else {
                mStreamer.setEncodeMethod(3);
                mStreamer.setVideoKBitrate(700, 1000, 400);
            }
            // 滤镜出错时重置为默认滤镜
            mStreamer.getImgTexFilterMgt().setOnErrorListener((ImgTexFilterBase filter, int errno) ->
                    mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0));
        }
    }

    public void resume() {
        if (mStreamer != null) {
            mStreamer.startCameraPreview();
            mStreamer.onResume();
            // Switches back from the dummy audio capture that pause turned on.
            mStreamer.setUseDummyAudioCapture(false);
        }
    }

    private Context context;

    public KSYStreamer getStreamer() {
        return mStreamer;
    }

    public void destroy() {
        if (mStreamer != null) {
            // Stops recording and streaming before release; the field is then nulled so later
            // lifecycle calls skip the streamer.
            mStreamer.stopRecord();
            mStreamer.stopStream();
            mStreamer.release();
            mStreamer = null;
        }
    }

    public void pause() {
        if (mStreamer != null) {
            mStreamer.hideWaterMarkLogo();
            mStreamer.onPause();
            // Dummy audio capture stays on while paused until resume turns it off.
            mStreamer.setUseDummyAudioCapture(true);
            mStreamer.stopCameraPreview();
        }
    }

}
