/*
 * Runs the recharge flows: each public method requests data through PayRepository or
 * GiftRepository, shows the shared Loading while the request runs, and hands the outcome to a
 * callback or to LiveData. For Alipay, a successful order request passes the order string to
 * goZfb, which runs the blocking PayTask.pay on an io thread and returns a PayResult on the main
 * thread. For WeChat, the returned prepay fields go to WechatPayManager, whose listener reports
 * completion, cancel or error. Every public method calls ensureLoading before subscribing, because
 * the observer callbacks reach the Loading only through mLoading.
 */
package com.lorvedor.module.livestudio.alipay

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alipay.sdk.app.PayTask
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.WxTokenResponse
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.pay.PayResult
import com.lorvedor.module.livestudio.pay.PlatformActionListener
import com.lorvedor.module.livestudio.pay.WechatPayManager
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.brivatix.commen.util.FastToast as CommenFastToast

/**
 * All flows share one Loading, built from the Activity passed to a call and reused while later
 * calls pass the same Activity.
 */
class PayHelperModel: ViewModel() {

    /**
     * Null until the first ensureLoading call; every show and dismiss uses a safe call, so nothing
     * is shown before then.
     */
    private var mLoading: Loading? = null

    /**
     * Compared by identity (!==), so a different Activity instance always gets a new Loading.
     */
    private var mLoadingActivity: Activity? = null

    /**
     * Example: payAmountList(A) and then aliOrder(A) reuse one Loading; a later aliOrder(B) builds
     * a new one for B, and further calls with B reuse it.
     */
    private fun ensureLoading(activity: Activity) {
        if (mLoading == null || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
    }

    // 充值选项列表
    val mCashInOptionEntityArray: MutableLiveData<CashInOptionEntityArray> = MutableLiveData()

    /**
     * 支付宝下单
     */
    fun aliOrder(activity: Activity, isFirst: Boolean, cashInECoinAmount: Int, callback: (PayResult, Boolean) -> Unit) {
        // Created when absent or when a different Activity is passed, so the Loading always
        // belongs to the current Activity.
        ensureLoading(activity)
        // PayRepository already sets io for the request and the main thread for delivery, so these
        // callbacks run on the main thread, where the Loading and toasts are used.
        PayRepository.aliOrder(cashInECoinAmount).subscribe(object : CustomObserver<BaseResponse<AlipayOrderEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: BaseResponse<AlipayOrderEntity>) {
                // The order string is only logged here; goZfb reads t.data?.order again and
                // rejects it itself when it is null or empty.
                val payOrderStr = t.data?.order
                Logger.d("AlipayHelperModel", payOrderStr)

                // isFirst plays no part in the payment; it is captured here and handed back
                // unchanged with the PayResult.
                goZfb(activity, t.data?.order) {
                    callback(it, isFirst)
                }
            }

            // Both failure paths log under the same tag and show a toast with the application
            // context, not the Activity.
            override fun onOtherError(e: Throwable) {
                Logger.e("AlipayHelperModel", e.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("AlipayHelperModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }

            // Shown on subscription, before the request starts, and paired with the dismiss in
            // onFinish.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("获取订单...")
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()
            }
        })
    }

    /**
     * Two stages: fetch the WeChat prepay fields for the amount, sent as a string, then start the
     * payment with them. callback(isFirst) is invoked only from onComplete, so a cancel or an
     * error never reaches the caller.
     */
    fun wxOrder(activity: Activity, isFirst: Boolean, cashInECoinAmount: Int, callback: (Boolean) -> Unit) {
        ensureLoading(activity)
        // Schedulers are set here: the request runs on io and the callbacks run on the main
        // thread.
        GiftRepository.getWxToken(cashInECoinAmount.toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<BaseResponse<WxTokenResponse>, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(t: BaseResponse<WxTokenResponse>) {
                    // With null data no payment starts and no callback runs; only the Loading
                    // handling in onSubscribe and onFinish takes place.
                    t.data?.let {
                        // The constructor's trailing lambda is left empty; results arrive only
                        // through the PlatformActionListener below.
                        val wechatPayManager = WechatPayManager(activity) {}
                        // Shown again for the payment stage; each listener branch except
                        // onNoPlatform dismisses it.
                        mLoading?.show("支付中...")
                        wechatPayManager.pay(it.appid, it.partnerid, it.prepayid, it.`package`, it.noncestr, it.timestamp, it.sign, object : PlatformActionListener {
                            override fun onComplete(userInfo: Bundle?) {
                                // The success toast uses the Activity and a string resource
                                // through CommenFastToast, while request errors use FastToast with
                                // the application context.
                                CommenFastToast.show(activity, R.string.msg_cash_in_success)
                                mLoading?.dismiss()

                                callback(isFirst)
                            }

                            override fun onCancel() {
                                mLoading?.dismiss()
                            }

                            override fun onError() {
                                CommenFastToast.show(activity, R.string.msg_pay_failed)
                                mLoading?.dismiss()
                            }

                            override fun onNoPlatform() {
                            }

                        })
                    }
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("AlipayHelperModel", e.message)
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("AlipayHelperModel", e?.message)
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mLoading?.show("获取订单...")
                }

                override fun onFinish() {
                    super.onFinish()
                    mLoading?.dismiss()
                }
            })
    }

