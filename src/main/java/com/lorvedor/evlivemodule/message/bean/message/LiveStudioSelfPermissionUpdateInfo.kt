/*
 * Carries two nullable flags from the JSON keys mng and shut, read through isManager() and
 * isShut(); null means the key was absent, not false.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveStudioSelfPermissionUpdateInfo(
        @SerializedName("mng")
        private val isManager: Boolean? = null,
        @SerializedName("shut")
        private val isShut: Boolean? = null,
) : Serializable {
    fun isManager(): Boolean? {
        return isManager
    }

    fun isShut(): Boolean? {
        return isShut
    }
}
