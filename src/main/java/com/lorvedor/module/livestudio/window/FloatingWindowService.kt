/*
 * A bound Android service that inflates one layout in onCreate and, on request, adds it as an
 * overlay window in the top-right corner or removes it again. Clients bind, then call show or hide
 * on the returned binder, and can fetch the watcher view embedded in that layout. The root view
 * reference is cleared after each removal and restored from the binding before each add, so a show
 * after a hide reuses the same inflated view.
 */
package com.lorvedor.module.livestudio.window

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lorvedor.module.livestudio.databinding.WindowFloatBinding
import com.brivatix.commen.util.FastToast
import com.brivatix.live.watcher.view.LiveStudioWatcherView

class FloatingWindowService : Service() {
    private lateinit var mWindowManager: WindowManager
    private lateinit var mWindowFloatBinding: WindowFloatBinding
    /**
     * Holds the binding root from onCreate, is set to null after each removal, and is restored
     * just before the next add.
     */
    private var mFloatWindowView: View? = null
    private lateinit var mLiveStudioWatcherView : LiveStudioWatcherView


    override fun onBind(intent: Intent): IBinder {
        return FloatWindowBinder()
    }


    override fun onCreate() {
        super.onCreate()
        mWindowManager =  getSystemService(WINDOW_SERVICE) as WindowManager
        mWindowFloatBinding = WindowFloatBinding.inflate(LayoutInflater.from(applicationContext))
        mFloatWindowView = mWindowFloatBinding.root
        mLiveStudioWatcherView = mWindowFloatBinding.liveStudioWatcherView
    }


    private fun showFloatingWindow() {
        FastToast.show(applicationContext, "显示悬浮窗")
        //定义浮动窗口参数
        val params = WindowManager.LayoutParams().apply {
            gravity =Gravity.END or Gravity.TOP
            // The overlay never takes focus, so key input stays with the window beneath it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older releases fall back to
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE
            }
        }
        if (mFloatWindowView == null) {
            mFloatWindowView = mWindowFloatBinding.root
        }
        mWindowManager.addView(mFloatWindowView,params)
    }

    override fun onDestroy() {
        removeFloatingWindow()
        super.onDestroy()
    }

    private fun hideFloatingWindow() {
        FastToast.show(applicationContext, "关闭悬浮窗")
        removeFloatingWindow()
    }

    private fun removeFloatingWindow() {
        //移除悬浮窗口
        mFloatWindowView?.let {
            // removeView throws if the view is not attached, for example when the service is
            // destroyed before any show, so the exception is only printed.
            try {
                mWindowManager.removeView(it)
            } catch (e : Exception){
                e.printStackTrace()
            }
        }
        // After this, further remove calls do nothing until the view is added again.
        mFloatWindowView = null
    }


    /**
     * onBind returns a new instance of this binder each time, and its methods act on the enclosing
     * service.
     */
    inner class FloatWindowBinder : Binder() {
        fun showFloatingWindow() {
            this@FloatingWindowService.showFloatingWindow()
        }

        fun hideFloatingWindow() {
            this@FloatingWindowService.hideFloatingWindow()
        }

        fun getPreview() : LiveStudioWatcherView = mLiveStudioWatcherView
    }

}
