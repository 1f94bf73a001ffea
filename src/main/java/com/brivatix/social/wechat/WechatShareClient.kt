/*
 * Shares web pages to WeChat through WeChatHelper and starts WeChat auth login. Each public share
 * method passes its icon string to the inherited loadBitmap. In that callback it hands the Bitmap,
 * the url, and title and desc (with nulls turned into empty strings) to a private overload. That
 * overload picks a Scene and calls shareWebPage. Callers reach the class through the lazily built
 * singleton instance, and every helper call gets SocialSDK.applicationContext.
 */
package com.brivatix.social.wechat

import android.graphics.Bitmap
import com.brivatix.common.util.Logger
import com.brivatix.social.BaseShareClient
import com.brivatix.social.SocialSDK
import com.garnetro.wechathelper.WeChatHelper
import com.garnetro.wechathelper.enums.Scene
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener
import com.garnetro.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlin.jvm.JvmStatic

/**
 * 微信分享类
 */
class WechatShareClient private constructor() : BaseShareClient() {

    companion object {

        /**
         * Log tag, taken from this class's simpleName.
         */
        private val TAG = WechatShareClient::class.java.simpleName

        @JvmStatic
        val instance: WechatShareClient by lazy { WechatShareClient() }

    }

    /**
     * Passes the listener straight to WeChatHelper.authLogin. The login result reaches the caller
     * only through that listener, since nothing is returned.
     */
    fun startAuth(listener: OnWeChatAuthLoginListener) {
        WeChatHelper.getInstance(SocialSDK.applicationContext).authLogin(listener)
    }

    /**
     * Shares to a chat (Scene.Session). It logs its arguments and then shares only from inside the
     * loadBitmap callback, so the share happens when that callback runs, not when this method is
     * called.
     */
    fun shareWebPageToWechatSession(icon: String, url: String, title: String?, desc: String?) {
        Logger.i(TAG, "shareWebPageToWechatSession($icon, $url, $title, $desc)")
        loadBitmap(icon) { bitmap ->
            Logger.i(TAG, "shareWebPageToWechatSession  bitmap = $bitmap")
            // This call goes to the private overload because bitmap is a Bitmap, not a String. A
            // null title or desc becomes an empty string, so title = null sends "" as the title.
            shareWebPageToWechatSession(bitmap, url, title ?: "", desc ?: "")
        }
    }

    /**
     * Same flow as the session entry, but it targets Scene.Timeline and logs nothing.
     */
    fun shareWebPageToWechatTimeline(icon: String, url: String, title: String?, desc: String?) {
        loadBitmap(icon) { bitmap ->
            shareWebPageToWechatTimeline(bitmap, url, title ?: "", desc ?: "")
        }
    }

    /**
     * Logs each listener callback under TAG together with its SendMessageToWX.Resp, which may be
     * null. None of these results are passed back to whoever called the public share method.
     */
    private fun shareWebPageToWechatSession(
        bitmap: Bitmap, url: String, title: String, desc: String
    ) {
        Logger.i(TAG, "shareWebPageToWechatSession($bitmap, $url, $title, $desc)")
        WeChatHelper.getInstance(SocialSDK.applicationContext)
            .shareWebPage(
                bitmap,
                Scene.Session,
                url,
                title,
                desc,
                object : OnWeChatShareListener {

                    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
                        Logger.i(TAG, "onWeChatShareAuthDenied($resp)")
                    }

                    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
                        Logger.i(TAG, "onWeChatShareCancel($resp)")
                    }

                    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
                        Logger.i(TAG, "onWeChatShareError($resp)")
                    }

                    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
                        Logger.i(TAG, "onWeChatShareSentFailed($resp)")
                    }

                    override fun onWeChatShareStart() {
                        Logger.i(TAG, "onWeChatShareStart()")
                    }

                    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
                        Logger.i(TAG, "onWeChatShareSuccess($resp)")
                    }

                })
    }

    /**
     * Timeline variant: the same shareWebPage call with Scene.Timeline and a listener whose
     * callbacks take no action.
     */
    private fun shareWebPageToWechatTimeline(
        bitmap: Bitmap, url: String, title: String, desc: String
    ) {
        WeChatHelper.getInstance(SocialSDK.applicationContext)
            .shareWebPage(
                bitmap,
                Scene.Timeline,
                url,
                title,
                desc,
                object : OnWeChatShareListener {

                    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareStart() {

                    }

                    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {

                    }

                })
    }

    /**
     * Favorite variant: it uses Scene.Favorite and, like the timeline variant, does nothing in any
     * callback.
     */
    private fun shareWebPageToWechatFavorite(
        bitmap: Bitmap, url: String, title: String, desc: String
    ) {
        WeChatHelper.getInstance(SocialSDK.applicationContext)
            .shareWebPage(
                bitmap,
                Scene.Favorite,
                url,
                title,
                desc,
                object : OnWeChatShareListener {
                    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {

                    }

                    override fun onWeChatShareStart() {

                    }

                    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {

                    }

                })
    }

}
