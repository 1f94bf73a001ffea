/*
 * Carries one hot red envelope's fields as a Serializable value; title falls back to a fixed
 * greeting when omitted, and toString prints all nine fields.
 */
package com.lorvedor.module.livestudio.view

import java.io.Serializable

class HotRedEnvelopeInfo(
    val code: String?,
    val coin: Int?,
    val logoUrl: String?,
    val time: Long,
    val title: String? = "恭喜发财，大吉大利",
    val type: Int?,
    val duration: Int?,
    val endTime: Long?,
    val multiple:Int?,
) : Serializable {
    override fun toString(): String {
        return "HotRedEnvelopeInfo(" +
                "code=$code, coin=$coin, logoUrl=$logoUrl, time=$time, title=$title, " +
                "type=$type, duration=$duration, endTime=$endTime, multiple=$multiple)"
    }
}
