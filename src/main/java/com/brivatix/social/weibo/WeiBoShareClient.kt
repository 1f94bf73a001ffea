/*
 * Wraps WeiBoHelper for Weibo client auth and web-page sharing, reached through the lazily created
 * singleton instance. The icon string goes to the helper as is, without loadBitmap.
 */
package com.brivatix.social.weibo

import com.brivatix.social.BaseShareClient
import com.garnetro.weibohelper.WeiBoHelper
import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.listener.WeiBoAuthListener
import com.garnetro.weibohelper.listener.WeiBoShareListener
import kotlin.jvm.JvmStatic

/**
 * 新浪微博分享类
 */
class WeiBoShareClient private constructor() : BaseShareClient() {

    companion object {

        private val TAG = WeiBoShareClient::class.java.simpleName

        @JvmStatic
        val instance: WeiBoShareClient by lazy { WeiBoShareClient() }

    }

    fun startClientAuth(listener: WeiBoAuthListener) {
        // Auth results reach the caller only through the given listener.
        WeiBoHelper.startClientAuth(listener)
    }

    fun shareWebpage(icon: String, url: String, title: String, desc: String) {
        // The helper takes its arguments in a different order from this method: title, desc, icon,
        // url. The listener's callbacks are empty, so the caller gets no share outcome.
        WeiBoHelper.shareWebpage(title, desc, icon, url, object : WeiBoShareListener {

            override fun onCancel() {

            }

            override fun onComplete() {

            }

            override fun onError(error: WeiBoError?) {

            }

            override fun onLoadingEnd() {

            }

            override fun onLoadingStart() {

            }

        })
    }

}
