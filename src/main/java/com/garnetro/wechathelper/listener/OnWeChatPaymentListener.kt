/*
 * Payment callbacks: start first, then error when sending fails.
 */
package com.garnetro.wechathelper.listener

interface OnWeChatPaymentListener {
    fun onWeChatPaymentStart()
    fun onWeChatPaymentSuccess()
    fun onWeChatPaymentError(code: Int?, message: String?)
    fun onWeChatPaymentCancel()
    fun onWeChatPaymentAuthDenied()
}
