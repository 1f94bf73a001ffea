/*
 * Supplies the password-setting layout to the base screen; onCreate only delegates, so all
 * behaviour comes from the base class.
 */
package com.valvivio.flavor.activity

import android.os.Bundle

import com.qzsoup.R
import com.valvivio.video.activity_new.activity.password.BaseSetPasswordActivity

/**
 * 设置密码界面
 */
class SetPasswordActivity : BaseSetPasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutRes() = R.layout.activity_setting_password
}
