/*
 * Holds a person count, a total amount and a list of GuessUserEntity items. The counts arrive as
 * separate fields, so nothing here checks them against the size of the list.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/***************************pk扭蛋*******************************************************************/

/**
 * 扭蛋币数据同步（发起人）
 */

class PkGuessScoreEntity(
    @SerializedName("personCount")
    var personCount: Int = 0,
    @SerializedName("totalAmount")
    var totalAmount: Int = 0,
    @SerializedName("userList")
    var userList: List<GuessUserEntity>? = null
) : Serializable {

    /**
     * userList prints through the toString of each of its elements.
     */
    override fun toString(): String {
        return "PkGuessScoreEntity(personCount=$personCount, totalAmount=$totalAmount, userList=$userList)"
    }
}
