/*
 * Declares Retrofit recharge endpoints: creating an Alipay app order, listing recharge amount
 * options, and fetching a WeixinPayControlEntity. Each endpoint posts the caller's map as
 * form-encoded fields. It returns the server's BaseResponse wrapper as an RxJava Observable, so
 * the request runs only on subscription.
 */
package com.lorvedor.module.livestudio.alipay

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IAliPayService {

    @POST("pay/recharge/ali/app/order/v2")
    @FormUrlEncoded
    fun aliPayOrder(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<AlipayOrderEntity>>

    @POST("pay/recharge/option/list")
    @FormUrlEncoded
    fun payAmountList(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray>>

    @POST("wxpaycontrol")
    @FormUrlEncoded
    fun wChatPayUrl(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<WeixinPayControlEntity>>

}
