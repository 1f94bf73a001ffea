/*
 * Common interface for live pushers, so callers can drive camera preview, RTMP push, pause and
 * resume, snapshots, camera switching, mirroring, flash, mute and release without knowing the
 * concrete implementation. LivePushManager returns implementations of it. It also exposes the
 * beauty listener and setters for an Agora video frame consumer and a Tencent frame provider.
 */
package com.valvivio.video.live.rtmp.inter;

import android.view.View;

import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

public interface IPushStrategy {
    void init();

    void startCameraPreview(View trancelZVertical);

    void startPusher(String rtmp);

    void stopPusher();

    void stopCameraPreview();

    void onPause();

    void onResume();

    void setPreviewResolution(int width, int height);

    void snapshot(ISnapshotListener listener);

    void switchCamera();

    boolean isFrontCamera();

    void setMirror(boolean isEnable);

    boolean isKsy();

    void setLivePushListener(IPushListener livePushListener);

    void release();

    void turnOnFlashLight(boolean isOn);

    void turnOnFlashLight();

    void setMute(boolean status);

    void setMute();

    IBeautyListener getIBeautyListener();

     void  setmIVideoFrameConsumer(IVideoFrameConsumer mIVideoFrameConsumer);


   void  setTencentVideoFrameProvider( ITencentConsumeFrame iTencentConsumeFrame);

}
