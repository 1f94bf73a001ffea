/*
 * Holds three string IDs read from JSON. The private setters leave them readable but settable only
 * by Gson.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TrtcConfig : Serializable{

    @SerializedName("bizId")
    var bizId: String?=null
        private set

    @SerializedName("appId")
    var appId: String?=null
        private set

    @SerializedName("sdkappId")
    var sdkappId: String?=null
            private set
}
