/*
 * Couples a RecyclerView with two scroll reactions: it pauses Glide requests while the list is
 * dragged or settling and resumes them when it goes idle, and it tells a ScrollListener when the
 * bars should hide or show. As a lifecycle observer it attaches its scroll listener only when the
 * observed lifecycle reaches ON_CREATE and detaches it on ON_DESTROY. The bar state lives in the
 * outer fields disY and isShowing, which the inner listener reads and updates on each scroll
 * callback.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

public open class GlideRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), LifecycleObserver {
    interface ScrollListener {
        fun onHideBars()
        fun onShowBars()
    }

    private var mScrollListener: ScrollListener? = null
    private val mGlideRecyclerViewOnScrollListener = GlideRecyclerViewOnScrollListener()
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        addOnScrollListener(mGlideRecyclerViewOnScrollListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        removeOnScrollListener(mGlideRecyclerViewOnScrollListener)
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one; until this is called
     * the bar callbacks are skipped.
     */
    fun serScrollListener(listener: ScrollListener) {
        mScrollListener = listener
    }

    inner class GlideRecyclerViewOnScrollListener : OnScrollListener() {
        private var mLinearLayoutManager: LinearLayoutManager? = null
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(context.applicationContext).resumeRequests()
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(context.applicationContext).pauseRequests()
                    else -> {
                        Glide.with(context.applicationContext).pauseRequests()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The layout manager is looked up once and cached; if it isn't a LinearLayoutManager
            // it stays null, the position reads as -1, and only the distance rules below toggle
            // the bars.
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            }
            if (mLinearLayoutManager?.findFirstVisibleItemPosition() ?: -1 == 0) {
                // 说明是第一条已经可见,所有的bar都应该显示
                if (!isShowing) {
                    isShowing = true
                    mScrollListener?.onShowBars()
                }
            } else {
                // disY holds the distance scrolled in the direction that would flip the bars, and
                // a flip fires once it passes 25 px, then resets. Example while shown: dy 10, 10,
                // 10 gives disY 30 after the third callback, and the fourth hides the bars.
                if (disY > 25 && isShowing) {
                    isShowing = false
                    mScrollListener?.onHideBars()
                    disY = 0
                }

                if (disY < -25 && !isShowing) {
                    isShowing = true
                    mScrollListener?.onShowBars()
                    disY = 0
                }
            }

            // Only movement against the current state counts: downward while shown, upward while
            // hidden.
            if (isShowing && dy > 0 || !isShowing && dy < 0) {
                disY += dy
            }
        }
    }

    private var disY = 0 //bar累计滑动的距离
    private var isShowing = true //bar是否显示

}
