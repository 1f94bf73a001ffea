/*
 * Serializable countdown state; only countTime is var, and giftName and explain have no default,
 * so callers must pass them.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class CountDownMeMeDaEntity(
        var countTime:Int = 0,//倒计时时间
        val sendAble: Boolean = false,//是否可发
        val giftName: String?,          //礼物名
        val explain: String?        //文字描述
) : Serializable
