/*
 * Requests a payment order for the given amount, shows a progress dialog while the request runs,
 * and on success hands the order's appPayRequest, serialized to JSON, to UnifyPayPlugin with
 * payChannel "02". Server failures and other errors are logged and shown as a toast. The dialog is
 * dismissed in onFinish, and mLoading is cleared only if it still refers to that call's dialog.
 */
package com.talteren.bridge.pay.ysf

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.network.bean.PayYsfEntity
import com.talteren.network.repository.PayRepository

import io.reactivex.disposables.Disposable

/**
 * A Loading is created for each call with the Activity passed in and released when that request
 * finishes.
 */
class PayYsfHelperModel : ViewModel() {
    /**
     * Holds the dialog of the most recent aliOrder call; overlapping calls each keep their own
     * local dialog and only overwrite this reference.
     */
    private var mLoading: Loading? = null

    fun aliOrder(activity: Activity, cashInECoinAmount: Int) {
        val loading = Loading(activity)
        mLoading = loading
        val obsCashIn = PayRepository.payAliOrder(cashInECoinAmount)
        obsCashIn.subscribe(object :
            CustomObserver<BaseResponse<PayYsfEntity>, Any>(EVBaseNetworkClient.applicationContext) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The dialog appears as soon as the request is subscribed, before any result
                // arrives.
                loading.show("获取订单...")
            }

            override fun onOtherError(e: Throwable) {
                e.printStackTrace()
                Logger.e("AlipayHelperModel", e.toString())
                FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("AlipayHelperModel", e?.message)
                FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
            }

            override fun onSuccess(t: BaseResponse<PayYsfEntity>) {
                Logger.e("AlipayHelperModel", t.toString())
                val body = t.data
                // The plugin call runs only on success, with the same Activity that was passed to
                // aliOrder.
                payAliPay(activity, GsonUtils.toJson(body?.appPayRequest))
            }

            override fun onFinish() {
                super.onFinish()
                loading.dismiss()
                // Identity check so an earlier call finishing after a later one started does not
                // drop the later call's dialog reference.
                if (mLoading === loading) mLoading = null
            }
        })
    }


    private fun payAliPay(activity: Activity, appPayRequest: String?) {
        val unifyPayRequest = UnifyPayRequest()
        unifyPayRequest.payChannel = "02"
        unifyPayRequest.payData = appPayRequest
        val unifyPayPlugin = UnifyPayPlugin.getInstance(activity)
        unifyPayPlugin.sendPayRequest(unifyPayRequest)
    }

}
