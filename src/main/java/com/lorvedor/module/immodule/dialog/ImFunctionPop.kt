package com.lorvedor.module.immodule.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.immodule.R

class ImFunctionPop(val context: Context, private val onClick: View.OnClickListener) :
    PopupWindow() {

    /**
     * Width of the text view, cached once it is non-zero.
     */
    var contentWidth = 0

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.im_pop_im_function, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        contentView.findViewById<AppCompatTextView>(R.id.content_text).setOnClickListener {
            onClick.onClick(it)
            dismiss()
        }
    }

    /**
     * 展示在
     * @param view 要跟随的View
     * @param x 居中X轴  相对于整个屏幕
     * @param y Y轴
     */
    fun show(view: View, x: Int, y: Int) {
        // The width stays 0 until the content has been laid out, so the content is measured on each
        // show while it is still 0.
        if (contentWidth == 0) {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            contentWidth = contentView.findViewById<AppCompatTextView>(R.id.content_text).measuredWidth
        }
        // The popup is centred on x. For example, x=540 and contentWidth=200 give a left edge of
        // 440.
        this.showAtLocation(view, 0, x - contentWidth / 2, y)
    }

}
