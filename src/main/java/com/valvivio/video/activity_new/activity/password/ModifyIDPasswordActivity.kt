/*
 * Lets a user change an ID password through three fields: one shared text watcher enables the
 * confirm button only while all three hold text. Clicks are routed by comparing the clicked view
 * against fresh findViewById lookups. Confirming runs submitData, which validates, hashes the old
 * and new passwords with Utils.getMD5 and sends them through ApiHelper.modifyUnionIDPassword, with
 * a loading dialog around the request.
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
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.Utils
import com.valvivio.video.utils.ValidateParam
import com.valvivio.video.utils.extension.changePasswordETInputType

import java.util.HashMap

/**
 * 普通id修改密码
 *
 */
class ModifyIDPasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created lazily on first use in bindTextWatcher, which runs after setContentView, so the
     * lookups inside resolve; one instance serves all three fields.
     */
    private val textWatcher: TextWatcher by lazy {
        object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Re-reads all three fields on every edit, so clearing any one disables the button
                // again; e.g. old "a", new "b", repeat empty gives false.
                findViewById<Button>(R.id.confirm_btn).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_old).text) &&
                        !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_new).text) &&
                        !TextUtils.isEmpty(findViewById<EditText>(R.id.et_input_agagin).text)
            }
        }
    }

    private fun bindListener() {
        findViewById<AppCompatImageView>(R.id.iv_common_back).setOnClickListener(this)
        //显示旧密码
        findViewById<ImageView>(R.id.iv_show_old_password).setOnClickListener(this)
        //显示新密码
        findViewById<ImageView>(R.id.show_new_password_iv).setOnClickListener(this)
        //显示确认密码
        findViewById<ImageView>(R.id.show_confirm_password_iv).setOnClickListener(this)
        //忘记密码
        findViewById<TextView>(R.id.tv_forgetPassword).setOnClickListener(this)
        //修改密码
        findViewById<Button>(R.id.confirm_btn).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindListener and bindTextWatcher, whose lookups would
        // otherwise find no views.
        setContentView(com.qzsoup.R.layout.activity_reset_id_password_actvitiy)
        setFullLightStatusBar()
        findViewById<AppCompatTextView>(R.id.tv_common_title).setText(com.qzsoup.R.string.update_password)
        bindListener()
        bindTextWatcher()
    }

    override fun onClick(v: View?) {
        // Matches by equality against each view looked up again; the first matching branch runs,
        // and a click from any other view does nothing.
        when (v) {
            findViewById<AppCompatImageView>(R.id.iv_common_back) -> finish()
            //显示旧密码
            findViewById<ImageView>(R.id.iv_show_old_password) -> findViewById<EditText>(R.id.et_input_old).changePasswordETInputType(findViewById<ImageView>(R.id.iv_show_old_password))
            //显示新密码
            findViewById<ImageView>(R.id.show_new_password_iv) -> findViewById<EditText>(R.id.et_input_new).changePasswordETInputType(findViewById<ImageView>(R.id.show_new_password_iv))
            //显示确认密码
            findViewById<ImageView>(R.id.show_confirm_password_iv) -> findViewById<EditText>(R.id.et_input_agagin).changePasswordETInputType(findViewById<ImageView>(R.id.show_confirm_password_iv))
            //忘记密码
            findViewById<TextView>(R.id.tv_forgetPassword) -> startActivity(Intent(this, UnionIDWithPasswordActivity::class.java))
            //修改密码
            findViewById<Button>(R.id.confirm_btn) -> submitData()

        }

    }


    /**
     * Checks stop at the first failure: old password non-empty, new and repeat each passing
     * ValidateParam with its own message resource, then new equal to repeat. The repeat only feeds
     * that comparison and is not sent.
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

        // TextUtils.equals compares content, so Editables holding "abc123" and "abc124" fail here
        // and show the mismatch message.
        if (!TextUtils.equals(newPassword, newPasswordAgain)) {
            SingleToast.show(this, com.qzsoup.R.string.msg_inconsistent_password)
            return
        }
        val map = HashMap<String, String>()
        map.put("auth.authType", "NAME")
        // Both passwords are sent as Utils.getMD5 output of their text, not as typed.
        map.put("auth.password", Utils.getMD5(oldPassword.toString()))
        map.put("passwordNew", Utils.getMD5(newPassword.toString()))
        ApiHelper.modifyUnionIDPassword(map, object : LotusCallback<Any>() {
            override fun onStart(request: Request<Any, out Request<Any, Request<*, *>>>) {
                super.onStart(request)
                this@ModifyIDPasswordActivity.showLoadingDialog(null, false, true)
            }

            override fun onSuccess(response: Response<Any>) {
                // The toast goes through the application object rather than this activity, which
                // finish() closes right after.
                SingleToast.show(YZBApplication.getApp(), com.qzsoup.R.string.msg_update_password_success)
                finish()
            }

            override fun onFinish() {
                super.onFinish()
                dismissLoadingDialog()
            }


            // Returning true lets the base callback show error toasts; this class overrides no
            // error handler of its own.
            override fun enableErrorToast(): Boolean {
                return true
            }

        })
    }

    /**
     * The same watcher on all three fields means an edit to any of them re-evaluates the confirm
     * button.
     */
    private fun bindTextWatcher() {
        findViewById<EditText>(R.id.et_input_old).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_input_new).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.et_input_agagin).addTextChangedListener(textWatcher)


    }


}
