/*
 * Callback pair around sending a gift: one runs before the request, and one runs after it returns
 * or fails.
 */
package com.lorvedor.module.livestudio.interfaces

interface OnGiftSendCallback {
    /**
     * 1. 点击发送按钮回调前
     * 2. 赠送礼物网络数据出现异常返回前
     */
    fun onStartSendGift()

    /**
     * 1. 网络请求返回后
     * 2. 赠送礼物网络数据出现异常返回后
     */
    fun onFinishSendGift()
}
