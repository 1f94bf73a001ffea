/*
 * Shows one floating player view as a system overlay, lets the finger drag it, and opens the full
 * screen on a tap. The hosting service calls createFloatWindow to add the view at the last saved
 * position and releaseFloatWindow to remove it. onTouch moves the window by updating its layout
 * params and saves the position to SharedPreferences when the finger lifts. A tap or the view's
 * close button goes through FloatWindowController, whose stop call ends the service and so leads
 * back to releaseFloatWindow.
 */
package com.renrovia.window

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlin.math.abs

/**
 * 我们需要一个类来管理小视频窗口
 *
 */
class FloatWindowManager(private val context: Context) : View.OnTouchListener {

    // 用于控制在屏幕上添加或移除悬浮窗
    private var mWindowManager: WindowManager?

    // 小窗View
    private var mFloatWindowView: FloatWindowView

    // 小窗View的参数
    private var wmParams: WindowManager.LayoutParams? = null

    /**
     * Cleared on each ACTION_DOWN and set only on ACTION_UP, so moves within a gesture never count
     * as a tap.
     */
    private var isClick: Boolean = false // 是否为点击事件
    private var startTime = 0L // 触摸开始时间
    private var endTime = 0L // 触摸结束时间
    /**
     * Offset of the finger inside the view, kept so that dragging holds that same point under the
     * finger.
     */
    private var mTouchStartX = 0f// 手指按到屏幕时，相对于view的坐标
    private var mTouchStartY = 0f

    private var mSharedPreferences = context.getSharedPreferences("FloatWindowManager", Context.MODE_PRIVATE)

    /**
     * If the cast fails, mWindowManager stays null, and every later add, update and remove call
     * does nothing.
     */
    init {
        // 一般通过 WindowManager 来管理悬浮窗
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // 小窗视图View
        mFloatWindowView = FloatWindowView(context)
        //触摸监听
        mFloatWindowView.setOnTouchListener(this)
        // 关闭监听
        mFloatWindowView.setCloseListener {
            FloatWindowController.closeFloatWindowWithActivity()
        }
    }

    /**
     * 创建小窗
     */
    fun createFloatWindow(vid: String?, url: String?, anchorAvatar: String?, isMovie: Boolean) {
        mFloatWindowView.setWindowInfo(vid, url, anchorAvatar, isMovie)
        wmParams = WindowManager.LayoutParams() // 获取的布局参数信息, 然后将其设置给 悬浮窗口.
        // 设置window type
        wmParams?.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        // 设置图片格式，效果为背景透明
        wmParams?.format = PixelFormat.RGBA_8888
        // 设置浮窗不获取焦点
        wmParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // 设置浮窗的对齐方式
        wmParams?.gravity = Gravity.START or Gravity.TOP
        // 设置浮窗的初始位置
        wmParams?.x = mSharedPreferences.getInt("x", 0)
        // Restores the position saved on the last ACTION_UP. With nothing saved, the window starts
        // at the top-left corner, because gravity is START or TOP.
        wmParams?.y = mSharedPreferences.getInt("y", 0)
        // 设置宽高
        wmParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        wmParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 调出浮窗
        mWindowManager?.addView(mFloatWindowView, wmParams)
    }

    /**
     * 清除小窗
     *
     */
    fun releaseFloatWindow() {
        mFloatWindowView.release()
        mWindowManager?.removeView(mFloatWindowView)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            // 获取当前当前点相对于屏幕的位置
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isClick = false
                    // 获取手指按下的时间
                    startTime = System.currentTimeMillis()
                    // 获取手指按下的坐标
                    mTouchStartX = event.x
                    mTouchStartY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.x
                    val currentY = event.y
                    // Moves under 3 px on both axes are treated as jitter and leave the window in
                    // place. For example, a press at view point (20, 30) dragged to raw point
                    // (220, 430) puts the window at (200, 400).
                    if (3.0f < abs(mTouchStartX - currentX)
                        || 3.0f < abs(mTouchStartY - currentY)
                    ) {
                        // 移动浮动窗口。
                        wmParams?.x = (x - mTouchStartX).toInt()
                        wmParams?.y = (y - mTouchStartY).toInt()
                        mWindowManager?.updateViewLayout(mFloatWindowView, wmParams)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val currentX = event.x
                    val currentY = event.y
                    // 时间
                    endTime = System.currentTimeMillis()
                    // A tap is either a touch of at most 100 ms or one whose lift point equals its
                    // press point, for example a 300 ms hold that never moves.
                    isClick = 100 >= endTime - startTime || (mTouchStartX == currentX && mTouchStartY == currentY)

                    // The position is written asynchronously by apply, and 0 is stored if the
                    // params are missing.
                    mSharedPreferences.edit()
                        .putInt("x", wmParams?.x ?: 0)
                        .putInt("y", wmParams?.y ?: 0)
                        .apply()
                }
                else -> {
                }
            }
            if (isClick) {
                // 点击窗口时，打开 SchemeJumpActivity
                startActivity()
            }
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the MOVE
        // and UP events that follow.
        return true
    }

    /**
     * The service is stopped first, which removes this view, and then the controller launches the
     * activity through its deep link.
     */
    private fun startActivity() {
        // 关闭浮窗口
        FloatWindowController.stopFloatWindow()
        // 恢复小窗
        FloatWindowController.startActivity()
    }
}
