// Stand-in for the ByteDance effect demo's OrientationSensor: no sensor is read; the device counts as upright.
package com.bytedance.utils;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class OrientationSensor {

    public static BytedEffectConstants.Rotation getOrientation() {
        return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
    }
}
