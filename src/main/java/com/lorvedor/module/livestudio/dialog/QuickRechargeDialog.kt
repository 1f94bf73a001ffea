/*
 * Offers a bottom dialog for topping up a fixed amount through Alipay or WeChat Pay. A button
 * click routes to alipay or wxpay. Each fetches an order from GiftRepository on the io scheduler
 * and handles the outcome on the main thread. The shared BaseObserver shows a lazily built loading
 * dialog while a request runs and hides it on completion or error. A finished WeChat payment goes
 * through rechargeSuccess, which closes the dialog and runs the caller's block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.AliTokenResponse
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.pay.PayResult
import com.lorvedor.module.livestudio.pay.PlatformActionListener
import com.lorvedor.module.livestudio.pay.WechatPayManager
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * price is sent to the backend as its decimal string. block runs only from rechargeSuccess, and
 * only the WeChat success callback reaches that.
 */
class QuickRechargeDialog(val fragmentContext: Context,private val price:Int,private val block:()->Unit) :
    Dialog(fragmentContext, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {


    /**
     * Created on the first subscription and reused afterwards, so repeated payments show the same
     * loading dialog.
     */
    private var loadingDialog: Dialog? = null
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_close){
            dismiss()
        }else if (id == R.id.btn_alipay){
            alipay(price)
        }else if (id == R.id.btn_wechat){
            wxpay(price)
        }
    }

    init {
        setContentView(R.layout.live_studio_dialog_quick_recharge)
        // Touches outside the sheet do not close it.
        setCanceledOnTouchOutside(false)
        window?.let{
            it.attributes.let { attr ->
                attr.gravity = Gravity.BOTTOM
                attr.windowAnimations = R.style.Dialog_Anim_Slide
                it.attributes = attr
            }
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.btn_alipay).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.btn_wechat).setOnClickListener(this)
    }

    /**
     * Walks down the ContextWrapper chain through baseContext until it finds an Activity, and
     * returns null if the chain ends without one. PayTask is built from the Activity it returns.
     */
    private fun getMyActivity(context: Context):Activity?{
        if (context is FragmentActivity){
            return context
        }else if (context is Activity){
            return context
        } else if (context is ContextWrapper && context.baseContext.applicationContext != null) {
            return getMyActivity(context.baseContext)
        }
        return null
    }

    private fun wxpay(money:Int){
        // A negative amount returns without a request, but zero is still sent.
        if (money<0) {
            return
        }
        Log.i("Chosen", "微信支付：+$money")
        GiftRepository.wechatQuickRecharge(money.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<BaseResponse<WeixinOrderEntity>>(){
                override fun onNext(t: BaseResponse<WeixinOrderEntity>) {
                    Log.i("Chosen","微信支付onNext=====")
                    // If the response carries no order data, nothing further happens and no
                    // message is shown.
                    t.data?.also {
                        WechatPayManager(context) {
                        }.pay(it.appid,it.partnerid,it.prepayid,it.packageX,it.noncestr,it.timestamp,it.sign,object :PlatformActionListener{
                            override fun onComplete(userInfo: Bundle) {
                                Log.i("Chosen","微信支付成功：${userInfo}")
                                rechargeSuccess()
                            }

                            override fun onError() {
                                Log.i("Chosen","微信支付失败======")
                                FastToast.show(context,R.string.msg_pay_failed)
                            }

                            // Cancelling, or not having the WeChat app, only logs and leaves the
                            // dialog open for another try.
                            override fun onCancel() {
                                Log.i("Chosen","微信支付onCancel")
                            }

                            override fun onNoPlatform() {
                                Log.i("Chosen","微信支付onNoPlatform")
                            }

                        })
                    }
                }

                // This anonymous observer overrides onSubscribe, onError and onComplete, replacing
                // BaseObserver's versions. As a result, the WeChat path never shows the loading
                // dialog, and the failure toast comes from here.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    FastToast.show(context,R.string.msg_pay_failed)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    private fun alipay(money:Int){
        // A null cached login name is sent as an empty string.
        GiftRepository.getAliToken(7,LoginCache.name?:"",money.toString())
            .flatMap {
                // Because subscribeOn applies upstream, this flatMap and its synchronous
                // PayTask.pay call run on the io thread. The raw result string is then handed to
                // the main thread.
                getMyActivity(fragmentContext)?.let{ activity->
                    Observable.just(PayTask(activity).pay((it.data as AliTokenResponse?)?.order, true))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<String>(){
                // This observer keeps BaseObserver's onSubscribe, onComplete and onError, so the
                // loading dialog covers the whole Alipay flow.
                override fun onNext(t: String) {
                    // PayResult parses the string into a status. Only 9000 dismisses the dialog,
                    // 8000 and 6001 leave it open, and any other status shows the failure toast.
                    // For example, a result with status 6001 shows nothing and keeps the dialog
                    // open.
                    val payResult = PayResult(t)
                    val resultStatus = payResult.resultStatus
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {
                            // 支付成功
                            FastToast.show(context,R.string.msg_cash_in_success)
                            dismiss()
                        }
                        TextUtils.equals(resultStatus, "8000") -> {
                            // 正在确认的支付结果
                            FastToast.show(context,R.string.msg_cash_in_confirmation)
                        }
                        TextUtils.equals(resultStatus, "6001") -> {
                            // 用户取消支付
                        }
                        else -> {
                            // 支付失败
                            FastToast.show(context, R.string.msg_pay_failed)
                        }
                    }
                }

            })
    }

    fun rechargeSuccess() {
        // Dismisses first, then runs the caller's block, then shows the toast using this dialog's
        // context.
        dismiss()
        block()
        FastToast.show(context,R.string.msg_cash_in_success)
    }
    /**
     * Inner so it can reach loadingDialog and the dialog's context, while subclasses must still
     * supply onNext.
     */
    private abstract inner class BaseObserver<T> : Observer<T> {

        override fun onSubscribe(d: Disposable) {
            loadingDialog ?: run {
                loadingDialog = ProcessDialog(fragmentContext)
            }
            loadingDialog?.show()
        }

        override fun onComplete() {
            loadingDialog?.dismiss()
        }

        override fun onError(e: Throwable) {
            loadingDialog?.dismiss()
            FastToast.show(context,R.string.msg_pay_failed)
        }
    }
}
