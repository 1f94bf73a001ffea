/*
 * Callbacks for a hot red envelope: a click with its countdown, countdown ticks, and coin total
 * updates.
 */
package com.lorvedor.module.livestudio.view

interface OnHotEnvelopeClickListener {

    fun onHotRedRedEnvelopeClick(resultEnvelopInfo: HotRedEnvelopeInfo, countdownTime: Long)

    fun onHotEnvelopCountdownTime(maxTime: Long, time: Long)

    fun updateHotTotalCoinNum(resultEnvelopInfo: HotRedEnvelopeInfo)
}
