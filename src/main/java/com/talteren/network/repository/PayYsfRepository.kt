/*
 * Builds a payment order request for a given amount and sends it through a PayService made on the
 * app gateway host. The call runs on the IO scheduler and its result arrives on the Android main
 * thread.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PayYsfEntity
import com.talteren.network.services.PayService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PayYsfRepository :BaseRepository(){
    /**
     * A getter rather than a stored field, so each read builds the Retrofit service anew from the
     * current app gateway host.
     */
    private val mService: PayService
        get() = EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext())).create(PayService::class.java)

    /**
     * 获取支付宝下单信息
     */
    fun payAliOrder(amount: Int): Observable<BaseResponse<PayYsfEntity>> =
            makeBasicParams().run {
                put("amount", amount)
                // With no cached session an empty string is sent, so the sessionid key is always
                // in the request.
                put("sessionid", LoginCache.getSessionId() ?: "")
                mService.payAliOrder(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
}
