package com.brivatix.network.enum_

/**
 * 描述：认证的类型
 */
enum class AuthType(val type: String) {
    /**
     * 手机认证
     */
    PHONE("phone"),

    /**
     * 新浪微博的认证登录
     */
    SINA("sina"),

    /**
     * QQ的认证登录
     */
    QQ("qq"),

    /**
     * 微信的认证登录
     */
    WEIXIN("weixin")

}
