/*
 * Carries the canvas limits taken from the resource bundle.
 */
package com.brivatix.resources.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CanvasBean : Serializable {
    /**
     * All three limits arrive as strings, so callers must parse them before any numeric use.
     */
    @SerializedName("maxNum")
    var maxNum: String? = null
        private set
    @SerializedName("minNum")
    var minNum: String? = null
        private set
    @SerializedName("granularity")
    var granularity: String? = null
        private set

    override fun toString(): String {
        return "CanvasBean(maxNum=$maxNum, minNum=$minNum, granularity=$granularity)"
    }
}
