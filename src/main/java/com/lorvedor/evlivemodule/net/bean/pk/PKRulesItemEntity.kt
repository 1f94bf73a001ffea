/*
 * One rule entry mapped by Gson: a title and a nullable list of description lines.
 */
package com.lorvedor.evlivemodule.net.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PKRulesItemEntity(
        @SerializedName("title") val title: String? = null,
        @SerializedName("desc") val desc: ArrayList<String>? = null
) : Serializable
