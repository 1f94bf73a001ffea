/*
 * Runs a sign-in form where the user types an account ID and password, with a drop-down of saved
 * IDs read from Preferences. Each edit to either field decides whether the login button is
 * enabled. A click on that button checks both fields again, builds ordered "auth.*" parameters
 * with the password hashed, and passes them to appendDataAndSubmit. The typed password is kept in
 * token, so getUserInfoSuccess can tell that this form was submitted when it adds or refreshes the
 * saved ID entry and writes the list back as JSON.
 */
package com.valvivio.video.fragment.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ccvideo.R
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.google.gson.reflect.TypeToken
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.activity_new.BaseLoginActivity
import com.valvivio.video.bean.IDAccount
import com.valvivio.video.bean.userinfo.UserFullEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.extension.changePasswordETInputType
import com.valvivio.video.view.popwindow.PopWindowUtils

/**
 * 账号--密码登录
 */
class LoginByIDPassword : BaseLoginFragment(), View.OnClickListener {
    /**
     * Stays null until submitData runs; getUserInfoSuccess treats a non-null value as the sign
     * that this form's credentials were submitted.
     */
    private var token: String? = null

    /**
     * Looks the button up on every access, so it needs the fragment view to exist.
     */
    override val loginBtn: View get() {
        return requireView().findViewById(R.id.btn_login)
    }

    companion object {
        @JvmStatic
        fun getInstance(): LoginByIDPassword = LoginByIDPassword()
    }

    /**
     * Hides the account arrow when no saved IDs exist, so the drop-down cannot be opened on an
     * empty list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListener()
        if (lastAccountList != null) {
            if (lastAccountList.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_union_account_arrow).visibility = View.INVISIBLE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_union_account_arrow).visibility = View.INVISIBLE
        }

        // For guest login the forgot-password and register links are drawn in dark grey #333333.
        if (isGuestLogin(requireContext())) {
            requireView().findViewById<TextView>(R.id.tv_forgetPassword).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(R.id.tv_register).setTextColor(Color.parseColor("#333333"))
        }

    }

    private fun bindListener() {
        requireView().findViewById<ImageView>(R.id.iv_union_account_arrow).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_change_input_type).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_id).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener(textWatcher)
        // Starts disabled; only textWatcher turns it on, once both fields hold text.
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false

        requireView().findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_register).setOnClickListener(this)
    }

    /**
     * Lazy, so the same watcher instance is attached to both et_id and et_password.
     */
    private val textWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Checks for the view first, because requireView would throw once it is gone.
                // Example: ID "abc" with an empty password leaves the button disabled; typing "1"
                // as the password enables it.
                if (view?.findViewById<View>(R.id.btn_login) != null) {
                    requireView().findViewById<Button>(R.id.btn_login).isEnabled = !(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_id).text)
                            || TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_password).text))
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view with a view looked up by id, and the first match
        // wins.
        when (v) {
            requireView().findViewById<View>(R.id.iv_union_account_arrow) -> showUnionAccountList()
            requireView().findViewById<View>(R.id.iv_change_input_type) ->
                //切换密码明文密文
                requireView().findViewById<EditText>(R.id.et_password).changePasswordETInputType(requireView().findViewById(R.id.iv_change_input_type))
            requireView().findViewById<View>(R.id.btn_login) -> {
                //登录
                val activity = activity as? BaseLoginActivity
                // Login is blocked only when the host is a BaseLoginActivity that refuses it; any
                // other host goes straight to submitData.
                if (activity != null && !activity.loginEnable()) {
                    return
                }
                submitData()
            }
            requireView().findViewById<View>(R.id.tv_forgetPassword) -> {
                val activity = activity as? BaseLoginActivity
                activity?.onForgetPassword(true)
            }
            requireView().findViewById<View>(R.id.tv_register) -> {
                val activity = activity as? BaseLoginActivity
                activity?.onRegister()
            }
        }
    }

    private fun showUnionAccountList() {
        PopWindowUtils.showLoginAccountList(requireView().findViewById(R.id.rl_id_container),
                lastAccountList,
                object : PopWindowUtils.OnDataCallback {
                    // Picking a saved entry puts its name in the ID field and its stored token,
                    // passed through Utils.encryptMD5, in the password field.
                    override fun onDataCallback(account: IDAccount) {
                        requireView().findViewById<EditText>(R.id.et_id).setText(account.name)
                        requireView().findViewById<EditText>(R.id.et_password).setText(Utils.encryptMD5(account.token))
                    }

                })
    }

    private fun submitData() {
        var context = requireView().findViewById<EditText>(R.id.et_id).context
        val id = requireView().findViewById<EditText>(R.id.et_id).text
        // Checks for empty fields again even though the button is disabled for them, and shows a
        // toast instead of submitting.
        if (TextUtils.isEmpty(id)) {
            SingleToast.show(context, com.qzsoup.R.string.hint_id_can_not_be_null)
            return
        }
        val psd = requireView().findViewById<EditText>(R.id.et_password).text
        if (TextUtils.isEmpty(psd)) {
            SingleToast.show(context, com.qzsoup.R.string.msg_password_empty)
            return
        }

        // LinkedHashMap keeps the three entries in insertion order when they are handed on.
        val params: MutableMap<String, String> = LinkedHashMap()
        val password = psd.toString()
        val account = id.toString()
        //设置登录类型--》ID登录
        params["auth.authType"] = "NAME"
        //设置登录密码
        params["auth.password"] = Utils.getMD5(password)
        //设置登录的账号--》ID
        params["auth.token"] = account

        // Keeps the typed password only as a marker for getUserInfoSuccess; the saved list never
        // stores it.
        this.token = password

        appendDataAndSubmit(params)

    }


    private val lastAccountList: java.util.ArrayList<IDAccount> by lazy {
        // Parsed once, on first access; if the parse yields null an empty list is used, so the
        // property is never null.
        GsonUtil.fromJson(
                Preferences.getInstance().getString("key_id_account_list"),
                object : TypeToken<java.util.ArrayList<IDAccount>?>() {}.type)
                ?: java.util.ArrayList()
    }

    override fun getUserInfoSuccess(userFullEntity: UserFullEntity) {
        var hasAccount = false
        // Matches saved entries by name; the first match gets the new logoUrl and, after a submit
        // from this form, an empty token.
        for (i in lastAccountList) {
            if (i.name == userFullEntity.user.name) {
                hasAccount = true
                i.logoUrl = userFullEntity.logoUrl
                token?.let { i.token = "" }
                break
            }
        }
        // The list keeps the ID for the next login, and nothing taken from the password.
        token?.let {
            // A new entry is added only when the ID was not saved before and token shows this form
            // submitted; otherwise the list keeps its size.
            if (!hasAccount) {
                lastAccountList.add(IDAccount(userFullEntity.user.name, "", userFullEntity.logoUrl))
            }
        }
        // Writes the whole list back under the key that lastAccountList reads, so even a logo-only
        // change is kept.
        Preferences.getInstance().putString("key_id_account_list", GsonUtil.toJson(lastAccountList))
    }

    override val layoutInt: Int
        get() = com.qzsoup.R.layout.fragment_layout_login_by_id
}
