/*
 * Runs in-app coin purchases through Alipay and WeChat Pay, fetches a WeChat pay URL, and loads
 * the list of cash-in options. Each public method first makes sure the shared Loading dialog
 * belongs to the calling activity, then subscribes to a repository request whose observer shows
 * that dialog on subscribe, logs and toasts failures, and dismisses it in onFinish. On the Alipay
 * path, aliOrder gets an order string and goZfb runs PayTask on an IO thread, handing a PayResult
 * and the isFirst flag back to the caller. On the WeChat path, wxOrder passes the signed
 * parameters to WechatPayManager. payAmountList publishes its result through LiveData instead of a
 * callback.
 */
package com.talteren.bridge.pay

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.sdk.app.PayTask
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.bridge.R
import com.talteren.network.bean.WxTokenResponse
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import com.talteren.network.repository.GiftRepository
import com.talteren.network.repository.PayRepository
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Keeps one Loading dialog and the activity it was built for across calls, so the ViewModel holds
 * the last activity passed in until another call replaces it.
 */
class PayHelperModel : ViewModel() {
    /**
     * Null until the first public call, then reused by every request and by goZfb, which shows and
     * dismisses this same instance.
     */
    private var mLoading: Loading? = null
    /**
     * Compared by identity (!==) rather than equals, so only the exact same activity object reuses
     * the existing Loading.
     */
    private var mLoadingActivity: Activity? = null
    /**
     * Written only by payAmountList; it holds null when the response carries no data.
     */
    val mCashInOptionEntityArray: MutableLiveData<CashInOptionEntityArray?> =
        MutableLiveData<CashInOptionEntityArray?>()

