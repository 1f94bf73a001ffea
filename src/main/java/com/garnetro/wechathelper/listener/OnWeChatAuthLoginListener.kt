/*
 * Login callbacks. WeChatHelper.authLogin calls onWeChatAuthLoginStart before sending and
 * onWeChatAuthLoginError with ERROR_SEND_FAILED when the request can't be sent.
 */
package com.garnetro.wechathelper.listener

import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo

interface OnWeChatAuthLoginListener {
    fun onWeChatAuthLoginStart()
    fun onWeChatAuthLoginSuccess(accessTokenInfo: AccessTokenInfo?, weChatUserInfo: WeChatUserInfo?)
    fun onWeChatAuthLoginError(code: Int?, message: String?)
    fun onWeChatAuthLoginCancel()
    fun onWeChatAuthLoginAuthDenied()
}
