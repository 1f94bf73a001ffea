package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * If the result field is missing, Gson leaves it false.
 */
class GuessBetsResultEntity(
        @SerializedName("result")
        val result: Boolean
) : Serializable
