/*
 * Sets a new password for an ID account, with two entries that must match. When started through
 * startIntentFromLoginActivity, the intent carries a login flag and a user name. In that mode the
 * screen registers on EventBus so a LoginEvent closes it, hides the back button, and shows a "next
 * step" button that skips straight to loading user info. Submitting sends the MD5 password, then
 * loads the full user info for that name. In login mode the result goes to
 * UserUtil.handleAfterLogin; otherwise the app user is updated and the screen closes. Each
 * successful password set is then recorded in a JSON account list kept in Preferences.
 */
package com.valvivio.video.activity_new.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.qzsoup.R
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.IDAccount
import com.valvivio.video.bean.user.User
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.event.LoginEvent
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.UserUtil
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType

import kotlinx.android.synthetic.main.activity_setting_id_password.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置账号密码或重设密码
 */
class SettingIDPasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Unregisters only under the same lazy flag that controlled registration in onCreate, so
     * register and unregister always come in pairs.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (intentFromLogin) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_id_password)
        setFullLightStatusBar()
        tv_common_title.setText(R.string.msg_login_set_password)
        bindListener()
        if(intentFromLogin){
            EventBus.getDefault().register(this)
            iv_common_back.visibility = View.INVISIBLE
            tv_title_fun.visibility = View.VISIBLE
            tv_title_fun.setText(R.string.splash_next_step)
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: LoginEvent?) {
        finish()
    }

    private fun bindListener() {
        iv_common_back.setOnClickListener(this)
        show_confirm_password_iv.setOnClickListener(this)
        show_confirm_password_iv_again.setOnClickListener(this)
        confirm_btn.setOnClickListener(this)
        tv_title_fun.setOnClickListener(this)
        et_input.addTextChangedListener(textWatcher)
        et_input_again.addTextChangedListener(textWatcher)
    }

    private val textWatcher: AbstractTextWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                confirm_btn.isEnabled = !TextUtils.isEmpty(et_input.text) &&
                        !TextUtils.isEmpty(et_input_again.text)
            }
        }
    }

    private fun submitData() {
        val password = et_input.text
        val passwordAgain = et_input_again.text

        // Each entry is validated on its own before they are compared, so a pair like
        // "abc123"/"abc124" passes validation but then fails the equality check and shows the
        // mismatch toast.
        if (ValidateParam.isValidatePassword(this,password.toString())
            && ValidateParam.isValidatePassword(this,passwordAgain.toString())
        ) {
            if (!TextUtils.equals(password, passwordAgain)) {
                SingleToast.show(this, R.string.msg_inconsistent_password)
                return
            }
            // The request carries only the auth type and the hashed new password; no old password
            // is sent.
            val params = LinkedHashMap<String, String>()
            params["auth.authType"] = "NAME"
            val psw = password.toString()
            params["passwordNew"] = Utils.getMD5(psw)
            ApiHelper.setUnionAccountIDPassword(params, object : LotusCallback<Any?>() {
                override fun enableErrorToast(): Boolean {
                    return true
                }

                override fun onStart(request: Request<Any?, out Request<*, *>?>) {
                    super.onStart(request)
                    // The dialog opened here stays open on success and is closed by getUserInfo's
                    // onFinish; on error it is closed right here.
                    showLoadingDialog(R.string.loading_data, false, true)
                }

                override fun onSuccess(response: Response<Any?>) {
                    // Passing the plain password as the token makes it non-empty, which lets
                    // cacheAccountList record the account.
                    getUserInfo(psw)
                }

                override fun onError(response: Response<Any?>) {
                    super.onError(response)
                    dismissLoadingDialog()
                }
            })
        }
    }

    /**
     * 获取用户信息并跳转相应的页面
     */
    private fun getUserInfo(token: String?) {
        // The name comes from the intent extra and is null when the activity was not started from
        // login.
        ApiHelper.userinfoFull(this, name, object : LotusCallback<UserFullEntity?>() {
            override fun enableErrorToast(): Boolean {
                return true
            }

            override fun onStart(request: Request<UserFullEntity?, out Request<*, *>?>) {
                super.onStart(request)
                // When a token is present the dialog is already open from submitData, so only the
                // skip path (null token) opens it here.
                if (TextUtils.isEmpty(token)) {
                    showLoadingDialog(R.string.loading_data, false, true)
                }
            }

            override fun onSuccess(response: Response<UserFullEntity?>?) {
                // A missing body returns without navigating or caching; onFinish still closes the
                // dialog.
                val userInfo = response?.body() ?: return
                if (intentFromLogin) {
                    UserUtil.handleAfterLogin(userInfo.user,"LoginByPhone")
                } else {
                    YZBApplication.setUser(userInfo.user)
                    SingleToast.show(mActivity, R.string.operate_success)
                    finish()
                }
                // Runs after navigation or finish has been requested; on the skip path the null
                // token makes caching return at once.
                cacheAccountList(userInfo.user,token)
            }

            override fun onFinish() {
                super.onFinish()
                dismissLoadingDialog()
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            iv_common_back -> finish()
            show_confirm_password_iv -> {
                et_input.changePasswordETInputType(show_confirm_password_iv)
            }
            show_confirm_password_iv_again -> {
                et_input_again.changePasswordETInputType(show_confirm_password_iv_again)
            }
            confirm_btn -> submitData()
            tv_title_fun -> getUserInfo(null)
        }
    }

    private val intentFromLogin: Boolean by lazy {
        // Read lazily on first use and defaults to false when the extra is absent.
        intent.getBooleanExtra(INTENT_FROM_LOGIN_ACTIVITY, false)
    }

    private val name: String? by lazy { intent.getStringExtra(KEY_USER_NAME) }

    companion object {
        const val INTENT_FROM_LOGIN_ACTIVITY = "intent_from_login_activity"
        const val KEY_USER_NAME = "key_user_name"

        @JvmStatic
        fun startIntentFromLoginActivity(context: Context, name: String) {
            val intent = Intent(context, SettingIDPasswordActivity::class.java)
            intent.putExtra(INTENT_FROM_LOGIN_ACTIVITY, true)
            intent.putExtra(KEY_USER_NAME, name)
            context.startActivity(intent)
        }
    }

    /**
     * Loaded once from Preferences; when nothing is stored or parsing yields null, an empty list
     * is used instead. The list is then changed in place and written back.
     */
    private val lastAccountList: ArrayList<IDAccount> by lazy {
        val type = object : TypeToken<ArrayList<IDAccount>>() {}.type
        (GsonUtil.fromJson(Preferences.getInstance().getString("key_id_account_list"), type)
                as ArrayList<IDAccount>?) ?: ArrayList()
    }

    /**
     * 缓存上一次登录的列表信息
     *
     * @param userInfo 最新的用户信息
     * @param token    用户密码
     */
    internal fun cacheAccountList(userInfo: User, token: String?) {
        // Nothing is cached on the skip path, where no password was set.
        if (TextUtils.isEmpty(token)) {
            return
        }
        var shouldCache = true

        if (!lastAccountList.isNullOrEmpty()) {
            for (account in lastAccountList) {
                // Accounts are matched by name: a match gets the new logo and an empty token, and
                // no duplicate entry is added.
                if (account.name == userInfo.name) {
                    shouldCache = false
                    account.logoUrl = userInfo.logourl
                    account.token = ""
                    break
                }
            }
        }
        if (shouldCache) {
            // New entries also store an empty token, so the password itself is never written to
            // the list.
            this.lastAccountList.add(
                IDAccount(
                    userInfo.name,
                    "",
                    userInfo.logourl
                )
            )
        }
        // The whole list is serialized again and replaces the previous value under the same key.
        Preferences.getInstance().putString(
            "key_id_account_list",
            GsonUtil.toJson(this.lastAccountList)
        )
    }
}
