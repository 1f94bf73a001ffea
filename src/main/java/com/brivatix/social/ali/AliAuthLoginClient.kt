/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper and reports the outcome to an
 * IAliAuthLoginListener. authLogin sets up the helper with the SDK token, the shared
 * CustomTokenResultListener and the page layout from initView, then calls onAuthStart and starts
 * checkEnvAvailable. The helper's callbacks land in CustomTokenResultListener. It parses each JSON
 * result into a TokenRet, may request the login token, and posts its listener calls to the main
 * looper. A single client is held in the companion until release clears it.
 */
package com.brivatix.social.ali

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.Logger
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class AliAuthLoginClient(
        private var context: Application,
        private val token: String
) {
    companion object {
        private val TAG = AliAuthLoginClient::class.java.simpleName
        private var mAliAuthLoginClient: AliAuthLoginClient? = null
        /**
         * Timeout handed to getLoginToken when a success callback carries code 600024.
         */
        private const val AUTH_LOGIN_TIME_OUT = 5000

        @JvmStatic
        fun getInstance(context: Application, token: String): AliAuthLoginClient {
            // Only the first call builds a client. Later calls return that same client and ignore
            // their own context and token, until release() clears the field so the next call
            // builds a new one.
            mAliAuthLoginClient ?: synchronized(this) {
                mAliAuthLoginClient = AliAuthLoginClient(context, token)
            }
            return mAliAuthLoginClient!!
        }

        @JvmStatic
        fun release() { mAliAuthLoginClient = null }
    }
    private val mUiHandler: Handler
    private val mGson: Gson
    /**
     * Replaced on every authLogin. Runnables read this field when they run, so callbacks from an
     * earlier attempt reach the newest listener.
     */
    private var mIAliAuthLoginListener: IAliAuthLoginListener? = null
    /**
     * Null until authLogin runs, which is why every use goes through a safe call.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Built during construction, before the init block sets mGson and mUiHandler. This works
     * because the listener only reads them when the helper calls back, after init has finished.
     */
    private val mTokenResultListener: TokenResultListener = CustomTokenResultListener(context)

    init {
        mUiHandler = Handler(Looper.getMainLooper())
        mGson = Gson()
    }

    /**
     * Builds the look of the authorization page (navigation bar, logo, login button and privacy
     * text) and applies it to the helper. A null helper leaves the config unset.
     */
    private fun initView(authHelper: PhoneNumberAuthHelper?) {
        val portraitConfig = AuthUIConfig.Builder()
                .setNavText("一键登录")
                .setNavReturnImgPath("ic_back_black")
                .setNavTextColor(Color.parseColor("#201F22"))
                .setNavTextSize(18)
                .setLogoImgPath("app_logo")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setSloganText(" ")
                .setStatusBarColor(Color.WHITE)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setLightColor(true)
                .setLogBtnBackgroundPath("btn_background_login")
                .setLogBtnText("授权登录")
                .setLogBtnHeight(50)
                .setSwitchAccHidden(true)
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#fff394ff"))
                .create()
        authHelper?.setAuthUIConfig(portraitConfig)
    }

    fun authLogin(listener: IAliAuthLoginListener) {
        // The same token listener is passed both here and to setAuthListener below, so results
        // arrive in CustomTokenResultListener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(token)
        mPhoneNumberAuthHelper?.setAuthListener(mTokenResultListener)
        initView(mPhoneNumberAuthHelper)

        // The listener is stored before checkEnvAvailable, so any callback that check triggers
        // already finds it.
        mIAliAuthLoginListener = listener
        mIAliAuthLoginListener?.onAuthStart()
        // Starts the flow. The outcome comes back through the token listener, where code 600024
        // leads to getLoginToken and 600000 carries the token.
        mPhoneNumberAuthHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    inner class CustomTokenResultListener(val context: Context) : TokenResultListener {
        override fun onTokenSuccess(s: String?) {
            Logger.d(TAG, "TokenResultListener onTokenSuccess($s)")
            try {
                // For a null s, fromJson returns null and reading code throws. Malformed JSON
                // throws as well. Either case lands in the catch below, so the listener gets no
                // call, but the page is still closed.
                val tokenRet = mGson.fromJson(s, TokenRet::class.java)
                val code = tokenRet.code
                when (code) {
                    "600000" -> {
                        // Read before posting, so the runnable delivers this result's token.
                        val token = tokenRet.token
                        mUiHandler.post {
                            mIAliAuthLoginListener?.onAuthSuccess(token)
                            mIAliAuthLoginListener?.onAuthEnd()
                        }
                    }
                    "600001" -> {
                        // leave the login page open
                        return
                    }
                    "600024" -> {
                        // Returning here skips quitLoginPage, so the page is not closed. The next
                        // result arrives at this same listener, registered in authLogin.
                        mPhoneNumberAuthHelper?.getLoginToken(context, AUTH_LOGIN_TIME_OUT)
                        return
                    }
                    else -> {
                        // Any other code is reported with the raw JSON s as the message, followed
                        // by onAuthEnd.
                        mUiHandler.post {
                            mIAliAuthLoginListener?.onAuthFail(code, s)
                            mIAliAuthLoginListener?.onAuthEnd()
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 关闭授权页
            mPhoneNumberAuthHelper?.quitLoginPage()
        }

        override fun onTokenFailed(s: String?) {
            Logger.d(TAG, "TokenResultListener onTokenFailed($s)")
            try {
                val tokenRet = mGson.fromJson(s, TokenRet::class.java)
                val code = tokenRet.code
                // Known codes map to a user-facing message. Any other code gives null, which
                // onAuthFail receives as it is.
                val message: String? = when (code) {
                    "600007" -> {
                        // 未检测到SIM卡，
                        "未检测到SIM卡，请检查后重试。"
                    }
                    "600008" -> {
                        // 蜂窝网络未开启，请开启后重试
                        "蜂窝网络未开启，请开启后重试。"
                    }
                    "600015" -> {
                        // 接口超时
                        "接口超时,请切换其他登录方式"
                    }
                    "600005" -> {
                        // 手机终端不安全，请尝试其他登录方式。
                        "手机终端不安全，请尝试其他登录方式。"
                    }
                    "600002", "600011", "600021" -> {
                        // 一键登录失败，请尝试其他登录方式。
                        "一键登录失败，请尝试其他登录方式。"
                    }
                    else -> {
                        null
                    }
                }

                // Posted, so onAuthFail runs on the main thread even when the helper calls back on
                // another thread.
                mUiHandler.post {
                    mIAliAuthLoginListener?.onAuthFail(code, message)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // 关闭授权页
            mPhoneNumberAuthHelper?.quitLoginPage()
            // This is posted like onAuthFail above, so it runs on the main looper after it.
            mUiHandler.post { mIAliAuthLoginListener?.onAuthEnd() }
        }

    }

    /**
     * onAuthStart is called directly from authLogin, and the other three callbacks are posted to
     * the main looper. A reported success or failure is followed by onAuthEnd.
     */
    interface IAliAuthLoginListener {
        fun onAuthStart()
        fun onAuthSuccess(token: String)
        fun onAuthEnd()
        fun onAuthFail(code: String?, message: String?)
    }
}
