/*
 * Configures a pull-to-refresh container with a damped drag, refresh and load-more both enabled,
 * overscroll drag, and a 200ms rebound. refreshAndScrollToTop scrolls the first RecyclerView child
 * to the top before starting the animated refresh. autoRefreshNoAnimation calls the refresh
 * listener directly, with no header animation, and resets the no-more-data state.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshView(context: Context?, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs), OnRefreshListener {

    init {
        // Content moves 0.4 times the finger's travel.
        setDragRate(0.4f)
        setEnableRefresh(true)
        setEnableLoadMore(true)
        setEnableOverScrollDrag(true)
        setReboundDuration(200)
    }

    fun refreshAndScrollToTop() {
        // Scrolling first keeps the refresh header next to the first item.
        scrollToTop()
        autoRefresh()
    }

    fun autoRefreshNoAnimation() {
        // Skipping autoRefresh means no header animation; resetNoMoreData allows load-more again
        // after an earlier end of data.
        mRefreshListener.onRefresh(this)
        resetNoMoreData()
    }

    /**
     * Checks children in order and scrolls only the first direct RecyclerView child to position 0;
     * with no children it does nothing.
     */
    private fun scrollToTop() {
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            while (true) {
                val childAt = getChildAt(i)
                if (childAt is RecyclerView) {
                    childAt.scrollToPosition(0)
                    break
                }
                if (++i >= childCount) {
                    break
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        TODO("Not yet implemented")
    }
}
