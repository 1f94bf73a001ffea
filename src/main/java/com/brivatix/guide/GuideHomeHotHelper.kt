/*
 * Shows the home "hot" guide overlay over a target view, but only while GuideCache says it has not
 * been shown. If the view has no width yet, showGuide parks a layout listener and runs again after
 * layout. Otherwise it builds a rectangle-highlight Guide whose component animates while the
 * overlay is visible. When the overlay is dismissed, the flag is stored as false and the caller's
 * completeListener runs. The object-level fields are shared by every caller, and dismiss() cancels
 * a pending wait.
 */
package com.brivatix.guide

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.brivatix.guide.component.HomeHotComponent1
import com.garnetro.guide.Guide
import com.garnetro.guide.GuideBuilder

object GuideHomeHotHelper {

    private var mGuide: Guide? = null
    /**
     * Set by dismiss() and cleared by each showGuide that passes the flag check, and a pending
     * layout listener reads it to decide whether to continue.
     */
    private var isDismiss = false

    fun dismiss() {
        isDismiss = true
        mGuide?.dismiss()
        mGuide = null
    }

    fun isShowHomeHotGuide(context: Context): Boolean {
        return GuideCache.getInstance(context).isShowHomeHotGuide()
    }

    fun showGuide(targetActivity: Activity?, targetView: View?, completeListener: () -> Unit) {
        // With a null activity nothing happens at all, and completeListener is not called.
        targetActivity?.applicationContext?.let { applicationContext ->
            //判断是否需要显示
            if (!GuideCache.getInstance(applicationContext).isShowHomeHotGuide()) {
                // When the guide was already shown, this returns without calling completeListener.
                return
            }

            // The reset keeps a dismiss() from an earlier round from cancelling this new attempt.
            isDismiss = false

            // 全局监听器
            if ((targetView?.width ?: 0) == 0) {
                mMyOnGlobalLayoutListener = MyOnGlobalLayoutListener(
                        targetActivity, targetView, completeListener
                )
                targetView?.viewTreeObserver?.addOnGlobalLayoutListener(mMyOnGlobalLayoutListener)
                return
            }
            // Created before the builder so that onShown and onDismiss start and stop the same
            // instance that is added as the component.
            val homeHotComponent = HomeHotComponent1()

            // 创建 Guide
            mGuide = GuideBuilder()
                    // 施引对象
                    .setTargetView(targetView)
                    // 透明度
                    .setAlpha(150)
                    .setHighTargetCorner(10)
                    .setHighTargetGraphStyle(Guide.STYLE_RECT)
                    .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                            homeHotComponent.startAnimation()
                        }

                        override fun onDismiss() {
                            homeHotComponent.stopAnimation()
                            // The flag is stored only on dismissal, so an overlay that is shown
                            // but never dismissed will show again next time.
                            GuideCache.getInstance(applicationContext).setShowHomeHotGuide(false)
                            completeListener()
                        }
                    })
                    .addComponent(homeHotComponent)
                    .createGuide().apply {
                        show(targetActivity)
                    }
        }
    }

    /**
     * Kept so onGlobalLayout can tell whether it is still current. There is one slot, so a newer wait replaces the
     * reference.
     */
    private var mMyOnGlobalLayoutListener: MyOnGlobalLayoutListener? = null

    /**
     * Waits for one layout pass of the target view and then retries showGuide with the same
     * arguments.
     */
    class MyOnGlobalLayoutListener(private val targetActivity: Activity?, private val targetView: View?, private val completeListener: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removing itself first means the listener fires only once, even when a check below
            // returns early.
            targetView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (this !== mMyOnGlobalLayoutListener) {
                return
            }

            // 是否取消
            if (isDismiss) {
                return
            }

            // The retry checks the flag and width again, and if the width is still 0 it registers
            // a fresh listener for the next pass.
            showGuide(targetActivity, targetView, completeListener)
        }

    }
}
