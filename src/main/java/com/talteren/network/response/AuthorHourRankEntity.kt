/*
 * Gson fills hourRank from the "hourRank" key; it stays null when absent.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AuthorHourRankEntity : Serializable {
    @SerializedName("hourRank")
    var hourRank: String? = null
        private set
}
