/*
 * Handles the price-change dialog's callbacks. When the countdown finishes, the dialog's countdown
 * view is hidden and playback pauses. Paying starts the compensation, passing a dismisser for the
 * dialog, and then moves to the room of the new vid. The other two callbacks finish the activity
 * or open the recharge page.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog
import com.lorvedor.module.livestudio.util.compensationPriceDifference
import com.lorvedor.module.livestudio.util.priceDifferenceRecharge

class PriceChangeListener(private val fragment: LiveStudioFragment, private val videoModifyPrice: VideoModifyPrice?) : ChangeLivePriceCountDownDialog.ChangePriceListener {
    override fun countDownFinished() {
        fragment.priceCountDownDialog?.hideCountDownView()
        // Playback stops only once the countdown has run out without payment.
        fragment.mViewBinding?.evMediaPlayerView?.pause()
    }

    override fun payBtnClicked() {
        fragment.activity?.let { activity ->
            compensationPriceDifference(activity, videoModifyPrice?.vid, PriceDifferenceCountDownDismisser(fragment))
            val activity = activity as BaseRoomActivity
            try {
                // Nothing happens when there is no vid, and exceptions from the room switch are
                // caught and ignored.
                videoModifyPrice?.vid?.let { LiveStudioManager.liveRoomToAnotherLiveRoom(activity, it) }
            } catch (_: Exception) {
            }
        }
    }


    override fun backToList() {
        fragment.activity?.finish()
    }

    override fun jumpToChargePage() {
        // Recharge needs an activity and is skipped while the fragment is detached.
        fragment.activity?.let { priceDifferenceRecharge(it) }
    }

}
