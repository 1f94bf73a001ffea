/*
 * Serializable launcher-icon entry whose type, start and end times are nullable strings filled by
 * Gson.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LauncherIcons: Serializable {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("startTime")
    val startTime: String? = null

    @SerializedName("endTime")
    val endTime: String? = null
}
