package com.lorvedor.sdk.im.provider

import com.lorvedor.sdk.im.IMUserInfo

/**
 * 用户信息提供者
 * 用于获取用户的各种使用到的信息
 */
abstract class IUserInfoProvider {

    /**
     * 获取用户的一些基本信息
     */
    abstract fun getUserInfo(imId: String?): IMUserInfo?
}
