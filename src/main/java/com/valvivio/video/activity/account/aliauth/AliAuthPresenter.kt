/*
 * Runs one-key phone login through PhoneNumberAuthHelper for a hosting FragmentActivity. iniAuth
 * must run first: it creates the token listener, styles the login page and stores the environment
 * check. startAuth consults that check and falls back to changeLoginMode when 4G auth is
 * unavailable. A token with code 8000 is passed to userLoginNew, whose failure codes open
 * registration or show toasts and whose completion may open HomeTabActivity before finishing the
 * activity. onRelease detaches the listener from the helper.
 */
package com.valvivio.video.activity.account.aliauth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.InitResult
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.bean.login.AliAuthEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.activity.NewRegisterActivity
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.SingleToast
import java.util.HashMap

/**
 * 一键登录的presenter
 */
class AliAuthPresenter(context: FragmentActivity, view: AliAuthContract.IAuthView, tabId: Int) : AliAuthContract.IAuthPresenter {
    private val isDebug = Logger.LOG_ON
    private val mAuthView: AliAuthContract.IAuthView//View接口对象
    private val mContext: FragmentActivity
    private val mTabId: Int
    /**
     * Assigned only in iniAuth, which is why onRelease checks isInitialized before touching it.
     */
    private lateinit var mAliAuthHelper: PhoneNumberAuthHelper
    /**
     * Stays null until iniAuth runs, and a null value makes startAuth call changeLoginMode.
     */
    private var mAutInitResult: InitResult? = null
    private var mTokenResultListener: TokenResultListener? = null
    private var mPhoneNumber: String? = null
    override fun iniAuth() {
        mTokenResultListener = object : TokenResultListener {
            // View updates are posted through runOnUiThread, so they run on the main thread
            // whichever thread delivers this callback.
            override fun onTokenFailed(result: String) {
                mAliAuthHelper.quitLoginPage()
                if (mContext is Activity) {
                    (mContext as Activity).runOnUiThread(Runnable {
                        mAuthView.dismissProgress()
                        SingleToast.showFailedToast(mContext, R.string.aliauth_failed)
                        mAuthView.onAuthFailed()
                    })
                }
            }

            override fun onTokenSuccess(result: String) {
                if (mContext is Activity) {
                    (mContext as Activity).runOnUiThread(Runnable {
                        mAuthView.dismissProgress()
                        val entity: AliAuthEntity = GsonUtil.fromJson(result, AliAuthEntity::class.java)
                        // Only code 8000 with a non-empty token goes on to the server login. Any
                        // other result, such as code 8000 with an empty token, shows the message
                        // and resets the view.
                        if ("8000" == entity.code && !TextUtils.isEmpty(entity.token)) {
                            mAliAuthHelper.quitLoginPage()
                            val token: String = entity.token
                            login(token)
                        } else {
                            SingleToast.show(mContext, entity.msg)
                            mAuthView.onAuthFailed()
                        }
                    })
                }
            }
        }
        // The helper is obtained with this listener, so results of getLoginToken arrive in the two
        // callbacks above.
        mAliAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener)
        val builder = AuthUIConfig.Builder()

