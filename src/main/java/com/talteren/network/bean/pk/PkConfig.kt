/*
 * Carries one Gson-mapped timestamp, currentTimestamp, as a Serializable data class.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PkConfig(
    @SerializedName("currentTimestamp")
    val currentTimestamp: Long
) : Serializable
