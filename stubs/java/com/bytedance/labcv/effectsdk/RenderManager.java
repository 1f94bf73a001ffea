// Stand-in for the ByteDance effect SDK's RenderManager (the licensed effect renderer). The engine and its
// licence are not here, so init refuses and every effect call reports failure; callers then pass frames through.
package com.bytedance.labcv.effectsdk;

import android.content.Context;

public class RenderManager {

    /** The error the callers get: no effect engine / licence. */
    private static final int NO_ENGINE = -1;

    public int init(Context context, String modelDir, String licensePath) {
        return NO_ENGINE;
    }

    public boolean isInited() {
        return false;
    }

    public void release() {
    }

    public int setComposerNodes(String[] nodes) {
        return NO_ENGINE;
    }

    public int updateComposerNodes(String path, String key, float value) {
        return NO_ENGINE;
    }

    public boolean setSticker(String path) {
        return false;
    }

    public boolean setFilter(String path) {
        return false;
    }

    public boolean updateIntensity(int type, float value) {
        return false;
    }

    public void setPipeline(boolean usePipeline) {
    }

    public boolean processTexture(int srcTexture, int dstTexture, int width, int height,
                                  BytedEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }
}
