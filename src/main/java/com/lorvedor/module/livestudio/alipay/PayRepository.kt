/*
 * Builds the request parameters for the pay endpoints and returns observables that already run on
 * io and deliver on the main thread. Each method starts from makeBasicParams, adds its own fields
 * plus the session id, and sends the map through a service from getService.
 */
package com.lorvedor.module.livestudio.alipay

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.NetWorkManager
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import com.talteren.network.repository.BaseRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PayRepository: BaseRepository() {

    /**
     * A new Retrofit service proxy is created on every call; none is cached.
     */
    private fun getService(): IAliPayService {
        return NetWorkManager.getAppgwRetrofit().create(IAliPayService::class.java)
    }

    fun aliOrder(cashInECoinAmount: Int): Observable<BaseResponse<AlipayOrderEntity>> {
        val orderParams = makeBasicParams()
        // A missing user or name, like a missing session id below, becomes an empty string, so
        // these keys never hold null.
        orderParams["name"] = AppLocalConfig.getUser()?.name ?: ""
        orderParams["amount"] = cashInECoinAmount
        orderParams["sessionid"] = LoginCache.sessionId ?: ""
        // Callers such as PayHelperModel subscribe directly and rely on these schedulers to reach
        // the Loading on the main thread.
        return getService().aliPayOrder(orderParams).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun payAmountList(platform: Int): Observable<BaseResponse<CashInOptionEntityArray>> {
        val params = makeBasicParams()
        params["platform"] = platform
        params["sessionid"] = LoginCache.sessionId ?: ""
        return getService().payAmountList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun wChatPayUrl(): Observable<BaseResponse<WeixinPayControlEntity>> {
        val params = makeBasicParams()
        params["sessionid"] = LoginCache.sessionId ?: ""
        return getService().wChatPayUrl(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
