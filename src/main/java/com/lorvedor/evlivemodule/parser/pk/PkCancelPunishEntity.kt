/*
 * Holds a name and content pair parsed by Gson for a cancel-punish payload; both stay null when
 * missing.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PkCancelPunishEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("content")
    var content: String? = null
) : Serializable {

    override fun toString(): String {
        return "PkCancelPunishEntity(name=$name, content=$content)"
    }
}
