/*
 * Callbacks for a timed red envelope click with its countdown, and for countdown ticks carrying an
 * optional code.
 */
package com.lorvedor.module.livestudio.view

interface OnTimingEnvelopeClickListener {

    fun onTimingRedEnvelopeClick(giftRedEnvelopeInfo: HotRedEnvelopeInfo, countdownTime: Long)

    fun onTimingCountdownTime(code:String?, maxTime: Long, time: Long)

}
