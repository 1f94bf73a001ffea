// Stand-in for the KSYun streamer's TexTransformUtil: texture coordinates flipped vertically.
package com.ksyun.media.streamer.util.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TexTransformUtil {

    private static final float[] V_FLIP_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static FloatBuffer getVFlipTexCoordsBuf() {
        FloatBuffer buffer = ByteBuffer.allocateDirect(V_FLIP_TEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(V_FLIP_TEX_COORDS).position(0);
        return buffer;
    }
}
