/*
 * Holds a reject payload with a pkId string and content text, each left null when its JSON key is
 * absent.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PkAssignReject(
    @SerializedName("pkId")
    var pkId: String? = null,@SerializedName("content")
    var content: String? = null
) : Serializable {
    override fun toString(): String {
        return "PkAssignReject(pkId=$pkId, content=$content)"
    }
}
