/*
 * Base for activities that registers itself as a request-failure listener with the shared network
 * client when created and removes itself when destroyed. onCreate runs subclass hooks in a fixed
 * order: beforeSetContentView, then getActivityView as the content view, then status bar styling,
 * then initView. When a session is reported invalid, it asks the app module service to log in
 * again. The status bar helpers read the system status bar height and fall back to 25dp.
 */
package com.talteren.bridge.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.interfaces.IResponseFailListener
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.talteren.bridge.R
import com.talteren.bridge.auto_service.AutoService
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity(), IResponseFailListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so a destroyed activity stops getting failure
        // callbacks from the client.
        EVBaseNetworkClient.instance.addRequestFailListener(this)
        // Runs before any content view exists, for work that must come first.
        beforeSetContentView()
        setContentView(getActivityView())
        setImmersionBar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EVBaseNetworkClient.instance.removeRequestFailListener(this)
    }

    open fun beforeSetContentView() {}

    abstract fun getActivityView(): View

    abstract fun initView()

    open fun setImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 设置沉浸式状态栏的高度
     */
    protected fun setStatusHeight(view: View?) {
        val height: Int = getStatusBarHeight()
        if (height > 0 && view != null) {
            val params: ViewGroup.LayoutParams = view.layoutParams
            params.height = height
            view.layoutParams = params
        }
    }

    /**
     * 获取沉浸式状态栏的高度
     */
    fun getStatusBarHeight(): Int {
        // Fallback of 25dp converted to pixels, used only when the system has no status_bar_height
        // dimen, which makes resourceId 0.
        val height = PhoneUtils.dp2px(EVBaseNetworkClient.applicationContext, 25)
        var result = height
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * sessionId失效
     */
    override fun onInvalidSession() {
        Logger.i("onInvalidSession", "onInvalidSession")
        // Safe call: if no module service loads, the invalid session is only logged.
        AutoService.loadAppModuleService()?.reLogin()
    }

    /**
     * 接口请求失败
     */
    override fun onResponseFailListener(baseResponse: BaseResponse<*>) {
    }

    /**
     * Both failure overloads do nothing here; subclasses override them to react.
     */
    override fun onResponseFailListener(failResponse: FailResponse<*>) {
    }

}
