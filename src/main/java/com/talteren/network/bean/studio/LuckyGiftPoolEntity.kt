/*
 * With no @SerializedName, Gson matches the JSON keys percentage and isExplosion.
 */
package com.talteren.network.bean.studio

import java.io.Serializable

class LuckyGiftPoolEntity  : Serializable{
    var percentage    =0
    var isExplosion =false
}
