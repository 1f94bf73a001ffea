/*
 * Describes one entry in the PK rank lists, with name, nickname, logourl and three flags mapped by
 * Gson.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON keys liveStealth and listStealth fill isLiveStealth and isListStealth.
 */
class User(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("nickname")
        var nickname: String? = null,
        @SerializedName("logourl")
        var logourl: String? = null,
        @SerializedName("liveStealth")
        var isLiveStealth: Boolean = false,
        @SerializedName("listStealth")
        var isListStealth: Boolean = false,
        @SerializedName("isLeft")
        var isLeft: Boolean = false
) : Serializable{
        /**
         * Lets a printed rank list show every field of each entry.
         */
        override fun toString(): String {
                return "User(name=$name, nickname=$nickname, logourl=$logourl, isLiveStealth=$isLiveStealth, isListStealth=$isListStealth, isLeft=$isLeft)"
        }


}
