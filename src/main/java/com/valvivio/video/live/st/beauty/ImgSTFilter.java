/*
 * Extends the KSY image filter base with setters for beauty parameters, filter path and intensity,
 * enable switches, frame provider, frame consumer and tab reset. Each of those setters has an
 * empty body. The pin methods report zero sink pins and return null for both the sink pin and the
 * source pin.
 */
package com.valvivio.video.live.st.beauty;

import android.content.Context;

import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.valvivio.video.live.rtc.agora.ITTTVideoFrameProvider;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

public class ImgSTFilter extends ImgFilterBase {

    public ImgSTFilter(Context ctx, GLRender glRender) {
        super();
    }

    public void setBeautyParam(int type, float value) {
    }

    public void setBeautyFilter(String filterPath, float intensity) {
    }

    public void setEnableBeauty(boolean enable) {
    }

    public void setEnableFilter(boolean enable) {
    }

    public void setITTTVideoFrameProvider(ITTTVideoFrameProvider ITTTVideoFrameProvider) {
    }

    public void setmIVideoFrameConsumer(IVideoFrameConsumer ivfc) {
    }

    public void resetCurrentTabBeauty(int tabPosition) {
    }

    /**
     * This returns null for any index, in line with the zero sink pins reported below.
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
