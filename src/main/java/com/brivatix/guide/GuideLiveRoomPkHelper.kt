/*
 * Shows the live-room PK send-gift guide once, gated by its own GuideCache flag, with an animated
 * component over a circle highlight. When the target view has no width yet, a layout listener
 * defers the call until after layout. Once the overlay is visible the animation starts. On
 * dismissal the animation stops, the flag is stored as false, and completeListener runs. dismiss()
 * marks any pending wait as cancelled and closes a shown guide.
 */
package com.brivatix.guide

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.brivatix.guide.component.LiveRoomPkComponent1
import com.garnetro.guide.Guide
import com.garnetro.guide.GuideBuilder

object GuideLiveRoomPkHelper {

    private var mGuide: Guide? = null
    /**
     * Shared by dismiss(), showGuide and the listener, so a cancel affects whichever wait is
     * pending.
     */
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
            if (!GuideCache.getInstance(applicationContext).isShowLiveRoomPkSendGiftGuide()) {
                // When the flag is already false, the call ends here without reaching
                // completeListener.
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

            // Kept in a local so the visibility callbacks control the animation of the same
            // component that is added to the guide.
            val pkComponent = LiveRoomPkComponent1()

            // 创建 Guide
            mGuide = GuideBuilder()
                    // 施引对象
                    .setTargetView(targetView)
                    // 透明度
                    .setAlpha(150)
                    .setHighTargetCorner(10)
                    .setHighTargetGraphStyle(Guide.STYLE_CIRCLE)
                    .setHighTargetPadding(15)
                    .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                            pkComponent.startAnimation()
                        }

                        override fun onDismiss() {
                            pkComponent.stopAnimation()
                            // Persisting false here makes every later showGuide return early.
                            GuideCache.getInstance(applicationContext).setShowLiveRoomPkSendGiftGuide(false)

                            completeListener()
                        }
                    })
                    .addComponent(pkComponent)
                    .createGuide().apply {
                        show(targetActivity)
                    }
        }
    }

    /**
     * Holds the most recently registered layout listener.
     */
    private var mMyOnGlobalLayoutListener: MyOnGlobalLayoutListener? = null

    /**
     * Fires once after layout and calls showGuide again, provided no dismiss() came in between.
     */
    class MyOnGlobalLayoutListener(private val targetActivity: Activity?, private val targetView: View?, private val completeListener: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Detached first, so a later layout pass cannot trigger it again.
            targetView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            // 是否取消
            if (isDismiss) {
                return
            }

            // This listener has no slot check, so any registered listener that gets here calls
            // showGuide, and each successful build replaces mGuide.
            showGuide(targetActivity, targetView, completeListener)
        }

    }
}
