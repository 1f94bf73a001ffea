/*
 * Login screen that restyles the base login layout in two modes: full screen with logo and
 * animated background, or, when isLoginFormGuest is true, a bottom sheet with a title and divider.
 * Registration and password reset both open NewRegisterActivity, told apart by intent action,
 * while ID password recovery has its own screen.
 */
package com.valvivio.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jaeger.library.StatusBarUtil
import com.valvivio.video.activity_new.BaseLoginActivity
import com.valvivio.video.activity_new.RetrieveIDPasswordActivity
import com.valvivio.video.mvp.activity.NewRegisterActivity
import com.valvivio.video.utils.Utils
import com.valvivio.video.view.LoginBackgroundView

/**
 * 登录界面
 */
class LoginActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        // initView calls findViewById, so the content view must already exist when super.onCreate
        // returns.
        initView()
    }

    fun initView() {
        // Logo, logo text, animated background and background frame hide in guest mode, while the
        // divider and title show only then; the logo text uses INVISIBLE, so it keeps its space,
        // and tourist login is always invisible.
        findViewById<AppCompatImageView>(com.ccvideo.R.id.login_logo_iv).visibility =  if (isLoginFormGuest) GONE else VISIBLE
        findViewById<AppCompatTextView>(com.ccvideo.R.id.login_logo_tv).visibility   = if (isLoginFormGuest) INVISIBLE else VISIBLE
        findViewById<TextView>(com.ccvideo.R.id.tv_tourist_login).visibility =   INVISIBLE
        findViewById<LoginBackgroundView>(com.ccvideo.R.id.view_animation).visibility = if (isLoginFormGuest) GONE else VISIBLE
        findViewById<FrameLayout>(com.ccvideo.R.id.fl_bg).visibility =  if (isLoginFormGuest) GONE else VISIBLE
        findViewById<View>(com.ccvideo.R.id.view_login_line).visibility =  if (isLoginFormGuest) VISIBLE else GONE
        findViewById<TextView>(com.ccvideo.R.id.tv_login_title).visibility =  if (isLoginFormGuest) VISIBLE else GONE

        // The attributes are edited and then reassigned to window.attributes at the end, which
        // makes the window apply the new size and gravity.
        window.attributes.also {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            if (isLoginFormGuest) {
                // In guest mode the window becomes a 429 dp bottom sheet with rounded top corners
                // that closes on an outside tap.
                it.height = Utils.Dp2Px(this, 429f)
                it.gravity = Gravity.BOTTOM
                window.setBackgroundDrawableResource(com.qzsoup.R.drawable.shape_top_left_right_corner_radius_8)
                setFinishOnTouchOutside(true)
                findViewById<AppCompatCheckedTextView>(com.ccvideo.R.id.tv_bottomTip).setTextColor(Color.parseColor("#999999"))
                findViewById<Spinner>(com.ccvideo.R.id.server_choice_sp).visibility = GONE
                findViewById<ImageView>(com.ccvideo.R.id.iv_pop_stack).visibility = View.GONE
                iv_loginQQ.setImageResource(com.qzsoup.R.drawable.ic_qq)
                iv_loginWeixin.setImageResource(com.qzsoup.R.drawable.ic_wechat)
                findViewById<ImageView>(com.ccvideo.R.id.iv_loginWeibo).setImageResource(com.qzsoup.R.drawable.ic_wei_bo)
            }
            window.attributes = it
        }
    }

    override fun onRegister() {
        val intent = Intent(this, NewRegisterActivity::class.java)
        intent.action = "action_go_register"
        startActivity(intent)
    }

    /**
     * True opens ID password recovery; false opens the register screen in reset-password mode.
     */
    override fun onForgetPassword(isID: Boolean) {
        if (isID) startActivity(Intent(this, RetrieveIDPasswordActivity::class.java))
        else {
            val intent = Intent(this, NewRegisterActivity::class.java)
            intent.action = "action_reset_password"
            startActivity(intent)
        }
    }

    override fun getLayoutRes(): Int = com.qzsoup.R.layout.activity_login
}
