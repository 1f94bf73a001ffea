/*
 * Serializable pair of a gift id and a count; both default to 0.
 */
package com.lorvedor.evlivemodule.message.bean.message

import java.io.Serializable

class SecretGiftObj(
    val goodsId: Int = 0, // 礼物id
    val number: Int = 0  // 数量
) : Serializable {
    override fun toString(): String {
        return "(goodsId=$goodsId, number=$number)"
    }
}
