/*
 * Value holder pairing an integer cid with an integer replies count.
 */
package com.lorvedor.module.livestudio.bean.message

data class TrendReply(
    var cid: Int,
    var replies: Int
)
