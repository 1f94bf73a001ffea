/*
 * Holds the device trace id and a new-device flag from JSON; the flag is an Int reached through
 * explicit getter and setter methods.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DeviceEntity : Serializable {

    /**
     * trace_id : 36d4258494f0bd25
     * isnew : 0
     */
    @SerializedName("isnew")
    private var isNewDevice: Int = 0
    @SerializedName("trace_id")
    var traceId: String? = null


    fun isNewDevice(): Int {
        return isNewDevice
    }

    fun setNewDevice(newDevice: Int) {
        isNewDevice = newDevice
    }

}
