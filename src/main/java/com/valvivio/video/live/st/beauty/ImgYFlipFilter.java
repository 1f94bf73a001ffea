/*
 * Reuses the standard texture filter and overrides only the texture coordinates it draws with.
 */
package com.valvivio.video.live.st.beauty;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.gles.TexTransformUtil;

import java.nio.FloatBuffer;

/**
 * Filter for flip input texture upside down
 */
public class ImgYFlipFilter extends ImgTexFilter {

    private FloatBuffer mTexCoordsBuf;

    public ImgYFlipFilter(GLRender glRender) {
        super(glRender);
        // The flipped coordinate buffer is fetched once here and returned on every getTexCoords
        // call.
        mTexCoordsBuf = TexTransformUtil.getVFlipTexCoordsBuf();
    }

    @Override
    protected FloatBuffer getTexCoords() {
        return mTexCoordsBuf;
    }
}
