/*
 * Holds the text of an assign-confirm timeout payload, parsed by Gson from the content key.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PkAssignConfirmTimeout(
    @SerializedName("content")
    var content: String? = null
) : Serializable {
    override fun toString(): String {
        return "PkAssignConfirmTimeout(content=$content)"
    }
}
