/*
 * Holds maxNum, minNum and granularity as JSON strings; private setters leave Gson's reflection to
 * fill them, so any numeric use needs parsing.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CanvasBean : Serializable{
    /**
     * maxNum : 8
     * minNum : 0
     * granularity : 10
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

    /**
     * Null values print as "null".
     */
    override fun toString(): String {
        return "CanvasBean(maxNum=$maxNum, minNum=$minNum, granularity=$granularity)"
    }

}
