/*
 * Gson model for the user shown in a ranking row, holding profile details, levels and a nested
 * LiveEntity when the user is live.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RankListItemUserEntity : Serializable {
    /**
     * The JSON key "logoUrl" fills avatar, as in the other user models.
     */
    @SerializedName("logoUrl")
    var avatar: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @SerializedName("gender")
    var gender: String? = null
        private set

    @SerializedName("live")
    var live: LiveEntity? = null
        private set

    @SerializedName("cert")
    var cert: String? = null
        private set

    @SerializedName("level")
    var level: String? = null
        private set

    /**
     * Boolean, false when the key is absent; every level field is kept as a string, not a number.
     */
    @SerializedName("stealth")
    var stealth = false
        private set

    @SerializedName("anchorLevel")
    var anchorLevel: String? = null
        private set

    @SerializedName("vipLevel")
    var vipLevel: String? = null
        private set

    @SerializedName("nobleLevel")
    var nobleLevel: String? = null
        private set
}
