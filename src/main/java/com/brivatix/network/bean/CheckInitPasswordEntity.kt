/*
 * Gson model for a check of the initial password, whose one Boolean reads false when "init" is
 * missing.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CheckInitPasswordEntity : Serializable {
    @SerializedName("init")
    var init = false
        private set
}
