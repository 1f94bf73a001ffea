/*
 * Immutable guess totals: peaNumber, personCount and totalAmount, each mapped by Gson from the
 * JSON key of the same name.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GuessAssetsEntity(
        @SerializedName("peaNumber")
        val peaNumber: Int,
        @SerializedName("personCount")
        val personCount: Int,
        @SerializedName("totalAmount")
        val totalAmount: Int
) : Serializable
