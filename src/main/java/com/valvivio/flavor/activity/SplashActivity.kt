/*
 * Routes from the splash screen to login or to the home tab, the latter flagged as coming from
 * splash.
 */
package com.valvivio.flavor.activity

import android.content.Intent

import com.valvivio.video.activity_new.BaseSplashActivity

/**
 * 启动页面
 */
class SplashActivity : BaseSplashActivity() {

    /**
     * 跳转到登录页
     */
    override fun onToLoginPage() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * 跳转到首页，带有启动数据时先解析
     */
    override fun onToHomePage() {
        val intent = Intent(this, HomeTabActivity::class.java)
        intent.putExtra("extra_key_is_from_splash", true)
        // When launched with a URI, the intent returned by parseUri for the prepared intent and
        // that URI is started instead.
        this.intent.data?.let {
            parseUri(intent, it).also { parsedIntent ->
                startActivity(parsedIntent)
            }
        } ?: startActivity(intent)
    }
}
