/*
 * An immutable holder of three Int ids: appId, bizId and sdkappId.
 */
package com.valvivio.video.mvp.bean

data class TrtcConfig (
        val appId : Int,
        val bizId: Int,
        val sdkappId : Int)
