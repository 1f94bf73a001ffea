/*
 * Builds WeChat SDK requests for login, payment and sharing and sends them through one IWXAPI. The
 * listeners hear only the start and a failure to send. The singleton keeps the application
 * context. The API object is recreated and registered whenever a request brings a new non-empty
 * app id. Only payment passes an id, so login and share requests reuse whichever API the last
 * payment set up.
 */
package com.garnetro.wechathelper

import android.content.Context
import android.graphics.Bitmap
import com.garnetro.wechathelper.enums.Scene
import com.garnetro.wechathelper.listener.IPaymentParams
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener
import com.garnetro.wechathelper.listener.OnWeChatPaymentListener
import com.garnetro.wechathelper.listener.OnWeChatShareListener
import com.garnetro.wechathelper.utils.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录、分享、支付：把请求交给微信 SDK。请求发不出去（未装微信、没有 app id）时回调错误。
 * 微信的应答由微信回到应用的 wxapi 页面，本项目没有这样的页面，也没有微信 app id。
 */
class WeChatHelper private constructor(context: Context) {

    companion object {
        const val ERROR_SEND_FAILED = -1

        @Volatile
        private var instance: WeChatHelper? = null

        @JvmStatic
        fun getInstance(context: Context): WeChatHelper {
            return instance ?: synchronized(this) {
                // Double-checked under @Volatile, so only the first caller's context is used;
                // later calls ignore theirs.
                instance ?: WeChatHelper(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    private val appContext: Context = context
    private var appId: String? = null
    /**
     * Starts without an app id; the true argument asks the SDK to check the app signature.
     */
    private var api: IWXAPI = WXAPIFactory.createWXAPI(appContext, null, true)
    var isDebug = false
        private set

    fun init(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    private fun apiFor(id: String?): IWXAPI {
        // A null, empty or unchanged id keeps the current API: paying with "wx1" twice reuses it,
        // and "wx2" recreates and registers it.
        if (!id.isNullOrEmpty() && id != appId) {
            appId = id
            api = WXAPIFactory.createWXAPI(appContext, id, true)
            api.registerApp(id)
        }
        return api
    }

    private fun send(req: BaseReq, id: String? = appId): Boolean {
        return try {
            val wx = apiFor(id)
            // sendReq is not tried without WeChat installed, and SDK exceptions are logged and
            // counted as a failed send, so callers have one failure path.
            wx.isWXAppInstalled && wx.sendReq(req)
        } catch (e: Exception) {
            Logger.d("sendReq failed: $e")
            false
        }
    }

    fun authLogin(listener: OnWeChatAuthLoginListener) {
        listener.onWeChatAuthLoginStart()
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The current time in milliseconds gives each login request a different state value.
            state = System.currentTimeMillis().toString()
        }
        if (!send(req)) {
            // Only a failed send is reported here; success, cancel and denial are not called from
            // this class.
            listener.onWeChatAuthLoginError(ERROR_SEND_FAILED, "WeChat is not available")
        }
    }

    fun payment(params: IPaymentParams, listener: OnWeChatPaymentListener) {
        listener.onWeChatPaymentStart()
        val req = PayReq().apply {
            appId = params.onAppId()
            partnerId = params.onPartnerId()
            prepayId = params.onPrepayId()
            packageValue = params.onPackageValue()
            nonceStr = params.onNonceStr()
            timeStamp = params.onTimeStamp()
            sign = params.onSign()
        }
        // The id from params can switch the registered API before this request is sent.
        if (!send(req, req.appId)) {
            listener.onWeChatPaymentError(ERROR_SEND_FAILED, "WeChat is not available")
        }
    }

    fun shareText(text: String?, scene: Scene, listener: OnWeChatShareListener) {
        // Null text becomes an empty text object and a null description.
        val message = WXMediaMessage(WXTextObject(text ?: "")).apply { description = text }
        share(message, scene, "text", listener)
    }

    fun shareImage(bitmap: Bitmap, scene: Scene, listener: OnWeChatShareListener, thumbWidth: Int, thumbHeight: Int) {
        val message = WXMediaMessage(WXImageObject(bitmap))
        // The thumbnail is a copy scaled to the caller's size; createScaledBitmap needs a positive
        // width and height.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true))
        share(message, scene, "img", listener)
    }

    /**
     * Java callers get overloads without the thumbnail size, which then defaults to 150 by 150.
     */
    @JvmOverloads
    fun shareWebPage(
        bitmap: Bitmap?, scene: Scene, url: String?, title: String?, description: String?,
        listener: OnWeChatShareListener, thumbWidth: Int = 150, thumbHeight: Int = 150
    ) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
            this.title = title
            this.description = description
        }
        // Without a bitmap the message has no thumbnail.
        bitmap?.let { message.setThumbImage(Bitmap.createScaledBitmap(it, thumbWidth, thumbHeight, true)) }
        share(message, scene, "webpage", listener)
    }

    fun shareMusic(
        bitmap: Bitmap?, scene: Scene, url: String?, title: String?, description: String?,
        listener: OnWeChatShareListener, thumbWidth: Int, thumbHeight: Int
    ) {
        val message = WXMediaMessage(WXMusicObject().apply { musicUrl = url }).apply {
            this.title = title
            this.description = description
        }
        bitmap?.let { message.setThumbImage(Bitmap.createScaledBitmap(it, thumbWidth, thumbHeight, true)) }
        share(message, scene, "music", listener)
    }

    private fun share(message: WXMediaMessage, scene: Scene, type: String, listener: OnWeChatShareListener) {
        listener.onWeChatShareStart()
        val req = SendMessageToWX.Req().apply {
            // The share type is followed by the current time in milliseconds, for example "img"
            // and then those digits.
            transaction = type + System.currentTimeMillis()
            this.message = message
            this.scene = scene.value
        }
        if (!send(req)) {
            // Null, because no response exists when sending fails.
            listener.onWeChatShareSentFailed(null)
        }
    }
}
