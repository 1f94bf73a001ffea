/*
 * Forgot-password screen that picks its content from the current user's auth entries. With a phone
 * entry it shows the reset fragment; otherwise it shows a fragment for binding a phone, whose
 * success callback switches to the reset fragment.
 */
package com.valvivio.video.activity_new.activity.password

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.ccvideo.R
import com.valvivio.video.activity_new.fragment.FragmentNotUnionIDWithPhone
import com.valvivio.video.activity_new.fragment.FragmentUnionIDWithPhone
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.db.Preferences

class UnionIDWithPasswordActivity : BaseActivity(), View.OnClickListener, FragmentNotUnionIDWithPhone.BtnClickCallback {

    override fun onClick(v: View?) {
        when (v) {
            findViewById<AppCompatImageView>(R.id.iv_common_back) -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.qzsoup.R.layout.activity_union_id_with_password)
        setFullLightStatusBar()
        findViewById<AppCompatImageView>(R.id.iv_common_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_common_title).setText(com.qzsoup.R.string.forget_password)
        // A null user, or no entry of type "phone", leaves isBindPhone null; when an entry is
        // found, its token is passed on as the phone argument.
        var isBindPhone = YZBApplication.getUser_2()?.auth?.find {
            it.type == "phone"
        }
        if (isBindPhone != null) {
            showResetFragment(isBindPhone.token)
        } else {
            changeFragment(FragmentNotUnionIDWithPhone.getFragment())
        }
    }

    private fun changeFragment(fragment: Fragment) {
        // replace swaps out whatever fragment sits in the container, so after two calls only the
        // latest fragment remains.
        supportFragmentManager.beginTransaction().replace(com.qzsoup.R.id.container, fragment).commit()
    }

    private fun showResetFragment(phone: String) {
        findViewById<AppCompatTextView>(R.id.tv_common_title).setText(com.qzsoup.R.string.reset_password)
        changeFragment(FragmentUnionIDWithPhone.getFragment(phone))
    }

    /**
     * 绑定手机成功回调
     */
    override fun onBindPhoneSuccess() {
        // Takes the number from the stored preference key rather than the user's auth list, then
        // switches title and fragment the same way onCreate does for a bound user.
        val phone = Preferences.getInstance().getString("login_phone_number")
        showResetFragment(phone)
    }
}
