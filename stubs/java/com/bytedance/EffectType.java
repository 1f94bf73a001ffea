// Stand-in for the ByteDance effect demo's EffectType: where the effect panel is used.
package com.bytedance;

public enum EffectType {
    CAMERA
}
