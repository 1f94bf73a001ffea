/*
 * Element type of OpenRedEnvelopeInfo.openList; all six fields are non-null and required.
 */
package com.lorvedor.module.immodule.bean

data class OpenList(
    val best: Int,
    val logourl: String,
    val name: String,
    val nickname: String,
    val time: String,
    val value: Int
)
