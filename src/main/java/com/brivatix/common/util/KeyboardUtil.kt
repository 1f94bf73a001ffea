package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object KeyboardUtil {

    private val layoutListeners = WeakHashMap<View, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    @JvmStatic
    fun hideSoftKeyBoard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        closeKeyboard(view)
    }

    @JvmStatic
    fun closeKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 监听软键盘的显示和隐藏：可见区域比窗口矮出 1/4 以上即视为键盘在显示
     */
    @JvmStatic
    fun setOnSoftKeyBoardChangeListener(view: View, listener: OnSoftKeyBoardChangeListener) {
        removeOnSoftKeyBoardChangeListener(view)
        var keyboardHeight = 0
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val rootHeight = view.rootView.height
            val height = rootHeight - rect.bottom
            if (height > rootHeight / 4) {
                if (keyboardHeight != height) {
                    keyboardHeight = height
                    listener.keyBoardShow(height)
                }
            } else if (keyboardHeight != 0) {
                listener.keyBoardHide(keyboardHeight)
                keyboardHeight = 0
            }
        }
        layoutListeners[view] = WeakReference(layoutListener)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @JvmStatic
    fun removeOnSoftKeyBoardChangeListener(view: View) {
        layoutListeners.remove(view)?.get()?.let { view.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }
}
