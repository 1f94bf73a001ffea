/*
 * Callbacks that show loading before a network request and dismiss it after.
 */
package com.lorvedor.sdk.network.interfaces

interface ILoading {

    /**
     * 请求网络之前回调
     */
    fun onLoadingShow()

    /**
     * 结束请求网络之后回调
     */
    fun onLoadingDismiss()
}
