/*
 * Extends the KSY image filter base with setters for composer nodes, filter, intensity, sticker,
 * effect switch, frame provider and frame consumer. Each of those setters has an empty body, as
 * does releaseByteDance. The pin methods report zero sink pins and return null for both the sink
 * pin and the source pin, so the class exposes no pins to connect.
 */
package com.valvivio.video.live.st.beauty;

import android.content.Context;

import com.bytedance.model.ComposerNode;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.valvivio.video.live.rtc.agora.ITTTVideoFrameProvider;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

public class ByteDanceFilter extends ImgFilterBase {

    public ByteDanceFilter(Context ctx, GLRender glRender) {
        super();
    }

    public void setComposeNodes(String[] composeNodes) {
    }

    public void updateComposeNode(ComposerNode composerNode, boolean clear) {
    }

    public void setFilter(String filter) {
    }

    public void updateFilterIntensity(float intensity) {
    }

    public void setSticker(String sticker) {
    }

    public void setEffectOn(boolean isOn) {
    }

    public void releaseByteDance() {
    }

    public void setITTTVideoFrameProvider(ITTTVideoFrameProvider ITTTVideoFrameProvider) {
    }

    public void setmIVideoFrameConsumer(IVideoFrameConsumer ivfc) {
    }

    /**
     * This returns null for any index, consistent with the sink pin count of zero.
     */
    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int index) {
        return null;
    }

    @Override
    public int getSinkPinNum() {
        return 0;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return null;
    }
}
