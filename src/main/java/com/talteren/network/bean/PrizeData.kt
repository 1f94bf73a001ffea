/*
 * Serializable prize summary: an integer worth, zero by default, plus an optional list of nested
 * Prize entries, each with a name, number and icon.
 */
package com.talteren.network.bean

import java.io.Serializable
import java.util.ArrayList

class PrizeData : Serializable {
    var prizeWorth = 0
    var prizeList: ArrayList<Prize>? = null

    class Prize(var name: String, var number: Int, var icon: String) : Serializable
}
