/*
 * Shows the live-room assignment guide once, as a circle highlight with 15 padding around the
 * target view, gated by its GuideCache flag. showGuide either waits for the view's first layout
 * through a single-use listener or builds and shows the Guide right away. Dismissing the overlay
 * stores the flag as false and calls completeListener. The helper keeps no animation state, and
 * the object-level fields are shared by all callers.
 */
package com.brivatix.guide

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.brivatix.guide.component.LiveRoomAssignmentComponent1
import com.garnetro.guide.Guide
import com.garnetro.guide.GuideBuilder

object GuideLiveRoomAssignmentHelper {

    private var mGuide: Guide? = null
    /**
     * dismiss() sets this so a layout listener that is still waiting drops out, and each new
     * showGuide clears it.
     */
    private var isDismiss = false

    fun dismiss() {
        isDismiss = true
        mGuide?.dismiss()
        mGuide = null
    }

    /**
     * JvmStatic lets Java callers use GuideLiveRoomAssignmentHelper.showGuide directly, without
     * going through INSTANCE.
     */
    @JvmStatic
    fun showGuide(targetActivity: Activity?, targetView: View?, completeListener: () -> Unit) {
        targetActivity?.applicationContext?.let { applicationContext ->
            //判断是否需要显示
            if (!GuideCache.getInstance(applicationContext).isShowLiveRoomSendAssignmentGuide()) {
                // An already-seen guide returns here, and completeListener is not invoked.
                return
            }

            isDismiss = false

            // 全局监听器
            if ((targetView?.width ?: 0) == 0) {
                mMyOnGlobalLayoutListener = MyOnGlobalLayoutListener(
                        targetActivity, targetView, completeListener
                )
                targetView?.viewTreeObserver?.addOnGlobalLayoutListener(mMyOnGlobalLayoutListener)
                return
            }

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
                            // This runs only on dismissal, which is what keeps the guide from
                            // appearing on later calls.
                            GuideCache.getInstance(applicationContext).setShowLiveRoomSendAssignmentGuide(false)

                            completeListener()
                        }
                    })
                    .addComponent(LiveRoomAssignmentComponent1())
                    .createGuide().apply {
                        show(targetActivity)
                    }
        }
    }

    /**
     * Holds the latest pending listener; only that one goes on to show the guide. A second wait overwrites it.
     */
    private var mMyOnGlobalLayoutListener: MyOnGlobalLayoutListener? = null

    /**
     * Single-use layout listener that runs showGuide again once the target view has been laid out.
     */
    class MyOnGlobalLayoutListener(private val targetActivity: Activity?, private val targetView: View?, private val completeListener: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Unregistering before the checks ensures the listener runs only once, whichever way
            // it exits.
            targetView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            if (mMyOnGlobalLayoutListener !== this) {
                return
            }

            // 是否取消
            if (isDismiss) {
                return
            }

            // This call repeats the flag check, so a guide marked as seen in the meantime is not
            // shown.
            showGuide(targetActivity, targetView, completeListener)
        }

    }
}
