/*
 * Tab strip that rebuilds the custom view of every tab on each selection. The selected tab gets
 * one of two reused selected views, and every other tab inflates a normal layout. Selecting tab
 * index 1 switches the whole strip to the rank-list layouts; any other index uses the follow
 * layouts. It listens to its own selection events only between the owner's ON_CREATE and
 * ON_DESTROY, so it must be added as an observer of that lifecycle. It reports the selected index
 * to an optional listener before rebuilding.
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

class FuRongFollowTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs),
    LifecycleObserver, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    companion object {
        private val TAG = FuRongFollowTabLayout::class.java.simpleName
    }

    /**
     * Runs only if this view is registered with a lifecycle; otherwise no selection callbacks
     * reach it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        addOnTabSelectedListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    interface OnTabSelectedListener {

        fun onTabSelected(position: Int)
    }

    private var mOnTabSelectedListener: OnTabSelectedListener? = null
    /**
     * These two views are inflated once and reused on every rebuild, while each unselected tab
     * inflates its own copy of the unselected layout.
     */
    private val selectedView = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_furonng_selected, null)
    private val selectedRankListView = LayoutInflater.from(context).inflate(R.layout.tab_layout_rank_list_item_furonng_selected, null)

    override fun onTabReselected(tab: Tab?) {
        Logger.i(TAG, "onTabReselected($tab)")
    }

    override fun onTabUnselected(tab: Tab?) {
        Logger.i(TAG, "onTabUnselected($tab)")
        // The strip is rebuilt in full by onTabSelected, so clearing here only drops the old tab's
        // view early.
        tab?.setCustomView(null)
    }

    override fun onTabSelected(tab: Tab?) {

        // A null tab is treated as position 0, which picks the follow layouts.
        val position = tab?.position ?: 0
        mOnTabSelectedListener?.onTabSelected(position)

        if (1 == position) {
            //榜单
            if (tabCount > 0) {
                // Example with three tabs and index 1 chosen: tab 1 gets the shared rank-list
                // selected view, while tabs 0 and 2 each inflate the rank-list normal layout.
                for (childIndex: Int in 0 until tabCount) {
                    getTabAt(childIndex)?.setCustomView(null)  //避免出现文字重叠
                    if (position == childIndex) {
                        getTabAt(childIndex)?.setCustomView(selectedRankListView)
                    } else {
                        getTabAt(childIndex)?.setCustomView(R.layout.tab_layout_rank_list_item_furonng_normal)
                    }
                    // The custom layouts do not show the tab's text by themselves, so it is copied
                    // into tv_tab on each pass.
                    getTabAt(childIndex)?.customView?.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = getTabAt(childIndex)?.text
                }
            }
        } else {
            //关注
            if (tabCount > 0) {
                // Example with index 2 chosen: tab 2 gets the shared follow selected view, while
                // tabs 0 and 1 each inflate the follow normal layout.
                for (childIndex: Int in 0 until tabCount) {
                    getTabAt(childIndex)?.setCustomView(null)  //避免出现文字重叠
                    if (position == childIndex) {
                        getTabAt(childIndex)?.setCustomView(selectedView)
                    } else {
                        getTabAt(childIndex)?.setCustomView(R.layout.tab_layout_item_furonng_normal)
                    }
                    getTabAt(childIndex)?.customView?.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = getTabAt(childIndex)?.text
                }
            }
        }
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.mOnTabSelectedListener = listener
    }
}
