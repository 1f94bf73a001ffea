/*
 * Tab strip that shows a custom selected layout only on the current tab. Selecting a tab inflates
 * a fresh view carrying the tab's text, and unselecting clears it back to the default tab view.
 * Selection events are handled only between the owner's ON_CREATE and ON_DESTROY.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.common.util.Logger
import com.brivatix.ui.R
import com.google.android.material.tabs.TabLayout

class FuRongTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs), LifecycleObserver,
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    companion object {
        private val TAG = FuRongTabLayout::class.java.simpleName
    }

    init {
        // 通过反射缩小可滚动Tab的最小宽度
        try {
            // Reflection on the Material TabLayout field; if the field is missing or cannot be
            // written, the exception is printed and the default minimum stays.
            val field = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        addOnTabSelectedListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: Tab?) {
        Logger.i(TAG, "onTabReselected($tab)")
    }

    override fun onTabUnselected(tab: Tab?) {
        Logger.i(TAG, "onTabUnselected($tab)")
        // Clearing restores the default tab view for the tab that lost selection.
        tab?.setCustomView(null)
    }

    override fun onTabSelected(tab: Tab?) {
        Logger.i(TAG, "onTabSelected($tab)")
        tab?.setCustomView(LayoutInflater.from(context).inflate(R.layout.tab_layout_item_furonng_selected, null)?.apply {
            this.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = tab?.text
        })
    }
}
