/*
 * Shows a hint row that hides itself 5000 ms after being made visible, or at once when its close
 * button is tapped. makeVisibleAndAutoInvisible gates the showing on a stored boolean swapped
 * through SPUtils. The pending hide is dropped on detach and posted again in full on reattach if
 * the hint is still showing.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.LayoutGuardTip1Binding
import com.lorvedor.sdk.viewlibrary.util.SPUtils

class GuideTipView : LinearLayout {

    private val mViewBinding: LayoutGuardTip1Binding
    private val mHideRunnable = Runnable { visibility = View.GONE }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A hint still showing when the view comes back counts down again.
        if (visibility == View.VISIBLE) postDelayed(mHideRunnable, 5000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(mHideRunnable)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = LayoutGuardTip1Binding.inflate(LayoutInflater.from(context), this)
        mViewBinding.ivClose.setOnClickListener {
            visibility = View.GONE
            removeCallbacks(mHideRunnable)
        }
    }

    constructor(context: Context) : this(context, null /* attrs */)

    fun makeVisibleAndAutoInvisible() {
        // The hint is shown only when compareAndSwapBoolean returns false for this key.
        if (!SPUtils.compareAndSwapBoolean(
                "key_has_show_watcher_live_solo_hint",
                false,
                true
            )
        ) {
            visibility = View.VISIBLE
            postDelayed(mHideRunnable, 5000)
        }
    }
}
