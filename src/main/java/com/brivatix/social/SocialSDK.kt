/*
 * Stores the application context used by bitmap loading and starts the WeChat helper; init must
 * run before either is used.
 */
package com.brivatix.social

import android.content.Context
import com.garnetro.wechathelper.WeChatHelper
import kotlin.jvm.JvmStatic

object SocialSDK {

    lateinit var applicationContext: Context

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        applicationContext = context
        WeChatHelper.getInstance(context).init(isDebug)
    }
}
