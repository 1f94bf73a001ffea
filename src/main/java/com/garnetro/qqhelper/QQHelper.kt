package com.garnetro.qqhelper

import android.app.Activity
import com.garnetro.qqhelper.login.listener.OnQQAuthLoginListener
import com.garnetro.qqhelper.share.listener.OnQQShareListener

/**
 * Stand-in for the QQ login/share helper: the QQ open SDK is not available to this build and no
 * QQ app id is configured, so every request reports an error.
 */
class QQHelper private constructor() {

    companion object {
        const val ERROR_UNAVAILABLE = -1
        private const val MESSAGE = "QQ is not available"

        private val INSTANCE by lazy { QQHelper() }

        @JvmStatic
        fun getInstance(): QQHelper = INSTANCE
    }

    fun authLogin(activity: Activity, listener: OnQQAuthLoginListener) {
        listener.onQQAuthLoginError(ERROR_UNAVAILABLE, MESSAGE, null)
    }

    fun shareImageAndText(activity: Activity, title: String?, desc: String?, url: String?, icon: String?, listener: OnQQShareListener) {
        listener.onQQShareStart()
        listener.onQQShareError(ERROR_UNAVAILABLE, MESSAGE, null)
    }

    fun shareToQZone(activity: Activity, title: String?, desc: String?, url: String?, icon: String?, listener: OnQQShareListener) {
        listener.onQQShareStart()
        listener.onQQShareError(ERROR_UNAVAILABLE, MESSAGE, null)
    }
}
