/*
 * Sends payment requests through the appgw Retrofit from NetWorkManager: creating two kinds of
 * order, listing top-up amounts per platform and fetching the pay control entry. Each method
 * starts from makeBasicParams and adds the session id. It runs the request on an IO thread and
 * delivers results on the Android main thread. Numeric arguments are stored as Int, not converted
 * to strings as in the other repositories.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.network.NetWorkManager
import com.talteren.network.bean.PayYsfEntity
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import com.talteren.network.services.PayService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PayRepository : BaseRepository() {
    /**
     * This getter creates a new PayService proxy on every read.
     */
    private val mService: PayService
        get() = NetWorkManager.getAppgwRetrofit().create(PayService::class.java)

    fun payAliOrder(amount: Int): Observable<BaseResponse<PayYsfEntity>> {
        val formValue = makeBasicParams()
        formValue["amount"] = amount
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mService.payAliOrder(formValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
         
    }

    fun aliOrder(cashInECoinAmount: Int): Observable<BaseResponse<AlipayOrderEntity>> {
        val formValue = makeBasicParams()
        // The order also carries the cached user name, which is empty when none is cached.
        formValue["name"] = LoginCache.getName() ?: ""
        formValue["amount"] = cashInECoinAmount
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mService.aliPayOrder(formValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun payAmountList(platform: Int): Observable<BaseResponse<CashInOptionEntityArray>> {
        val formValue = makeBasicParams()
        // Only the platform and the session distinguish this request, and the caller's platform
        // number is passed as is.
        formValue["platform"] = platform
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mService.payAmountList(formValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun wChatPayUrl(): Observable<BaseResponse<WeixinPayControlEntity>> {
        val formValue = makeBasicParams()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mService.wChatPayUrl(formValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
