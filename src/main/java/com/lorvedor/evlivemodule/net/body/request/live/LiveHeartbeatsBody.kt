/*
 * Mutable Gson request body pairing a live id (vid) with a device-status string; both start as
 * null.
 */
package com.lorvedor.evlivemodule.net.body.request.live

import com.google.gson.annotations.SerializedName

class LiveHeartbeatsBody {
    // 	当前直播端设备情况，正常为0，卡顿为2
    @SerializedName("deviceStatus")
    var deviceStatus: String? = null
    // 直播id
    @SerializedName("vid")
    var vid: String? = null

}
