package com.garnetro.weibohelper

import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.listener.WeiBoAuthListener
import com.garnetro.weibohelper.listener.WeiBoShareListener

/**
 * Stand-in for the Weibo login/share helper: the Weibo SDK the code was written for is not
 * available to this build and no Weibo app key is configured, so every request reports an error.
 */
object WeiBoHelper {

    const val ERROR_UNAVAILABLE = -1
    private const val MESSAGE = "Weibo is not available"

    @JvmStatic
    fun startClientAuth(listener: WeiBoAuthListener) {
        listener.onError(WeiBoError(ERROR_UNAVAILABLE, MESSAGE))
    }

    @JvmStatic
    fun shareWebpage(title: String?, desc: String?, icon: String?, url: String?, listener: WeiBoShareListener) {
        listener.onLoadingStart()
        listener.onLoadingEnd()
        listener.onError(WeiBoError(ERROR_UNAVAILABLE, MESSAGE))
    }
}
