package com.garnetro.wechathelper.net.response

/**
 * 微信用户信息；sex 为 "1" 表示男
 */
data class WeChatUserInfo(
    var openid: String? = null,
    var nickname: String? = null,
    var sex: String? = null,
    var headimgurl: String? = null,
    var unionid: String? = null
)
