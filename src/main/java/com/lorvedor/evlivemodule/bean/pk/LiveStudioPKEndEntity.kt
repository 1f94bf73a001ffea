/*
 * Module-internal Gson model of a PK end event with its reason and revenge info; isException has
 * no annotation, so Gson matches it by its own field name.
 */
package com.lorvedor.evlivemodule.bean.pk

import com.google.gson.annotations.SerializedName

internal class LiveStudioPKEndEntity {
    /*
    * PK id
    * */
    @SerializedName("pkId")
    val pkId: String? = null

    /**
     * 报错
     */
    var isException = false

    @SerializedName("reason")
    val reason: String? = null

    @SerializedName("revengePkId")
    val revengePkId: String? = null

    @SerializedName("gotoRevenge")
    val gotoRevenge: Boolean = false
}
