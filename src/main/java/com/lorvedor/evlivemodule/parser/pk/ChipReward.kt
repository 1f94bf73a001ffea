/*
 * Models a reward entry parsed by Gson from the name, thumb and number keys; number stays 0 when
 * the JSON omits it.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChipReward(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("number")
    var number: Int = 0
) : Serializable {
    override fun toString(): String {
        return "ChipReward(name=$name, thumb=$thumb, number=$number)"
    }
}
