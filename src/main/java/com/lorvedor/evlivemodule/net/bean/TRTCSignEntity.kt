/*
 * A Serializable holder whose sign property Gson fills from the JSON key userSign.
 */
package com.lorvedor.evlivemodule.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TRTCSignEntity(
    @field:SerializedName("userSign")
    val sign: String? = null
):Serializable
