/*
 * Shows an anchor's streaming state with two indicators: a point that is green while pushing and
 * light grey otherwise, and an error point that appears when a live or RTC heartbeat fails. Both
 * heartbeat callbacks feed the same hide timer, so each new failure restarts the countdown.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewAnchorLiveStatusBinding
import com.brivatix.common.util.Logger

/**
 * 开播成功或者失败的视图，主播可见
 */
class AnchorLiveStatusView : ConstraintLayout {

    private val mColorNormal = Color.parseColor("#EEEEEE")
    private val mColorSuccess = Color.GREEN
    private var isPushing = false

    /**
     * Passing this as the parent attaches the inflated views directly into this layout.
     */
    private val mViewBinding = ViewAnchorLiveStatusBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * A single shared instance lets removeCallbacks cancel an earlier pending hide.
     */
    private val mHideErrorPoint = Runnable {
        mViewBinding.ivErrorPoint.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun isPushing(isPushing: Boolean) {
        if (isPushing) {
            mViewBinding.ivPoint.setBackgroundColor(mColorSuccess)
        } else {
            mViewBinding.ivPoint.setBackgroundColor(mColorNormal)
        }
    }

    /**
     * A successful heartbeat does nothing, so it never hides a visible error point early.
     */
    fun updateLiveHeartbeats(isSuccess: Boolean, interval: Long) {
        Logger.i(TAG, "onLiveHeartbeats($isSuccess, $interval)")
        if (!isSuccess) {
            showErrorPoint(interval)
        }
    }

    fun updateRTCHeartbeats(isSuccess: Boolean, interval: Long) {
        Logger.i(TAG, "onRTCHeartbeats($isSuccess, $interval)")
        if (!isSuccess) {
            showErrorPoint(interval)
        }
    }

    private fun showErrorPoint(interval: Long) {
        mViewBinding.ivErrorPoint.visibility = View.VISIBLE
        // Cancelling first means repeated failures extend the display instead of hiding it at the
        // first timer.
        mViewBinding.ivErrorPoint.removeCallbacks(mHideErrorPoint)
        // The interval is in seconds, so an interval of 5 hides the point 7000 ms after the last
        // failure.
        mViewBinding.ivErrorPoint.postDelayed(mHideErrorPoint, (interval + 2) * 1000)// 心跳间隔加 2 秒后隐藏错误点
    }

    companion object {
        private const val TAG = "AnchorLiveStatusView"
    }

}
