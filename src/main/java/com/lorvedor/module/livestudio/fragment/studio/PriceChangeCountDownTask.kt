/*
 * Builds the price-change countdown dialog from the anchor avatar and the compensation amount. It
 * stores the dialog on the fragment, attaches PriceChangeListener, then starts the countdown and
 * shows the dialog.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog

/**
 * 价格变动补差金额
 */
class PriceChangeCountDownTask(private val fragment: LiveStudioFragment, private val compensationPriceDifference: Long, private val videoModifyPrice: VideoModifyPrice?) : () -> Unit {
    override fun invoke() {
        // Each run replaces the stored dialog; without a context the dialog becomes null.
        fragment.priceCountDownDialog = fragment.context?.let {
            // The Long amount is narrowed with toInt.
            ChangeLivePriceCountDownDialog(
                it, fragment.mLiveStudioParams.anchorAvatar,
                compensationPriceDifference.toInt()
            )
        }
        fragment.priceCountDownDialog?.setListener(PriceChangeListener(fragment, videoModifyPrice))

        // The check is false when the dialog is null, so a missing dialog is neither started nor
        // shown.
        if (fragment.priceCountDownDialog?.isShowing == false) {
            fragment.priceCountDownDialog?.startCountDown()
            fragment.priceCountDownDialog?.show()
        }

    }

}
