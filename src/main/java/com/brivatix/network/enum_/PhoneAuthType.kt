package com.brivatix.network.enum_

/**
 * 描述：手机认证的类型
 */
enum class PhoneAuthType(val type: String) {

    /**
     * 密码认证
     */
    PASSWORD("PASSWORD"),

    /**
     * 快捷认证
     */
    QUICK("QUICK")
}
