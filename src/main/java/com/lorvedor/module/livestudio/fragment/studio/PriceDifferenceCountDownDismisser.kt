/*
 * Stops the fragment's price countdown and then dismisses its dialog. PriceChangeListener passes
 * it to compensationPriceDifference.
 */
package com.lorvedor.module.livestudio.fragment.studio

/**
 * 价格补差倒计时取消
 */
class PriceDifferenceCountDownDismisser(private val fragment: LiveStudioFragment) : () -> Unit {
    override fun invoke() {
        fragment.priceCountDownDialog?.stopCountDown()
        fragment.priceCountDownDialog?.dismiss()
    }


}
