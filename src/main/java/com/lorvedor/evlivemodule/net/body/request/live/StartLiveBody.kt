/*
 * Mutable Gson request body whose fields are set one by one before it is serialized.
 */
package com.lorvedor.evlivemodule.net.body.request.live

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.google.gson.annotations.SerializedName

/**
 * The deprecation message is empty, so callers get a warning with no suggested replacement.
 */
@Deprecated("")
class StartLiveBody {
    @SerializedName("activityId")
    var activityId: String? = null

    @SerializedName("gps")
    var gps: String? = null

    @SerializedName("liveChange")
    var isLiveTransform = false

    @SerializedName("sendMessage")
    var isNotifyFans = false

    @SerializedName("noticeId")
    var noticeId: String? = null

    @SerializedName("permission")
    var permission: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("quality")
    var quality: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("vid")
    var vid: String? = null


    /**
     * Read from the network client's companion once, when the body is created; later location
     * changes don't reach this instance, and the same holds for longitude.
     */
    @SerializedName("gpsLatitude")
    val latitude = EVBaseNetworkClient.Companion.latitude

    @SerializedName("gpsLongitude")
    val longitude = EVBaseNetworkClient.Companion.longitude


}
