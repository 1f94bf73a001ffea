/*
 * A chat message list that pauses Glide image loading while scrolling and tells a ScrollListener
 * when to hide or show bars. It is a LifecycleObserver: the ON_CREATE handler attaches the inner
 * scroll listener and the ON_DESTROY handler detaches it, so it acts only once registered with a
 * lifecycle. The inner listener reads and writes the outer disY and isShowing fields to decide
 * when the bars change.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivatix.common.util.KeyboardUtil

/**
 *@Description: 聊天内容列表
 */
open class ChatContentListRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs), LifecycleObserver {

    private val mGlideRecyclerViewOnScrollListener = GlideRecyclerViewOnScrollListener()

    private var mScrollListener: ScrollListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        addOnScrollListener(mGlideRecyclerViewOnScrollListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        removeOnScrollListener(mGlideRecyclerViewOnScrollListener)
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    fun serScrollListener(listener: ScrollListener) {
        this.mScrollListener = listener
    }


    inner class GlideRecyclerViewOnScrollListener : OnScrollListener() {

        private var mLinearLayoutManager: LinearLayoutManager? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            try {

                // 0, 1 and 2 are RecyclerView's idle, dragging and settling states: images resume
                // only once scrolling stops, and any movement also closes the keyboard.
                when (newState) {
                    0 -> {
                        Glide.with(context.applicationContext).resumeRequests()
                    }
                    1, 2 -> {
                        Glide.with(context.applicationContext).pauseRequests()
                        KeyboardUtil.closeKeyboard(this@ChatContentListRecyclerView)
                    }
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
            // Cached on the first scroll. With a layout manager that is not linear, the position
            // stays NO_POSITION, so the at-top branch never runs.
            if (null == mLinearLayoutManager) {
                mLinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            }
            val firstVisibleItem = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            if (firstVisibleItem == 0) {
                if (!isShowing) {
                    isShowing = true
                    mScrollListener?.onShowBars()
                }
            } else {
                // The 25-pixel threshold stops small movements from toggling the bars. With bars
                // shown and dy 10 per call, disY reaches 30 after three calls, and the fourth call
                // hides the bars and resets disY.
                if ((disY > 25) && isShowing) {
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
            // Only movement toward the other state is summed: downward while the bars are shown,
            // upward while they are hidden.
            if (isShowing && dy > 0 || !isShowing && dy < 0) {
                disY += dy
            }
        }
    }

    private var disY = 0
    private var isShowing = true


    interface ScrollListener {
        fun onHideBars()
        fun onShowBars()
    }


}
