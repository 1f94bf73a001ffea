/*
 * Base activity that fixes the order of screen setup in onCreate: a pre-layout hook, then the
 * subclass's layout, then status bar styling, then the subclass's view setup. Subclasses can also
 * size a placeholder view to the status bar height, which comes from the system dimension or falls
 * back to 25dp.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.PhoneUtils
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {
    open fun setImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Gives the view the status bar height. It edits the view's existing layout params and
     * reassigns them, so the view must already have params. A null view or a height of 0 leaves it
     * unchanged.
     */
    protected fun setStatusHeight(view: View?) {
        val width = statusBarHeight
        if (width > 0 && view != null) {
            val params = view.layoutParams
            params.height = width
            view.layoutParams = params
        }
    }

    /**
     * 获取状态栏高度，取不到系统值时使用 25dp
     */
    val statusBarHeight: Int
        get() {
            val result = PhoneUtils.dp2px(
                EVBaseNetworkClient.applicationContext,
                25
            )
            // getIdentifier returns 0 when the system has no such dimension, and then the 25dp
            // fallback computed above is returned.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    fun beforeSetContentView() {}
    abstract fun setContentView()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This order lets initView rely on the layout and bar styling already being in place.
        // setImmersionBar is open, so subclasses can change the styling without changing the
        // order.
        beforeSetContentView()
        setContentView()
        setImmersionBar()
        initView()
    }
}
