// Stand-in for the KSYun streamer's ImgTexSrcPin: a texture-frame source pin bound to a GLRender.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexSrcPin extends SrcPin<ImgTexFrame> {

    public ImgTexSrcPin(GLRender glRender) {
    }
}