        //使用状态栏白色和黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setStatusBarColor(ContextCompat.getColor(mContext, R.color.white))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //改变状态栏字色 false:白字  true:黑字
            builder.setLightColor(true)
        }
        builder
            .setNavColor(ContextCompat.getColor(mContext, R.color.white))
            .setNavText(mContext.getResources().getString(R.string.one_key_login)) //导航栏文本
            .setNavReturnImgPath("ic_back_black") //返回图标
            .setNavTextSize(18) //导航栏上文字大小
            .setNavTextColor(ContextCompat.getColor(mContext, R.color.black1))
            .setLogoImgPath("app_logo") //logo
            .setLogoWidth(80) //logo宽度
            .setLogoHeight(80) //logo高度
            //↑ (以上头部样式）
            .setLogBtnText(mContext.getResources().getString(R.string.auth_login1)) //登录按钮文本
            .setLogBtnBackgroundPath("btn_background_login") //登录按钮背景
            .setLogBtnTextSize(15) //登录按钮控件文字大小
            .setSwitchAccHidden(true) //隐藏切换按钮
            .setSwitchAccText(mContext.getResources().getString(R.string.change_password_login)) //切换按钮文字
            .setSwitchAccTextSize(12) //切换账号按钮文字大小
            .setSwitchAccTextColor(ContextCompat.getColor(mContext, R.color.app_primary_color)) //切换账号按钮文字颜色
            //↑ (以上主体样式）
            .setSloganTextSize(13) //品牌标签文字大小
            .setSloganOffsetY(10)
            .setPrivacyState(true) //协议上默认勾选
        // The style is applied before the environment check, so a later getLoginToken page uses
        // it.
        mAliAuthHelper.setAuthUIConfig(builder.create())
        // Kept for startAuth, which reads isCan4GAuth from it.
        mAutInitResult = mAliAuthHelper.checkAuthEnvAvailable()
    }

    override fun startAuth(number: String?) {
        if (mAutInitResult != null && mAutInitResult!!.isCan4GAuth) {
            //进行认证
            mAuthView.showProgress()
            mPhoneNumber = number
            mAliAuthHelper.addAuthRegistViewConfig(
                "my_tv", AuthRegisterViewConfig.Builder()
                    .setView(null)
                    .setRootViewId(0)
                    .build()
            )
            // 5000 is the timeout argument passed to the SDK. The outcome arrives in
            // onTokenSuccess or onTokenFailed.
            mAliAuthHelper.getLoginToken(mContext, 5000)
        } else {
            //切换到其它登录方式
            mAuthView.changeLoginMode()
        }
    }

    private fun login(token: String) {
        mAuthView.showProgress()
        // These keys ask the server for phone authentication in quick mode, carrying the SDK
        // token.
        val params: MutableMap<String, String> = HashMap()
        params["auth.authType"] = "PHONE"
        params["auth.phoneAuthType"] = "QUICK"
        params["auth.accessToken"] = token //手机号快捷认证服务器交互的AccessToken
        userLoginNew(mContext, params, false, { isSuccess, what, response ->
            if (isSuccess) {
                // Progress is not dismissed on this path; the completion lambda below dismisses
                // it.
                Preferences.getInstance().putString("last_login_way", Preferences.loginWay)
            } else {
                mAuthView.dismissProgress()
                // Code 19300 opens registration, while 19306 and -2 show failure toasts. Any other
                // code only dismisses the progress.
                when (what) {
                    19300 -> if (mContext is Activity) {
                        //进入注册页面
                        val intent = Intent(mContext, NewRegisterActivity::class.java)
                        intent.action = "action_go_register"
                        mContext.startActivity(intent)
                    }
                    19306 -> SingleToast.showFailedToast(mContext, R.string.aliauth_failed_change_password)
                    -2 -> SingleToast.showFailedToast(mContext, R.string.aliauth_failed)
                }
            }
        }, { entity ->
            mAuthView.dismissProgress()
            // A tab id of -1 skips opening HomeTabActivity; in both cases the hosting activity
            // finishes.
            if (mTabId != -1) {
                val intent = Intent(mContext, HomeTabActivity::class.java)
                mContext.startActivity(intent)
            }
            mContext.finish()
        })
    }

    override fun onRelease() {
        // Needed because mAliAuthHelper is lateinit, and reading it before iniAuth would throw.
        if (::mAliAuthHelper.isInitialized) {
            mAliAuthHelper.setAuthListener(null)
        }
        // Clears the presenter's own reference too, after the helper stops pointing at the
        // listener.
        mTokenResultListener = null
    }

    init {
        mAuthView = view
        mContext = context //给了接口和上下文对象
        mTabId = tabId
    }
}
