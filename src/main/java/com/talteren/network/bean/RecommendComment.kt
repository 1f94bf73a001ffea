/*
 * Gson-mapped Serializable comment entry carrying a weight, an id and the comment text, all as
 * nullable strings.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecommendComment : Serializable {

    @SerializedName("weight")
    val weight: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("comment")
    val comment: String? = null
}
