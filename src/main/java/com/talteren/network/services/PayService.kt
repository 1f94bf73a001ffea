/*
 * Declares the recharge payment endpoints: the union Alipay order link, the recharge amount
 * options, the native Alipay SDK order and the WeixinPayControlEntity data. Each is a form-encoded
 * POST built from a HashMap, and each returns the full BaseResponse envelope.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PayYsfEntity
import com.talteren.network.bean.pay.AlipayOrderEntity
import com.talteren.network.bean.pay.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayService {

    /**
     * 获取支银联聚合下单链接
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_PAY_ALI_ORDER)
    fun payAliOrder(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<PayYsfEntity>>

    /**
     * 获取充值金额列表
     */
    @FormUrlEncoded
    @POST("pay/recharge/option/list")
    fun payAmountList(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<CashInOptionEntityArray>>


    /**
     * 获取支付宝原生Sdk下单链接
     */
    @FormUrlEncoded
    @POST("pay/recharge/ali/app/order/v2")
    fun aliPayOrder(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<AlipayOrderEntity>>


    /**
     * The path has no folder prefix, so it resolves directly under the base URL, unlike the pay/
     * paths above.
     */
    @FormUrlEncoded
    @POST("wxpaycontrol")
    fun wChatPayUrl(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<WeixinPayControlEntity>>
}
