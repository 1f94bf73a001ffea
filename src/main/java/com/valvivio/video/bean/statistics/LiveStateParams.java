/*
 * Collects live streaming statistics in public fields. setData copies a subset of readings from a
 * streamer. Fields it never touches, such as videopts, audiopts, videobufferuse, audiobufferuse,
 * encq and bandwidth, keep whatever value they held before.
 */
package com.valvivio.video.bean.statistics;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class LiveStateParams {
    public float bitrate; //视频码率
    public float fps; //视频实际帧率
    public int videopts; //视频处理时间戳
    public int audiopts; //音频处理时间戳
    public int videobufferuse; //视频缓冲区中数据
    public int audiobufferuse; //音频缓冲区中数据
    public float bufferduration; //编码器中数据数据
    public int totalvideopack; //编码视频帧数
    public int totalaudiopack; //编码音频帧数
    public double speed; //上传码率
    public int videobufmax; //视频缓冲区限制
    public int audiobufmax; //音频缓冲区限制
    public long encq;
    public int bandwidth; //上行带宽

    /**
     * @param streamer 录制对象
     */
    public void setData(KSYStreamer streamer) {
        // A null streamer returns early and leaves every field unchanged, so an earlier snapshot
        // is not cleared.
        if (null == streamer) {
            return;
        }
        bitrate = streamer.getInitVideoBitrate();
        fps = streamer.getPreviewFps();
        // Reads the encoded frame counts through each encoder manager's current encoder; this
        // chain expects both managers and their encoders to exist.
        totalvideopack = streamer.
                getVideoEncoderMgt().getEncoder().getFrameEncoded();
        totalaudiopack = streamer.
                getAudioEncoderMgt().getEncoder().getFrameEncoded();
        speed = streamer.getCurrentUploadKBitrate();//上传speed
        bufferduration = streamer.getIFrameInterval();//用获取I帧间隔代替编码器中获取数据
        videobufmax = streamer.getMaxVideoBitrate();// 用获取最大点播率代替视频缓冲区限制
        audiobufmax = streamer.getAudioBitrate();// 用获取音频码率代替音频缓冲区限制
    }
}
