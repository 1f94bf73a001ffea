/*
 * Describes one app theme record filled by Gson; only rowId is a primary-constructor property, so
 * the data-class equals, hashCode, copy and toString use rowId alone.
 */
package com.brivatix.resources.room.entities

import com.brivatix.common.util.Md5Utils
import com.google.gson.annotations.SerializedName
import java.security.NoSuchAlgorithmException

/**
 * app主题表
 **/
data class DBResourcesAppThemeEntity(
    var rowId: Long = 0
) {
    @field:SerializedName("endTime")
    var endTime: Long = 0
    @field:SerializedName("icon")
    var icon: String? = null
    // MD5 of the icon, recomputed on every read
    var id: String = ""
        get() {
            try {
                // Appending "" turns a null icon into the text "null", so the hash input is never
                // null.
                field = Md5Utils.getMD5(icon + "")
            } catch (e: NoSuchAlgorithmException) {
                // If hashing fails, the last stored value is returned unchanged.
                e.printStackTrace()
            }
            return field
        }
        private set
    @field:SerializedName("iconType")
    var iconType: Int = 0
    var isPrepared: Boolean = false
    @field:SerializedName("logoType")
    var logoType: Int = 0
    @field:SerializedName("position")
    var position: Int = 0

    @field:SerializedName("startTime")
    var startTime: Long = 0
    @field:SerializedName("title")
    var title: String? = null

}
