/*
 * Shows one image from a URL full screen on a black background, loading it with Glide and falling
 * back to a fixed drawable if the load fails; the back view closes it, while touches outside do
 * not.
 */
package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lorvedor.module.immodule.R

class BigImageDialog(context: Context, logoUrl: String) :
    Dialog(context, R.style.NoTitle_Dialog) {

    init {
        setContentView(R.layout.im_dialog_big_image)
        // The !! throws if there is no window; the attributes are assigned back so the
        // MATCH_PARENT size takes effect.
        val window = this.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setBackgroundDrawableResource(R.color.color000)

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            dismiss()
        }
        Glide.with(context).
            load(logoUrl).
            error(R.mipmap.somebody).
            into(findViewById<AppCompatImageView>(R.id.image))
        setCanceledOnTouchOutside(false)
    }

}
