/*
 * Callback for opening user info; both the name and the mystery flag may be null.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

interface ILiveStudioUserInfoClickListener {

    /**
     * 点击用户头像 打开用户信息悬浮框
     */
    fun onShowUserInfo(name: String?, isMystery: Boolean?)
}
