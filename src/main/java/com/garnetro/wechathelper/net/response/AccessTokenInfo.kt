package com.garnetro.wechathelper.net.response

/**
 * 微信授权得到的 access token
 */
data class AccessTokenInfo(
    var access_token: String? = null,
    var expires_in: Long = 0L,
    var refresh_token: String? = null,
    var openid: String? = null,
    var scope: String? = null,
    var unionid: String? = null
)
