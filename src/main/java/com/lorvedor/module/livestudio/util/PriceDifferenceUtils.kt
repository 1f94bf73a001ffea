package com.lorvedor.module.livestudio.util

import android.content.Context
import com.brivatix.commen.util.FastToast
import com.talteren.bridge.pay.RechargeTypeManager
import com.talteren.network.repository.LiveStudioRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Pays the difference after the anchor raised the price of a paid live; onSuccess runs once paid.
 */
fun compensationPriceDifference(context: Context, vid: String?, onSuccess: () -> Unit) {
    LiveStudioRepository.compensationPriceDifference(vid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = {
            it.printStackTrace()
            FastToast.show(context, it.message ?: "")
        }, onNext = {
            onSuccess()
        })
}

/**
 * Opens recharge when the balance can't cover the price difference.
 */
fun priceDifferenceRecharge(context: Context) {
    RechargeTypeManager.showRechargeSelection(context)
}
