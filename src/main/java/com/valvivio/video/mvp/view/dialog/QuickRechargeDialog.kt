/*
 * Shows a bottom sheet for paying a fixed amount by Alipay or WeChat. Each button first asks the
 * server for an order through IApi on an io thread, then completes the payment with Alipay's
 * PayTask or with WechatPayManager. Both streams are observed on the main thread through
 * BaseObserver, which shows one shared loading dialog on subscribe and hides it on error or
 * completion. A confirmed payment goes through rechargeSuccess, which closes the sheet, notifies
 * the RechargeCallback and shows a toast.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.alipay.sdk.app.PayTask
import com.qzsoup.R
import com.valvivio.share.model.PlatformActionListener
import com.valvivio.share.wechat.WechatPayManager
import com.valvivio.video.bean.pay.AlipayOrderEntity
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.bean.JsonApi
import com.valvivio.video.mvp.net.IApi
import com.talteren.bridge.pay.PayResult
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_quick_recharge.*

class QuickRechargeDialog(activity: Activity, price: Int, rechargeCallback: RechargeCallback) : Dialog(activity, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {
    // Exposed as a plain field for Java callers; it supplies the activity for PayTask,
    // WechatPayManager, toasts and the loading dialog.
    @JvmField
    var context: Activity? = activity
    // Declared nullable but always assigned in init, so the price!! reads in onClick find a value.
    private var price: Int? = null
    private var rechargeCallback: RechargeCallback? = null
    // Created on the first subscription and then reused by both payment methods.
    private var loadingDialog: Dialog? = null

    companion object {
        @JvmStatic
        fun showRechargeDialog(activity: Activity, price: Int, rechargeCallback: RechargeCallback) =
                QuickRechargeDialog(activity, price, rechargeCallback).show()
    }

    interface RechargeCallback {
        fun onSuccess()
    }

    init {
        setContentView(R.layout.dialog_quick_recharge)
        this.price = price
        this.rechargeCallback = rechargeCallback
        // Touches outside the sheet do not close it; the close icon and a successful payment do.
        setCanceledOnTouchOutside(false)
        val window = window
        // Gravity and the slide animation are set on a copy of the attributes, which must be
        // written back to the window before they take effect.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.Dialog_Anim_Slide
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        iv_close.setOnClickListener(this)
        btn_alipay.setOnClickListener(this)
        btn_wechat.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.btn_alipay -> {
                alipay(price!!)
            }
            R.id.btn_wechat -> {
                wxpay(price!!)
            }
        }
    }

    private fun alipay(amount: Int) {
        // Negative amounts return quietly; zero still requests an order.
        if (amount < 0) return
        Log.i("Chosen", "支付宝支付+$amount")
        val userNumber = Preferences.getInstance().userNumber
        IApi.alipay(7, userNumber, amount.toString())
                .flatMap { orderEntity ->
                    if (orderEntity.retinfo != null) {
                        // pay blocks until the Alipay flow returns, so it runs inside flatMap on
                        // the io scheduler chosen by subscribeOn rather than on the main thread.
                        val alipay = PayTask(context)
                        val str = alipay.pay((orderEntity.retinfo as AlipayOrderEntity).order, true)
                        Observable.just(str) as Observable<String>
                    } else {
                        SingleToast.show(context, orderEntity.reterr)
                        // The missing order ends the stream empty, so onComplete hides the loading
                        // dialog; the reterr toast is the only message shown.
                        Observable.empty<String>()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onNext(result: String) {
                        // PayResult splits the raw string from pay so that resultStatus can be
                        // compared against the codes below.
                        val payResult = PayResult(result)
                        val resultStatus = payResult.resultStatus
                        // 9000：支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            rechargeSuccess()

                        } else {
                            // 8000：等待支付结果确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                SingleToast.show(context, R.string.msg_cash_in_confirmation)
                            } else {
                                // 6001 以外的其他值提示支付失败
                                if (!TextUtils.equals(resultStatus, "6001")) {
                                    SingleToast.show(context, R.string.msg_pay_failed)
                                }
                            }
                        }
                    }
                })
    }

    private fun wxpay(amount: Int) {
        if (amount < 0) return
        Log.i("Chosen", "微信支付：+$amount")
        // Unlike the Alipay path, this request sends only the amount as text and no user number.
        IApi.wechatQuickRecharge(amount.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<JsonApi<WeixinOrderEntity>>() {
                    override fun onNext(weixinOrderEntityJsonApi: JsonApi<WeixinOrderEntity>) {
                        Log.i("Chosen", "微信支付onNext=====")
                        if (weixinOrderEntityJsonApi.retinfo != null) {
                            Log.i("Chosen", "微信支付retinfou不为空：" + weixinOrderEntityJsonApi.retinfo)
                            // A new manager is made for each order and given an empty lambda; the
                            // payment outcome arrives through the PlatformActionListener passed to
                            // pay.
                            val wechatPayManager = WechatPayManager(context) { }
                            val weixinOrderEntity = weixinOrderEntityJsonApi.retinfo
                            weixinOrderEntity?.let {
                                wechatPayManager.pay(weixinOrderEntity.appid, weixinOrderEntity.partnerid, weixinOrderEntity.prepayid,
                                        weixinOrderEntity.packageX, weixinOrderEntity.noncestr, weixinOrderEntity.timestamp,
                                        weixinOrderEntity.sign, object : PlatformActionListener {
                                    override fun onComplete(userInfo: Bundle) {
                                        Log.i("Chosen", "微信支付成功：$userInfo")
                                        // Only onComplete counts as success; onCancel and
                                        // onNoPlatform just log and leave the sheet open.
                                        rechargeSuccess()
                                    }

                                    override fun onError() {
                                        Log.i("Chosen", "微信支付失败======")
                                        SingleToast.show(context, R.string.msg_pay_failed)
                                    }

                                    override fun onCancel() {
                                        Log.i("Chosen", "微信支付onCancel")
                                    }

                                    override fun onNoPlatform() {
                                        Log.i("Chosen", "微信支付onNoPlatform")
                                    }
                                })
                            }
                        } else {
                            // A missing order is only logged here: no toast is shown, and the
                            // loading dialog still closes in onComplete.
                            Log.i("Chosen", "微信支付weixinOrderEntityJsonApi.retinfo为空")
                        }
                    }
                })
    }

    // The toast uses the activity rather than the dialog, so it still appears after dismiss.
    fun rechargeSuccess() {
        dismiss()
        rechargeCallback?.onSuccess()
        SingleToast.show(context, R.string.msg_cash_in_success)
    }

    // Inner, so it can reach loadingDialog and context; subclasses only need to supply onNext.
    private abstract inner class BaseObserver<T> : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.getProcessDialog(context, context?.getString(R.string.loading_data))
            }
            loadingDialog?.show()
        }

        /**
         * Any failure in the order request or in the flatMap step ends here with the loading
         * dialog hidden and a generic failure toast.
         */
        override fun onError(e: Throwable) {
            loadingDialog?.dismiss()
            Log.e("Chosen", "支付请求失败", e)
            SingleToast.show(context, R.string.msg_pay_failed)
        }

        /**
         * Runs after onNext for a normal single response, or straight away for the empty stream,
         * and in both cases hides the loading dialog.
         */
        override fun onComplete() {
            loadingDialog?.dismiss()
        }
    }
}
