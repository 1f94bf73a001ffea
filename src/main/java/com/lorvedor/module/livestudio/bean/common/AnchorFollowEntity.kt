/*
 * Wraps one boolean that Gson reads from the JSON "data" key.
 */
package com.lorvedor.module.livestudio.bean.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AnchorFollowEntity(
        @SerializedName("data") val data: Boolean) : Serializable