    /**
     * 支付宝购买金币
     * @param activity
     * @param isFirst 是否是首充
     * @param cashInECoinAmount cash in ECoin Amount
     */
    fun aliOrder(
        activity: Activity,
        isFirst: Boolean,
        cashInECoinAmount: Int,
        callback: (PayResult, Boolean) -> Unit
    ) {
        // The Loading is bound to the activity passed in; a call with another activity builds a new
        // one.
        if (null == this.mLoading || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        // No subscribeOn/observeOn is applied here, unlike wxOrder, so the observer runs on
        // whatever scheduler the repository Observable already uses.
        PayRepository.aliOrder(cashInECoinAmount)
            .subscribe(object : CustomObserver<BaseResponse<AlipayOrderEntity>, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mLoading?.show("获取订单...")
                }

                // Receives thrown errors such as network exceptions; onFail below receives failure
                // responses, and either message may be null when passed to the toast.
                override fun onOtherError(e: Throwable) {
                    Logger.e("AlipayHelperModel", e.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("AlipayHelperModel", e?.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                // A null data or order still reaches goZfb, which toasts and returns, so the
                // callback is never invoked in that case.
                override fun onSuccess(t: BaseResponse<AlipayOrderEntity>) {
                    Logger.d("AlipayHelperModel", t.data?.order)
                    // isFirst is captured from the aliOrder call and paired with the PayResult,
                    // e.g. aliOrder(act, true, 60, cb) ends in cb(result, true).
                    goZfb(activity, t.data?.order) {
                        callback.invoke(it, isFirst)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    mLoading?.dismiss()
                }
            })
    }

    /**
     * 微信购买金币
     * @param activity
     * @param isFirst 是否是首充
     * @param cashInECoinAmount cash in ECoin Amount
     */
    fun wxOrder(
        activity: Activity,
        isFirst: Boolean,
        cashInECoinAmount: Int,
        callback: (Boolean) -> Unit
    ) {
        if (null == this.mLoading || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        // The amount is sent as a string, e.g. 60 becomes "60". The explicit schedulers run the
        // request on IO and deliver every callback on the main thread.
        GiftRepository.getWxToken(cashInECoinAmount.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<BaseResponse<WxTokenResponse>, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mLoading?.show("获取订单...")
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("AlipayHelperModel", e.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("AlipayHelperModel", e?.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onSuccess(t: BaseResponse<WxTokenResponse>) {
                    // When data is null nothing else happens, and only onFinish dismisses the
                    // dialog.
                    t.data?.also {
                        // A new manager is built for each payment, bound to the calling activity
                        // and given an empty lambda.
                        val mWechat = WechatPayManager(activity) {
                        }
                        // Re-shows the shared Loading with payment text while the WeChat flow
                        // runs.
                        mLoading?.show("支付中...")
                        // Fields are passed straight from WxTokenResponse in the order appid,
                        // partnerid, prepayid, package, noncestr, timestamp, sign; package needs
                        // backticks because it is a Kotlin keyword.
                        mWechat.pay(
                            it.appid, it.partnerid, it.prepayid, it.`package`,
                            it.noncestr, it.timestamp, it.sign,
                            object : PlatformActionListener {
                                // Only this path invokes the callback, with isFirst. onError and
                                // onCancel just dismiss the dialog, so the caller hears nothing on
                                // failure or cancel.
                                override fun onComplete(userInfo: Bundle?) {
                                    FastToast.show(activity, R.string.msg_cash_in_success)
                                    mLoading?.dismiss()
                                    callback.invoke(isFirst)
                                }

                                override fun onError() {
                                    FastToast.show(activity, R.string.msg_pay_failed)
                                    mLoading?.dismiss()
                                }

                                override fun onCancel() {
                                    mLoading?.dismiss()
                                }

                                override fun onNoPlatform() {
                                }
                            })
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    mLoading?.dismiss()
                }
            })
    }

    /**
     * 支付宝购买调用
     */
    private fun goZfb(activity: Activity, order: String?, callback: (PayResult) -> Unit) {
        // A null or empty order stops here with a toast, so no Alipay call is made and the
        // callback never fires.
        if (order.isNullOrEmpty()) {
            FastToast.show(EVBaseNetworkClient.applicationContext, "订单异常")
            return
        }
        // 在 IO 线程调用支付宝支付
        Observable.create<String?> { emitter ->
            val payTask = PayTask(activity)
            // The Alipay SDK's pay call blocks until the Alipay flow returns a raw result string,
            // which is why it runs inside the IO-scheduled Observable.
            val result = payTask.pay(order, true)
            emitter.onNext(result)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String?> {
                override fun onSubscribe(d: Disposable) {
                    mLoading?.show("调用支付宝...")
                }

                // Runs on the main thread because of observeOn. It wraps the raw string in
                // PayResult for the caller, and aliOrder then adds isFirst.
                override fun onNext(result: String) {
                    val pr = PayResult(result)
                    callback.invoke(pr)
                }

                override fun onError(e: Throwable) {
                }

                // Emitted after onNext, so the dialog closes only once the result has been
                // delivered to the callback.
                override fun onComplete() {
                    mLoading?.dismiss()
                }
            })
    }

    /**
     * Fetches WeChat pay control data and hands a URL to the caller only when control is switched
     * off.
     */
    fun wChatPayUrl(activity: Activity, callback: (String) -> Unit) {
        if (null == this.mLoading || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        PayRepository.wChatPayUrl()
            .subscribe(object :
                CustomObserver<BaseResponse<WeixinPayControlEntity>, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mLoading?.show("获取订单...")
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("AlipayHelperModel", e.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("AlipayHelperModel", e?.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onSuccess(t: BaseResponse<WeixinPayControlEntity>) {
                    // Comparing to false means both isControl == true and a null data skip the
                    // callback. Only an explicit false reaches it.
                    if (t.data?.isControl == false) {
                        // A false isControl with a null url still invokes the callback, passing
                        // "".
                        callback.invoke(t.data?.url ?: "")
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    mLoading?.dismiss()
                }
            })
    }

    fun payAmountList(activity: Activity) {
        if (null == this.mLoading || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        // Requests the option list with the fixed argument 7, and observers read the result from
        // mCashInOptionEntityArray.
        PayRepository.payAmountList(7)
            .subscribe(object : CustomObserver<BaseResponse<CashInOptionEntityArray>, Any>(
                EVBaseNetworkClient.applicationContext
            ) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mLoading?.show("获取订单...")
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("AlipayHelperModel", e.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("AlipayHelperModel", e?.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onSuccess(t: BaseResponse<CashInOptionEntityArray>) {
                    // postValue queues the value for the main thread instead of setting it
                    // directly, so this works whichever thread the repository delivers on. A null
                    // data posts null.
                    mCashInOptionEntityArray.postValue(t.data)
                }

                override fun onFinish() {
                    super.onFinish()
                    mLoading?.dismiss()
                }
            })
    }
}
