// Stand-in for the ByteDance effect demo's EffectRender (GL texture helper): no GL work; textures pass through.
package com.bytedance.helper;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class EffectRender {

    /** No output texture is made: 0 stands for "none". */
    public int prepareTexture(int width, int height) {
        return 0;
    }

    public int drawFrameOffScreen(int textureId, BytedEffectConstants.TextureFormat format, int width, int height,
                                  int rotation, boolean flipHorizontal, boolean flipVertical) {
        return textureId;
    }

    public void release() {
    }
}
