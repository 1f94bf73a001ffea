/*
 * Fragment counterpart of the activity base: onCreateView takes its view wholly from
 * getFragmentView. Once the view is created, it applies status bar styling and then initView.
 * beforeSetContentView is declared but not called within this class.
 */
package com.talteren.bridge.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.PhoneUtils
import com.talteren.bridge.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment : Fragment() {

    abstract fun getFragmentView(): View

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are unused; the subclass builds the whole view itself.
        return getFragmentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setImmersionBar()
        initView()
    }

    open fun beforeSetContentView() {}

    open fun setImmersionBar() {
        // Uses the same settings as the activity base, but bound to this fragment.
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
        // Same 25dp fallback, but converted with the network client's application context rather
        // than the fragment's.
        val height = PhoneUtils.dp2px(EVBaseNetworkClient.applicationContext, 25)
        var result = height
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
