/*
 * Lets the user bind an ID and password to their account. One text watcher serves both input
 * fields and enables the confirm button only while neither field is empty. A single click handler
 * routes each view to its action. Submitting validates the input, sends the ID and the MD5 of the
 * password to bindAccount, and on success returns RESULT_OK to the caller and closes.
 */
package com.valvivio.video.activity_new.activity.setting

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View

import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.KeyboardUtils
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType

import kotlinx.android.synthetic.main.activity_bind_identify.*

class BindIdentifyActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_identify)
        setFullLightStatusBar()
        tv_common_title.setText(R.string.bind_account_hint)
        bindListener()
    }

    private fun bindListener() {
        confirm_btn.setOnClickListener(this)
        iv_delete.setOnClickListener(this)
        show_confirm_password_iv.setOnClickListener(this)
        iv_common_back.setOnClickListener(this)

        et_input_id.addTextChangedListener(textWatcher)
        et_input_password.addTextChangedListener(textWatcher)
    }

    // Both inputs share this one watcher, so an edit to either field re-checks the button against
    // the text of both fields.
    private val textWatcher: AbstractTextWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // For example, ID "abc" with an empty password leaves the button disabled; typing
                // one password character enables it.
                confirm_btn.isEnabled = !TextUtils.isEmpty(et_input_id.text) &&
                        !TextUtils.isEmpty(et_input_password.text)
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            confirm_btn -> submitData()
            // Clearing the ID fires the watcher, which then disables the confirm button again.
            iv_delete -> et_input_id.setText("")
            show_confirm_password_iv -> {
                et_input_password.changePasswordETInputType(show_confirm_password_iv)
            }
            iv_common_back -> {
                finish()
            }
        }
    }

    private fun submitData() {
        val id = et_input_id.text
        // The ID is checked here as well as by the button state, so an empty ID never reaches the
        // request.
        if (TextUtils.isEmpty(id)) {
            SingleToast.show(this, R.string.hint_id_can_not_be_null)
            return
        }

        val password = et_input_password.text

        // When the password fails ValidateParam's check, the method returns and no request is
        // sent.
        if (!ValidateParam.isValidatePassword(this,password.toString())) {
            return
        }
        KeyboardUtils.hideSoftInput(et_input_id)

        val map: MutableMap<String, String> = HashMap()
        map["auth.authType"] = "NAME"
        map["auth.token"] = id.toString()
        // Only the MD5 digest of the password goes into the request, never the typed text.
        map["auth.password"] = Utils.getMD5(password.toString())
        ApiHelper.bindAccount(map, object : LotusCallback<Any?>() {
            override fun enableErrorToast(): Boolean {
                return true
            }

            override fun onSuccess(response: Response<Any?>) {
                SingleToast.show(mActivity, R.string.msg_account_bind_success)
                // RESULT_OK tells an activity that started this one for a result that the binding
                // succeeded.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
}
