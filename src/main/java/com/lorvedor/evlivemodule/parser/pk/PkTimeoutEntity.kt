package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The only field, content, stays null when the payload omits it.
 */
class PkTimeoutEntity(
    @SerializedName("content")
    var content : String? = null
): Serializable {
    override fun toString(): String {
        return "PkTimeoutEntity(content=$content)"
    }
}
