/*
 * One guess-history entry: a type code plus ready-made display strings for its description, amount
 * and creation time.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, two entries are equal only when all four fields match.
 */
data class GuessHistoryEntity(
        @SerializedName("type")
        val type: Int,
        @SerializedName("typeDesc")
        val typeDesc: String,
        @SerializedName("amountDesc")
        val amountDesc: String,
        @SerializedName("createAt")
        val createAt: String
) : Serializable {
    /**
     * These are the codes that type is compared against.
     */
    companion object {
        const val GUESS_BETS = 0  //下注 红色

        const val GUESS_WIN = 1  //竞猜成功 绿色

        const val GUESS_LOST = 2  //竞猜失败 绿色

        const val GUESS_DRAW = 3   //平局 灰色  无效

        const val GUESS_INVALID = 4   //无效  灰色
    }
}
