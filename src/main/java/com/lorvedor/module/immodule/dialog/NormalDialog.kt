/*
 * Builds a confirm dialog with a title plus cancel and confirm buttons; the caller's listener runs
 * only on confirm, and either button dismisses the dialog. Because the constructor sets the
 * content, the views already exist, so the setters can be chained right after construction.
 */
package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.immodule.R

class NormalDialog(context: Context, titleName : String,
                    onClickListener: View.OnClickListener) : Dialog(context,
    R.style.NoTitle_Dialog) {

    init {
        setContentView(R.layout.im_dialog_normal)
        val window = this.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss, so it still sees the dialog showing.
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.title).text = titleName

    }

    fun setRightText(text: String) : NormalDialog {
        findViewById<AppCompatTextView>(R.id.confirm).text = text
        return this
    }

    /**
     * The image view is made visible only here; unless this is called, it keeps whatever
     * visibility the layout gives it.
     */
    fun setImageResource(@DrawableRes drawableRes: Int): NormalDialog{
        findViewById<AppCompatImageView>(R.id.image).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.image).setImageResource(drawableRes)
        return this
    }

}
