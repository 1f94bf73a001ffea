package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Without a pkId key, pkId stays 0 and content stays null.
 */
class PkRevengeAcceptEntity(
    @SerializedName("pkId")
    var pkId : Int = 0,
    @SerializedName("content")
    var content : String? = null
): Serializable {


    override fun toString(): String {
        return "PkRevengeAcceptEntity(pkId=$pkId, content=$content)"
    }
}
