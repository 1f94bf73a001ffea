/*
 * Image entry whose id and avatarUrl getters fall back to avatarId and url when unset.
 */
package com.valvivio.video.bean

import android.text.TextUtils

data class TypeImageInfo(var type:Int=0) {
    var id: Int = 0
        get() {
            // An id of 0 counts as unset, so reading id returns avatarId.
            if (field==0){
                return avatarId
            }
            return field
        }

    var avatarUrl: String? = ""
        get() {
            // Null or empty avatarUrl reads as url, and seturl writes avatarUrl, not url.
            if (TextUtils.isEmpty(field)){
                return url
            }
            return field
        }
    var active: Boolean = false
    @JvmField
    var url: String = ""
    var auditStatus: Int = 0
    @JvmField
    var avatarId:Int=0

    fun seturl(url1: String): TypeImageInfo {
        this.avatarUrl = url1
        return this
    }
}
