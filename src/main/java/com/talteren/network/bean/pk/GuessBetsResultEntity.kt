/*
 * Carries the single boolean outcome of a guess bet request.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JvmName makes Java callers see isResult() instead of getResult().
 */
class GuessBetsResultEntity(
        @SerializedName("result")
        @get:JvmName("isResult")
        val result: Boolean
) : Serializable
