/*
 * Logs a user in and, on success, hands the session to the other app modules. loginByTourist only
 * sets the guest auth type and calls userLoginNew. userLoginNew saves the session id, then either
 * opens the ID/password setup screen or runs getUserInfo, the network-client login and the
 * CacheUtils writes. getUserInfo fetches the full profile and then does the after-login handling,
 * the IM login and the local config save. Each caller lambda may be invoked twice, once for the
 * outcome and once more on finish.
 */
package com.valvivio.video.activity_new.utils

import android.content.Context
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.GsonUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.util.CacheUtils
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.valvivio.video.activity_new.activity.setting.SettingIDPasswordActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.LoginEntity
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.UserUtil

/**
 * Values for callbackType; the onLotusError path passes the server's own code in that slot
 * instead.
 */
const val VALUE_LOGIN_SUCCESS = 0//成功
const val VALUE_LOGIN_FAIL = -1//请求出错
const val VALUE_LOGIN_ERROR = -2//服务端返回错误信息
const val VALUE_LOGIN_FINISH = -3//完成


/**
 * 游客登录
 */
fun loginByTourist(
    context: Context?, callback: (isSuccess: Boolean,
                                  callbackType: Int,
                                  result: Response<LoginEntity>?) -> Unit
) {
    val map = mutableMapOf<String, String>()
    // A guest login needs only this one entry, and it is sent with error toasts turned on.
    map["auth.authType"] = "GUEST"
    userLoginNew(context, map, true, callback = callback)
}

/**
 * 登录到服务器
 * @param context Context?
 * @param map Map<String, String>
 * @param showToast 出错时是否提示
 * @param callback Function3<Boolean, Int, Response<LoginEntity>?, Unit>
 * @param getUserInfoCallback Function1<UserFullEntity?, Unit>
 */
fun userLoginNew(
    context: Context?,
    map: Map<String, String>,
    showToast: Boolean,
    callback: (
        isSuccess: Boolean,
        callbackType: Int,
        result: Response<LoginEntity>?,
    ) -> Unit,
    getUserInfoCallback: (
        user: UserFullEntity?
    ) -> Unit = { _ -> },
) {
    ApiHelper.userLoginNew(context, map, object :
        LotusCallback<LoginEntity>() {

        override fun onStart(request: Request<LoginEntity?, out Request<Any?, Request<*, *>>?>?) {
            super.onStart(request)
        }

        override fun onSuccess(response: Response<LoginEntity>?) {
            response?.body()?.also {
                // 保存登录返回的 SessionId 到本地
                Preferences.getInstance(context).sessionId = it.sessionId

                // If an ID and password must be set, login stops after saving the session id:
                // there is no profile fetch, network login or cache write, though success is still
                // reported below.
                if (it.isNeedNamePassword) {
                    if (context != null) {
                        SettingIDPasswordActivity.startIntentFromLoginActivity(context, it.name)
                    }

                } else {// 直接登录
                    //先获取个人信息
                    getUserInfo(context, it.sessionId, it.name, getUserInfoCallback)

                    //登录网络模块
                    EVBaseNetworkClient.getInstance().login(it.sessionId, it.name)
                    // 保存sid和name
                    context?.let { context ->
                        context.applicationContext?.let { appContext ->
                            CacheUtils.getInstance(appContext).session = it.sessionId
                        }
                    }
                    // getUserInfo's success handler reads the session back from CacheUtils for its
                    // IM login, and uses an empty string if none is there.
                    context?.let { safeContext ->
                        CacheUtils.getInstance(safeContext.applicationContext).name = it.name
                    }
                }
            }
            // Any non-null response counts as success, even when its body was null.
            response?.let { callback.invoke(true, VALUE_LOGIN_SUCCESS, it) }
        }

        override fun onLotusError(code: Int, message: String?) {
            super.onLotusError(code, message)
            // The toast uses the application object, so it can show even when context is null.
            if (showToast && message != null) SingleToast.show(YZBApplication.getApp(), message)
            callback.invoke(false, code, null)
        }

        override fun onErrorInfo(retval: String?, reterr: String?) {
            super.onErrorInfo(retval, reterr)
            callback.invoke(false, VALUE_LOGIN_ERROR, null)
        }

        override fun onError(response: Response<LoginEntity>?) {
            super.onError(response)
            // A null response gets no call here, so the caller only sees the later finish call.
            response?.let { callback.invoke(false, VALUE_LOGIN_FAIL, it) }


        }

        override fun onFinish() {
            super.onFinish()
            // This reports isSuccess as false however the request ended, so callers should judge
            // by callbackType rather than by the flag.
            callback.invoke(false, VALUE_LOGIN_FINISH, null)
        }


    })
}


/**
 * 获取用户信息
 * @param context Context?
 * @param sessionId String?
 * @param name String
 * @param callback Function1<UserFullEntity?, Unit>
 */
fun getUserInfo(
    context: Context?,
    sessionId: String?,
    name: String,
    callback: (user: UserFullEntity?) -> Unit = { _ -> },
) {

    ApiHelper.userinfoFull(context, name, object :
        LotusCallback<UserFullEntity?>() {

        override fun onSuccess(response: Response<UserFullEntity?>?) {
            response?.body()?.let {
                // The caller gets the profile before the login side effects run, and onFinish
                // later invokes it again with null.
                callback.invoke(it)

                //登录后处理
                UserUtil.handleAfterLogin(it.user, "")
                //登录到IM
                EVIMClient.getInstance().login(
                    CacheUtils.getInstance(context!!.applicationContext).session ?: "",
                    it.imUser
                )
                EVIMClient.getInstance().chatManager.loadAllHistoryMessage()

                //保存本地登录信息
                if (sessionId != null) {
                    // The profile is turned into a UserInfoEntity by a JSON round trip, and it is
                    // only saved when the login supplied a session id.
                    AppLocalConfig.login(
                        sessionId, name, it.imUser, GsonUtils.fromJson(
                            GsonUtils.toJson(it),
                            UserInfoEntity::class.java
                        )!!
                    )
                }
            }


        }

        override fun onFinish() {
            super.onFinish()
            callback.invoke(null)
        }

    })
}
