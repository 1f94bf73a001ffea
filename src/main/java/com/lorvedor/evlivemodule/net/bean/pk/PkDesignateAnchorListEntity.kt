/*
 * Serializable Gson model holding a nullable anchor list plus start, count and next values kept as
 * strings, each defaulting to "0".
 */
package com.lorvedor.evlivemodule.net.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkDesignateAnchorListEntity(
		@SerializedName("start") val start:String = "0",
		@SerializedName("count") val count:String = "0",
		@SerializedName("next") val next:String = "0",
		@SerializedName("list") val list:ArrayList<PkDesignateAnchorEntity>? = null
):Serializable
