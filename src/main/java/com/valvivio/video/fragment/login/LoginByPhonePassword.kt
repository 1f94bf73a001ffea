/*
 * A login screen that takes a phone number and password, fills in the last phone number saved
 * under "login_phone_number", and sends a phone/password auth request through appendDataAndSubmit
 * from the base fragment. onViewCreated binds every listener, and one shared text watcher keeps
 * the clear icon and the login button in step with both fields. A tap on the country code opens a
 * picker for a result, and onActivityResult then reads the chosen code from shared preferences. A
 * login tap passes through the activity's loginEnable check, then input checks, then builds the
 * parameter map.
 */
package com.valvivio.video.fragment.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import com.ccvideo.R
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.activity.list.CountryCodeListActivity
import com.valvivio.video.activity_new.BaseLoginActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.StringUtil
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType
import kotlinx.android.synthetic.main.fragment_layout_login_by_phone.*

class LoginByPhonePassword : BaseLoginFragment(), View.OnClickListener {

    companion object {

        /**
         * The same request code must be used when onClick launches the picker and when
         * onActivityResult checks the result.
         */
        const val REQUEST_COUNTRY_CODE = 17

        @JvmStatic
        fun getInstance() = LoginByPhonePassword()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListener()
        Utils.updateCountryCode(view.context, null, tv_countryCode)

        // The restored value is used only when it splits into exactly two parts; only the second
        // part, the local number, goes into the field.
        val parts = StringUtil.parseFullPhoneNumber(Preferences.getInstance().getString("login_phone_number", ""))
        if (parts != null && parts.size == 2) {
            et_phone.setText(parts[1])
            // Moves the cursor to the end of the restored number; the cast assumes the field's
            // text is Spannable.
            et_phone.text.let {
                Selection.setSelection(it as (Spannable), it.length)
            }
        }
        // The watcher already ran on the restored number, but the button stays off until the
        // password field also has text.
        btn_login.isEnabled = false
        if (isGuestLogin(context)) {
            tv_forgetPassword.setTextColor(Color.parseColor("#333333"))
            tv_register.setTextColor(Color.parseColor("#333333"))
        }
    }

    private fun bindListener() {
        tv_countryCode.setOnClickListener(this)
        iv_clearNumber.setOnClickListener(this)
        iv_show_password.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        et_phone.addTextChangedListener(textWatcher)
        et_password.addTextChangedListener(textWatcher)
        tv_forgetPassword.setOnClickListener(this)
        tv_register.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_countryCode -> {
                v?.let {
                    startActivityForResult(Intent(it.context, CountryCodeListActivity::class.java), REQUEST_COUNTRY_CODE)
                }
            }
            iv_clearNumber -> {
                et_phone.setText("")
            }
            iv_show_password -> {
                et_password.changePasswordETInputType(iv_show_password)
            }
            btn_login -> {
                // Only an explicit false stops the login; a host that is not a BaseLoginActivity
                // gives null here, and the login goes ahead.
                if ((activity as? BaseLoginActivity)?.loginEnable() == false)
                    return
                dealData()
            }
            tv_forgetPassword -> {
                (activity as? BaseLoginActivity)?.onForgetPassword(false)
            }
            tv_register -> {
                (activity as? BaseLoginActivity)?.onRegister()
            }
        }
    }

    // Checks run in order (empty phone, invalid phone, empty password), and the first failure
    // shows one toast and stops.
    private fun dealData() {
        val phoneNumber = et_phone.text
        if (TextUtils.isEmpty(phoneNumber)) {
            SingleToast.show(et_phone.context, com.qzsoup.R.string.msg_phone_number_empty)
            return
        }
        if (!ValidateParam.validatePhone(phoneNumber.toString())) {
            SingleToast.show(et_phone.context, com.qzsoup.R.string.msg_phone_number_invalid)
            return
        }

        val password = et_password.getText()
        if (TextUtils.isEmpty(password)) {
            SingleToast.show(et_phone.context, com.qzsoup.R.string.msg_password_empty)
            return
        }

        // Drops the label's first character, so "+86" becomes "86"; the label needs at least one
        // character.
        val code = tv_countryCode.text.toString().substring(1)
        // For example, code "86" and number "13800000000" give "86_13800000000", which is sent as
        // both the phone and the token.
        var phone = "${code}_${phoneNumber}"

        val parameters = mutableMapOf<String, String>().apply {
            this["auth.authType"] = "PHONE"
            this["auth.phone"] = phone
            // The password is passed through Utils.getMD5 before sending, not sent as typed.
            this["auth.password"] = Utils.getMD5(password.toString())
            this["auth.phoneAuthType"] = "PASSWORD"
            this["auth.token"] = phone
        }

        appendDataAndSubmit(parameters)
    }

    // Toggles the clear button and the login button as the phone and password fields change
    private val textWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Returns early when the fragment has no view or the view lacks et_phone, so the
                // synthetic lookups below run only against a live layout.
                if (view?.findViewById<View>(R.id.et_phone) == null)
                    return

                if (TextUtils.isEmpty(et_phone.text)) {
                    // Visibility is written only when it actually changes.
                    if (iv_clearNumber.visibility != View.INVISIBLE) {
                        iv_clearNumber.visibility = View.INVISIBLE
                    }

                } else {
                    if (iv_clearNumber.visibility != View.VISIBLE) {
                        iv_clearNumber.visibility = View.VISIBLE
                    }
                }
                // Only checks that the fields are non-empty; format checks happen later in
                // dealData.
                btn_login.isEnabled = !TextUtils.isEmpty(et_phone.text) && !TextUtils.isEmpty(et_password.text)
            }
        }
    }

    override val layoutInt get() = com.qzsoup.R.layout.fragment_layout_login_by_phone

    // Gives the base fragment access to the login button.
    override val loginBtn: View get() = btn_login

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_COUNTRY_CODE) {
            // The picker's result intent is not read; the code comes from the "countryCode"
            // preference, with "+86" when it is unset.
            val countryCode = YZBApplication.getSp().getString("countryCode", "+86")
            tv_countryCode.text = countryCode
        }
    }
}