    /**
     * Turns an order string into a PayResult delivered on the main thread. A null or empty order
     * only shows a toast and returns, so callback is not invoked.
     */
    private fun goZfb(activity: Activity, order: String?, callback: (PayResult) -> Unit) {
        if (order.isNullOrEmpty()) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "订单异常")
            return
        }

        // PayTask.pay blocks until the Alipay flow returns, so it runs inside Observable.create on
        // Schedulers.io rather than on the main thread.
        Observable.create(ObservableOnSubscribe<String> {
            val payTask = PayTask(activity)
            // The raw string the SDK returns is emitted unchanged, and PayResult parses it in
            // onNext.
            val payResultMap = payTask.pay(order, true)
            it.onNext(payResultMap)
            it.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                // create emits onComplete right after onNext, so the callback sees the result
                // before the Loading is dismissed.
                override fun onComplete() {
                    mLoading?.dismiss()
                }

                // onSubscribe runs on the subscribing thread, which is the main thread inside
                // aliOrder's onSuccess, before the io work starts.
                override fun onSubscribe(d: Disposable) {
                    mLoading?.show("调用支付宝...")
                }

                override fun onNext(t: String) {
                    val payResult = PayResult(t)
                    callback(payResult)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * callback runs only when data is present and isControl is exactly false; null data, a null
     * isControl, or true skip it. A null url with isControl false is passed on as an empty string.
     */
    fun wChatPayUrl(activity: Activity, callback: (String) -> Unit) {
        ensureLoading(activity)
        PayRepository.wChatPayUrl().subscribe(object : CustomObserver<BaseResponse<WeixinPayControlEntity>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: BaseResponse<WeixinPayControlEntity>) {
                if (t.data?.isControl == false) {
                    callback(t.data?.url ?: "")
                }
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("AlipayHelperModel", e.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("AlipayHelperModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("获取订单...")
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()
            }
        })
    }

    /**
     * 获取充值配置列表
     *
     * @param activity
     */
    fun payAmountList(activity: Activity) {
        ensureLoading(activity)
        PayRepository.payAmountList(7).subscribe(object : CustomObserver<BaseResponse<CashInOptionEntityArray>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: BaseResponse<CashInOptionEntityArray>) {
                // postValue queues the update for the main thread; observers of
                // mCashInOptionEntityArray receive t.data even when it is null, and no callback is
                // involved.
                mCashInOptionEntityArray.postValue(t.data)
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("AlipayHelperModel", e.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("AlipayHelperModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("获取订单...")
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()
            }
        })
    }
}
