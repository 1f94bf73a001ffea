/*
 * Supplies the PayReq fields that WeChatHelper.payment copies one to one; the app id also selects
 * the registered API.
 */
package com.garnetro.wechathelper.listener

/**
 * 微信支付参数，取值须与服务端签名时所用一致
 */
interface IPaymentParams {
    fun onAppId(): String?
    fun onPartnerId(): String?
    fun onPrepayId(): String?
    fun onPackageValue(): String?
    fun onNonceStr(): String?
    fun onTimeStamp(): String?
    fun onSign(): String?
}
