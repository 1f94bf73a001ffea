package com.brivatix.live.beauty.effect.library

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import com.brivatix.live.EVLiveClient
import com.bytedance.labcv.effectsdk.BytedEffectConstants

/**
 * 当前屏幕的旋转方向，交给特效引擎
 */
object OrientationSensor {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getOrientation(): BytedEffectConstants.Rotation {
        val wm = EVLiveClient.applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return when (wm?.defaultDisplay?.rotation) {
            Surface.ROTATION_90 -> BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90
            Surface.ROTATION_180 -> BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180
            Surface.ROTATION_270 -> BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270
            else -> BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0
        }
    }
}
