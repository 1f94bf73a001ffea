/*
 * Single callback for a click on a time-limit red envelope.
 */
package com.lorvedor.module.livestudio.view

interface OnTimeLimitEnvelopeClickListener {

    fun onTimeLimitClick(redEnvelopeInfo: HotRedEnvelopeInfo)
}
