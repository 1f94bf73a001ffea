package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.R

private val TAG = BaseBottomDialog::class.java.simpleName

open class BaseBottomDialog(manager: FragmentManager?): BasicDialog(manager) {

    /**
     * BasicDialog.show() passes this id to setStyle together with STYLE_NO_FRAME.
     */
    override fun onStyle(): Int? {
        return R.style.BottomDialog
    }

    /**
     * The window params are applied on every onStart, so they are set again each time the dialog
     * becomes visible.
     */
    override fun onCustomWindow(window: Window) {
        // 往底部出现 宽度填满 高度自适应 背景为透明色
        window.attributes.also {
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Returning null means BasicDialog.onStart never calls setDimAmount, so the window keeps its
     * default dim.
     */
    override fun onDimAmount(): Float? {
        return null
    }

    override fun onDialogShowing() {
    }

    override fun onDialogHidden() {
    }

}
