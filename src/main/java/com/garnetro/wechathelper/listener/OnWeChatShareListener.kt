/*
 * Share callbacks carrying the SDK response. WeChatHelper calls onWeChatShareStart, then
 * onWeChatShareSentFailed with null when the request can't be sent.
 */
package com.garnetro.wechathelper.listener

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

interface OnWeChatShareListener {
    fun onWeChatShareStart()
    fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?)
    fun onWeChatShareError(resp: SendMessageToWX.Resp?)
    fun onWeChatShareCancel(resp: SendMessageToWX.Resp?)
    fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?)
    fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?)
}
