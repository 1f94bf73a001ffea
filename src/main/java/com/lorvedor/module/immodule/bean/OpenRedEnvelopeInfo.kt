/*
 * Carries best, value and time plus an OpenList list and RedPackInfo, both nullable.
 */
package com.lorvedor.module.immodule.bean

data class OpenRedEnvelopeInfo(
    val best: Int,
    val openList: List<OpenList>?,
    val redpackInfo: RedPackInfo?,
    val time: String,
    val value: Int
)
