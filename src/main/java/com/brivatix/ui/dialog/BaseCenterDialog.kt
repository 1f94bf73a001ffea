/*
 * Base for dialogs shown in the middle of the screen. It applies the CenterDialog style, a
 * centered full-width window with a transparent background, and the default dim, and it leaves
 * empty show and hide hooks for subclasses to override.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.R

/**
 * Unlike BaseBottomDialog, the manager cannot be null here, so show() never has to fall back to
 * the top activity.
 */
open class BaseCenterDialog(manager: FragmentManager): BasicDialog(manager) {

    companion object {
        private val TAG = BaseCenterDialog::class.java.simpleName
    }

    override fun onStyle(): Int? {
        return R.style.CenterDialog
    }

    override fun onCustomWindow(window: Window) {
        // 居中出现 宽度填满 高度自适应 背景为透明色
        window.attributes.also {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * A null result leaves the window's default dim amount unchanged.
     */
    override fun onDimAmount(): Float? {
        return null
    }

    override fun onDialogShowing() {
    }

    override fun onDialogHidden() {
    }


}
