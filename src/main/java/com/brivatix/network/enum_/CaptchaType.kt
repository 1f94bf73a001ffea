package com.brivatix.network.enum_

/**
 * 描述：验证码类型
 */
enum class CaptchaType(val type: String) {

    /**
     * 注册验证码
     */
    REGISTER("0"),

    /**
     * 重置密码验证码
     */
    RESET_PASSWORD("1"),

}
