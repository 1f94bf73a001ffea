// Stand-in for the KSYun streamer's ImgTexFilter: a shader texture filter (nothing is drawn here).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.nio.FloatBuffer;

public class ImgTexFilter extends ImgTexFilterBase {

    public ImgTexFilter(GLRender glRender) {
        super(glRender);
    }

    protected FloatBuffer getTexCoords() {
        return null;
    }
}
