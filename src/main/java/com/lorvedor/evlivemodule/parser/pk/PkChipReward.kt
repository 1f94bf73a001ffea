/*
 * Pairs one ChipReward with a list of user strings; either stays null when the JSON leaves it out.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>.pk结束分配筹码
 */

class PkChipReward(
    @SerializedName("reward")
    var reward: ChipReward? = null,
    @SerializedName("users")
    var users: List<String>? = null
) : Serializable {

    /**
     * Prints null for any part that is absent.
     */
    override fun toString(): String {
        return "PkChipReward(reward=$reward, users=$users)"
    }
}
