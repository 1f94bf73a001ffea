/*
 * Gson-mapped, serializable wrapper around a nullable list of rule items.
 */
package com.lorvedor.evlivemodule.net.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PKRulesEntity(
        @SerializedName("content") val content: ArrayList<PKRulesItemEntity>? = null
): Serializable
