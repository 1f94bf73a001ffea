/*
 * Gives the app one QQShareClient that forwards QQ login and sharing to QQHelper. Each method
 * takes an Activity and calls straight through to QQHelper.getInstance(). The share methods also
 * pass a listener built inline.
 */
package com.brivatix.social.qq

import android.app.Activity
import com.brivatix.social.BaseShareClient
import com.garnetro.qqhelper.QQHelper
import com.garnetro.qqhelper.login.listener.OnQQAuthLoginListener
import com.garnetro.qqhelper.share.listener.OnQQShareListener

class QQShareClient private constructor(): BaseShareClient() {
    companion object {
        private val TAG = QQShareClient::class.java.simpleName

        /**
         * Created on first access by lazy, which synchronizes that first creation by default. The
         * private constructor makes this the only way to get an instance.
         */
        @JvmStatic
        val instance: QQShareClient by lazy { QQShareClient() }
    }

    /**
     * QQ登录授权
     * @param activity Activity
     * @param listener OnQQAuthLoginListener
     */
    fun startAuth(activity: Activity, listener: OnQQAuthLoginListener) {
        // The caller's listener goes to QQHelper unchanged, so login results reach the caller
        // directly.
        QQHelper.getInstance().authLogin(activity, listener)
    }

    /**
     *
     * @param activity Activity
     * @param icon String
     * @param url String
     * @param title String
     * @param desc String
     */
    fun shareImageAndText(activity: Activity, icon: String, url: String, title: String, desc: String) {
        // The arguments are reordered from this method's icon, url, title, desc to title, desc,
        // url, icon.
        QQHelper.getInstance()
                .shareImageAndText(activity, title, desc, url, icon, object : OnQQShareListener {
                    override fun onQQShareComplete(result: Any?) {}
                    override fun onQQShareCancel() {}
                    override fun onQQShareStart() {}

                    override fun onQQShareError(errorCode: Int?, errorMessage: String?, errorDetail: String?) {
                    }
                })
    }

    /**
     *
     * @param activity Activity
     * @param icon String
     * @param url String
     * @param title String
     * @param desc String
     */
    fun shareToQZone(activity: Activity, icon: String, url: String, title: String, desc: String) {
        // Same argument reordering and inline listener as shareImageAndText, but sent to
        // shareToQZone.
        QQHelper.getInstance()
                .shareToQZone(activity, title, desc, url, icon, object : OnQQShareListener {
                    override fun onQQShareComplete(result: Any?) {}
                    override fun onQQShareCancel() {}
                    override fun onQQShareStart() {}

                    override fun onQQShareError(errorCode: Int?, errorMessage: String?, errorDetail: String?) {
                    }
                })
    }
}
