/*
 * Wraps one JSON flag "init", which stays false when absent.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CheckPasswordEntity : Serializable {
    @SerializedName("init")
    var init: Boolean = false
}
