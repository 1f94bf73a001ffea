/*
 * Describes one launcher icon entry, with its type and its start and end times kept as raw strings
 * that other code can only read.
 */
package com.brivatix.resources.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LauncherIcons : Serializable{
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("startTime")
    var startTime: String? = null
        private set
    @SerializedName("endTime")
    var endTime: String? = null
        private set
}
