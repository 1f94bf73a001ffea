/*
 * Lets a phone account change its password through three inputs (old, new, new again), a show or
 * hide toggle for each, a link to the forgot-password screen and a confirm button. A single shared
 * text watcher enables confirm only while all three inputs hold text. On confirm, submitData
 * checks the inputs in order and stops at the first failure with a message. It then posts the old
 * and new passwords hashed by Utils.getMD5; success shows a toast and closes the screen, and an
 * error shows the server's text.
 */
package com.valvivio.video.activity_new.activity.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ccvideo.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.chat_new.base.BaseEntity
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType
import java.net.URLDecoder

/**
 * 手机账号修改密码: the phone account's form of ModifyIDPasswordActivity, for a password that is
 * already set; "forgot password" resets it by SMS.
 */
class ManagePasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built once, on first use, and attached to all three inputs in onCreate. Each
     * afterTextChanged re-reads every input, so an edit in any one of them refreshes the button.
     * Example: old and new filled but the repeat empty leaves the button disabled.
     */
    private val textWatcher: TextWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                findViewById<Button>(R.id.confirm_btn).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_old).text) &&
                        !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_new).text) &&
                        !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_agagin).text)
            }
        }
    }

    /**
     * The watcher is attached after the click listeners, so until some text changes the confirm
     * button keeps whatever enabled state the layout gives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.qzsoup.R.layout.activity_reset_id_password_actvitiy)
        setFullLightStatusBar()
        findViewById<AppCompatTextView>(R.id.tv_common_title).setText(com.qzsoup.R.string.update_password)
        findViewById<AppCompatImageView>(R.id.iv_common_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_show_old_password).setOnClickListener(this)
        findViewById<ImageView>(R.id.show_new_password_iv).setOnClickListener(this)
        findViewById<ImageView>(R.id.show_confirm_password_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        findViewById<Button>(R.id.confirm_btn).setOnClickListener(this)
        findViewById<EditText>(R.id.et_input_old).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_input_new).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_input_agagin).addTextChangedListener(textWatcher)
    }

    /**
     * The clicked view is matched against each view found by id, in order; a view with none of
     * these ids does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<AppCompatImageView>(R.id.iv_common_back) -> finish()
            findViewById<ImageView>(R.id.iv_show_old_password) -> findViewById<EditText>(R.id.et_input_old).changePasswordETInputType(findViewById<ImageView>(R.id.iv_show_old_password))
            findViewById<ImageView>(R.id.show_new_password_iv) -> findViewById<EditText>(R.id.et_input_new).changePasswordETInputType(findViewById<ImageView>(R.id.show_new_password_iv))
            findViewById<ImageView>(R.id.show_confirm_password_iv) -> findViewById<EditText>(R.id.et_input_agagin).changePasswordETInputType(findViewById<ImageView>(R.id.show_confirm_password_iv))
            findViewById<TextView>(R.id.tv_forgetPassword) -> startActivity(Intent(this, ForgetPasswordActivity::class.java))
            findViewById<Button>(R.id.confirm_btn) -> submitData()
        }
    }

    /**
     * Checks run even though the button needs text in all fields, because ValidateParam applies
     * its own password rules with a message resource for the new and repeated password. The first
     * failing check ends the method before any request is sent.
     */
    private fun submitData() {
        val oldPassword = findViewById<EditText>(R.id.et_input_old).text
        if (TextUtils.isEmpty(oldPassword)) {
            SingleToast.show(this, com.qzsoup.R.string.msg_old_password_empty)
            return
        }
        val newPassword = findViewById<EditText>(R.id.et_input_new).text
        if (!ValidateParam.isValidatePassword(this, newPassword.toString(), com.qzsoup.R.string.msg_new_password_empty)) {
            return
        }
        val newPasswordAgain = findViewById<EditText>(R.id.et_input_agagin).text
        if (!ValidateParam.isValidatePassword(this, newPasswordAgain.toString(), com.qzsoup.R.string.msg_new_password_again_empty)) {
            return
        }
        // TextUtils.equals compares the two inputs' contents, not the Editable objects. Example:
        // "abc123" against "abc124" shows the mismatch message.
        if (!TextUtils.equals(newPassword, newPasswordAgain)) {
            SingleToast.show(this, com.qzsoup.R.string.msg_inconsistent_password)
            return
        }
        // Only the results of Utils.getMD5 are sent, never the typed text. tag(this) groups the
        // request under this activity.
        OkGo.post<BaseEntity>(ApiConstant.getUserUpdatePassword())
                .tag(this)
                .params("old", Utils.getMD5(oldPassword.toString()))
                .params("new", Utils.getMD5(newPassword.toString()))
                .execute(object : RetInfoCallback<BaseEntity>() {
                    override fun onStart(request: Request<BaseEntity, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        // The loading dialog stays up for the whole request; onFinish dismisses it
                        // after either success or error.
                        showLoadingDialog(null, false, true)
                    }

                    override fun onSuccess(response: Response<BaseEntity>) {
                        // A null body counts as no result: there is no toast and the screen stays
                        // open.
                        if (response.body() == null) return
                        // The application context is used because the activity finishes on the
                        // next line.
                        SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_update_password_success)
                        finish()
                    }

                    override fun onErrorInfo(retval: String?, reterr: String?) {
                        super.onErrorInfo(retval, reterr)
                        reterr?.let {
                            // The error text may arrive URL-encoded; "wrong%20password" shows as
                            // "wrong password". If decoding throws on a malformed escape such as a
                            // lone %, the raw text is shown instead.
                            val text = try { URLDecoder.decode(it, "UTF-8") } catch (e: IllegalArgumentException) { it }
                            // No toast once the activity is finishing, since the screen is already
                            // closing.
                            if (!isFinishing) SingleToast.show(applicationContext, text)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissLoadingDialog()
                    }
                })
    }
}
