/*
 * Holds up to three SingleSeatInfoEntity values, one per level; the class is not Serializable and
 * has no SerializedName annotations.
 */
package com.talteren.network.bean

class SeatInfoEntity {
    var level1: SingleSeatInfoEntity? = null
    var level2: SingleSeatInfoEntity? = null
    var level3: SingleSeatInfoEntity? = null

    override fun toString(): String {
        return "SeatInfoEntity(level1=$level1, level2=$level2, level3=$level3)"
    }

}
