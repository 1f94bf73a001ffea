/*
 * A bottom-sheet dialog that lists recharge amounts for a payment channel and starts the payment.
 * On creation it loads the channel 7 options into `optionList`, which is the same list the
 * 3-column grid adapter shows. Each radio change reloads that list for another channel. Commit
 * reads the adapter's selected index and asks `GiftRepository` for an order token. It then hands
 * the token to either the Alipay `PayTask` or `WechatPayManager`, showing a shared `Loading`
 * overlay meanwhile and closing the dialog on success. `requestedPlatform` records the latest
 * channel asked for, so a late reply for an earlier channel is dropped.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.RechargePayAdapter
import com.lorvedor.module.livestudio.bean.message.AliTokenResponse
import com.lorvedor.module.livestudio.bean.message.RechargeBean
import com.lorvedor.module.livestudio.bean.message.RechargeOptionBean
import com.lorvedor.module.livestudio.bean.message.WxTokenResponse
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.pay.PayResult
import com.lorvedor.module.livestudio.pay.PlatformActionListener
import com.lorvedor.module.livestudio.pay.WechatPayManager
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.brivatix.ui.view.Loading
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.routers.WebParamsHolder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 充值选择支付渠道
 *
 */
class RechargePayDialog(
    private val fragmentContext: Context
) : Dialog(fragmentContext, R.style.Translucent_NoTitle_Dialog) {

    /**
     * `lastPosition` is the selected index that commit reads; it is reset to 0 on every accepted
     * reload.
     */
    var adapter = RechargePayAdapter()
    /**
     * Only ever cleared and refilled in place, because the adapter holds this same instance.
     */
    private var optionList: ArrayList<RechargeOptionBean> = arrayListOf()
    /**
     * Created lazily on the first pay request and reused by both the Alipay and WeChat flows.
     */
    private var mLoading: Loading? = null
    /**
     * Example: the user taps channel 1 and then channel 17. If the channel 1 reply arrives last, 1
     * != 17, so it is ignored.
     */
    private var requestedPlatform: Int = 0

    /**
     * When set, the agreement opens in a bottom WebView dialog; when null, the app module's web
     * activity is used instead.
     */
    var fragmentManager: FragmentManager? = null

    constructor(  fragmentContext: Context, fragmentManager: FragmentManager):this(fragmentContext) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Codes sent to `GiftRepository` and matched against each option's `platform` on commit.
     */
    companion object {
        const val PLATFORM_WEIXIN: Int = 1
        const val PLATFORM_ALIPAY: Int = 7
        const val PLATFORM_PAYPAL: Int = 17
    }

    init {
        setContentView(R.layout.live_studio_dialog_recharge_pay)
        window?.let {
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.Dialog_Anim_Slide)
        }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@RechargePayDialog.adapter
        }
        // A fresh list is given to the adapter here; from this point both references point at one
        // object.
        optionList = arrayListOf()
        adapter.list = optionList

        // The first load is for channel 7, before any radio change.
        getRechargeOption(PLATFORM_ALIPAY)

        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            onPayTypeChanged(
                group,
                checkedId
            )
        }
        findViewById<TextView>(R.id.recharge_pro).setOnClickListener { onRechargeProClick(it) }
        findViewById<TextView>(R.id.pay_commit).setOnClickListener { onPayCommitClick(it) }
    }


    /**
     * An id other than the three radios leaves the list unchanged.
     */
    private fun onPayTypeChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.pay_radio1) {
            getRechargeOption(PLATFORM_ALIPAY)
        } else if (checkedId == R.id.pay_radio2) {
            getRechargeOption(PLATFORM_WEIXIN)
        }
        else if (checkedId == R.id.pay_radio3)
        {
            getRechargeOption(PLATFORM_PAYPAL)
        }
    }


    private fun onRechargeProClick(view: View) {
        val fragmentManager = fragmentManager
        fragmentManager?.run {
            WebViewBottomDialog.Builder(fragmentManager)
                .setUrl(AppConfig.topUpAgreementURL)
                .setHeightPercent(0.7f)
                .showTitle()
                .create()
                .show()
        } ?: run {
            // If no module service is found, nothing opens.
            AutoService.loadAppModuleService()?.apply {
                startWebActivity(context, WebParamsHolder().withUrl(AppConfig.topUpAgreementURL))
            }
        }

    }


    private fun onPayCommitClick(view: View) {
        // The bounds check covers an empty list, where `lastPosition` is 0 but size is 0, and a
        // shrunk list. A platform other than 7 or 1 does nothing here.
        if (adapter.lastPosition >= 0 && optionList.size > adapter.lastPosition) {
            when (optionList[adapter.lastPosition].platform) {
                PLATFORM_ALIPAY -> {  //aliPay
                    getAliToken(optionList[adapter.lastPosition].rmb.toString())
                }
                PLATFORM_WEIXIN -> { // wxPay
                    getWxToken(optionList[adapter.lastPosition].rmb.toString())
                }

            }
        }
    }

    /**
     * Unwraps `ContextWrapper` layers recursively until an `Activity` is reached. It returns null
     * when the chain ends without one, or when a base context reports no application context.
     */
    private fun getMyActivity(context: Context): Activity? {

        if (context is FragmentActivity) {
            return context
        }
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            if (context.baseContext.applicationContext != null) {
                return getMyActivity(context.baseContext)
            }
        }
        return null

    }

    private fun getRechargeOption(platform: Int) {
        requestedPlatform = platform
        GiftRepository.getRechargeOption(platform)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<RechargeBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseResponse<RechargeBean>) {
                    // The list changes only for an "ok" code on the still-current channel.
                    if (t.code == "ok" && platform == requestedPlatform) {
                        optionList.clear()
                        adapter.lastPosition = 0
                        // A null `data` or `optionlist` leaves the list cleared, so commit does
                        // nothing.
                        t.data?.apply {
                            optionlist?.let {
                                optionList.addAll(it)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

                // On error the list keeps its previous contents.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * `subscribeOn(io)` covers both the token request and the `flatMap`, so the blocking `pay`
     * call in `payAli` runs off the main thread. Results come back on main.
     */
    private fun getAliToken(amount: String) {
        if (mLoading == null) {
            mLoading = Loading(context)
        }
        // A missing login name is sent as an empty string.
        GiftRepository.getAliToken(PLATFORM_ALIPAY,LoginCache.name ?: "",amount)
            .flatMap {
                payAli(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onComplete() {
                    mLoading?.dismiss()

                }

                override fun onSubscribe(d: Disposable) {
                    // Shown as soon as subscription happens; every terminal path below dismisses
                    // it.
                    mLoading?.show()
                }

                override fun onNext(t: String) {
                    mLoading?.dismiss()
                    // `PayResult` parses the raw string returned by `PayTask.pay`.
                    val payResult = PayResult(t)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        FastToast.show(context, R.string.msg_cash_in_success)
                        dismiss()
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败 resultStatus为8000则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                        if (TextUtils.equals(resultStatus, "8000")) {
                            FastToast.show(context, R.string.msg_cash_in_confirmation)
                        } else if(TextUtils.equals(resultStatus, "6001")){
                        }else{
                            FastToast.show(context, R.string.msg_pay_failed)
                            // 其他值就可以判断为支付失败

                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mLoading?.dismiss()
                }

            })
    }

    private fun payAli(it: BaseResponse<AliTokenResponse>): ObservableSource<String> {
        // `pay` is evaluated eagerly inside `just`, on the io thread, and blocks until the payment
        // UI returns a result string.
        return getMyActivity(fragmentContext)?.let { activity->
            val aliPay = PayTask(activity)
            val cmd: String? = it.data?.order
            Observable.just(aliPay.pay(cmd, true))
        }  as ObservableSource<String>

    }

    // 微信支付
    private fun getWxToken(amount: String) {
        // The WeChat request sends only the amount, with no channel code or user name.
        if (mLoading == null) {
            mLoading = Loading(context)
        }
        GiftRepository.getWxToken(amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<WxTokenResponse>> {
                override fun onComplete() {
                    mLoading?.dismiss()
                }

                override fun onSubscribe(p0: Disposable) {

                    mLoading?.show()
                }

                override fun onNext(t: BaseResponse<WxTokenResponse>) {
                    mLoading?.dismiss()
                    // If `data` is null, the overlay is dismissed and nothing else happens.
                    t.data?.let {
                        WechatPayManager(context) {
                            return@WechatPayManager
                        }.pay(
                            it.appid,
                            it.partnerid,
                            it.prepayid,
                            it.`package`,
                            it.noncestr,
                            it.timestamp,
                            it.sign,
                            object : PlatformActionListener {
                                // Only success closes the dialog; a failure shows a toast, while
                                // cancel and no-platform do nothing.
                                override fun onComplete(extra: Bundle?) {
                                    FastToast.show(context, R.string.msg_cash_in_success)
                                    dismiss()
                                }

                                override fun onError() {
                                    FastToast.show(context, R.string.msg_pay_failed)
                                }

                                override fun onCancel() {
                                }

                                override fun onNoPlatform() {

                                }
                            })
                    }

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mLoading?.dismiss()
                }

            })
    }

    private fun getPalPayToken(productId: String, amount: Int) {
    }


    /**
     * `onNext` shows the success toast and closes the dialog; the other callbacks do nothing.
     */
    private fun getPalPayTransaction(orderId: String, nonce: String) {
        GiftRepository.getPalPayTransaction(orderId, nonce)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<BaseResponse<String>>{
                override fun onSubscribe(p0: Disposable) {

                }

                override fun onNext(t: BaseResponse<String>) {
                    FastToast.show(context, R.string.msg_cash_in_success)
                    dismiss()
                }
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }


}
