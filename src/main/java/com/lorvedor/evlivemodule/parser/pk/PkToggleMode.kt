package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing mode stays 0, the same as an explicit 0.
 */
class PkToggleMode(
    @SerializedName("pkId")
    var pkId:Int = 0,
    @SerializedName("mode")
    var mode : Int = 0,
) : Serializable {
    override fun toString(): String {
        return "PkToggleMode(pkId=$pkId, mode=$mode)"
    }
}
