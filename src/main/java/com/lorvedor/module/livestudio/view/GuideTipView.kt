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
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = LayoutGuardTip1Binding.inflate(LayoutInflater.from(context), this)
        mViewBinding.ivClose.setOnClickListener {
            // The close button hides the hint right away.
            visibility = View.GONE
            removeCallbacks(null)
        }
    }

    constructor(context: Context) : this(context, null /* attrs */)

    fun makeVisibleAndAutoInvisible() {
        // The stored flag decides whether the hint shows. When shown, it hides itself after 5000
        // ms.
        if (!SPUtils.compareAndSwapBoolean(
                "key_has_show_watcher_live_solo_hint",
                false,
                true
            )
        ) {
            visibility = View.VISIBLE
            postDelayed({
                visibility = View.GONE
            }, 5000)
        }
    }
}
