/*
 * Shows the screen-capture guide over the target view, positioning its component from the view's
 * size and place on screen. It reads and writes the same GuideCache flag as the assignment guide,
 * so dismissing either one marks both as seen. Unlike the sibling helpers, every path that skips
 * the guide still calls completeListener: flag already false, null view, no context, or cancelled
 * while waiting. The Guide itself is built inside targetView.post, so it is created only after the
 * current UI work has finished.
 */
package com.brivatix.guide

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.brivatix.guide.component.LiveRoomScreenCaptureGuide
import com.garnetro.guide.Guide
import com.garnetro.guide.GuideBuilder

object GuideLiveRoomScreenCaptureHelper {

    private var mGuide: Guide? = null
    private var isDismiss = false

    fun dismiss() {
        isDismiss = true
        mGuide?.dismiss()
        mGuide = null
    }

    @JvmStatic
    fun showGuide(targetActivity: Activity?, targetView: View?, completeListener: () -> Unit) {
        targetActivity?.applicationContext?.let { applicationContext ->
            //判断是否需要显示
            if (!GuideCache.getInstance(applicationContext).isShowLiveRoomSendAssignmentGuide()) {
                // Skipping still reports completion, so a caller waiting on the callback is not
                // left hanging.
                completeListener()
                return
            }

            isDismiss = false

            // 全局监听器
            if ((targetView?.width ?: 0) == 0) {
                mMyOnGlobalLayoutListener = MyOnGlobalLayoutListener(
                        targetActivity, targetView, completeListener
                )
                targetView?.viewTreeObserver?.addOnGlobalLayoutListener(mMyOnGlobalLayoutListener)
                // A null view gets no listener attached, so completion is reported here instead.
                if (targetView == null) completeListener()
                return
            }

            targetView?.post {

            //位置调整
            val location = IntArray(2)

            val metric = targetActivity.resources.displayMetrics
            // 2dp 对应的像素
            val space = (2 * metric.density + 0.5f).toInt()
            // Horizontal offset is half the measured width plus the spacing, for example 100 / 2 +
            // 6 = 56.
            val h = targetView.measuredWidth / 2 + space
            val v: Int


            // width、alpha、corner 宽度为像素值
            targetView.getLocationOnScreen(location)
            // Takes the gap from the view's top to the bottom of the screen, adds the spacing,
            // halves it and negates it. With a height of 2000, a top of 1800 and a space of 6,
            // this gives -(2000 - 1800 + 6) / 2 = -103.
            v = -(metric.heightPixels - location[1] + space) / 2
            // 创建 Guide
            mGuide = GuideBuilder()
                    // 施引对象
                    .setTargetView(targetView)
                    // 透明度
                    .setAlpha(150)
                    .setHighTargetPadding(15)
                    .setHighTargetGraphStyle(Guide.STYLE_CIRCLE)
                    .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {

                        }

                        override fun onDismiss() {
                            // This is the assignment guide's key, which is the same one checked at
                            // the start of showGuide.
                            GuideCache.getInstance(applicationContext).setShowLiveRoomSendAssignmentGuide(false)
                            completeListener()
                        }
                    })
                    .addComponent(LiveRoomScreenCaptureGuide(h, v))
                    .createGuide().apply {
                        show(targetActivity)
                    }
                    }
            // Returning here skips the fallback below, which is only for a missing activity or
            // application context.
            return
        }
        // 无法获取 Context 时直接回调完成
        completeListener()
    }

    /**
     * Holds the latest listener registered by showGuide, but onGlobalLayout never compares itself
     * with it.
     */
    private var mMyOnGlobalLayoutListener: MyOnGlobalLayoutListener? = null

    class MyOnGlobalLayoutListener(private val targetActivity: Activity?, private val targetView: View?, private val completeListener: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            targetView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            // 是否取消
            if (isDismiss) {
                // A wait that was cancelled still calls completeListener, in line with the other
                // skip paths.
                completeListener()
                return
            }
            showGuide(targetActivity, targetView, completeListener)
        }

    }
}
