// Stand-in for the ByteDance effect SDK's BytedEffectConstants: the enums the callers pass.
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {

    public enum IntensityType {
        Filter(12);

        private final int id;

        IntensityType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum Rotation {
        CLOCKWISE_ROTATE_0, CLOCKWISE_ROTATE_90, CLOCKWISE_ROTATE_180, CLOCKWISE_ROTATE_270
    }

    public enum TextureFormat {
        Texure2D
    }
}
