package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isRevenge stays false and pkType stays 0 when the payload omits them.
 */
class PkRefuseEntity(
    @SerializedName("isRevenge")
    var isRevenge : Boolean = false,
    @SerializedName("content")
    var content :String? = null,
    @SerializedName("pkType")
    var pkType : Int = 0,
): Serializable {
    override fun toString(): String {
        return "PkRefuseEntity(isRevenge=$isRevenge, content=$content, pkType=$pkType)"
    }
}
