/*
 * Gson request body with one flag, sent under the key liveChange and false until setLiveTransform
 * changes it.
 */
package com.lorvedor.evlivemodule.net.body.request.live

import com.google.gson.annotations.SerializedName

/**
 * Body of app/live/prepare.
 */
class PrepareLiveBody {
    // 是否是切换直播流程
    @SerializedName("liveChange")
    private var liveTransform = false

    fun setLiveTransform(liveTransform: Boolean) {
        this.liveTransform = liveTransform
    }
}
