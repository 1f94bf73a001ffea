/*
 * Shows one line of text in a pager page, with the inflated layout's pageText view taking both the
 * text and a background drawable, while the pager size switches, click hooks and type do nothing
 * beyond returning an empty string.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewTextPage2Binding

class TextPageView(context: Context) : FrameLayout(context), LivePagerInterface {
    private val dataBinding = ViewTextPage2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * resId becomes the background of the text view itself, so the drawable sits behind the text
     * rather than in a separate image view.
     */
    fun setImage(resId: Int) {
        dataBinding.pageText.setBackgroundResource(resId)
    }

    fun setText(text: String) {
        dataBinding.pageText.text = text
    }

    override fun changeBig() {

    }

    override fun changeSmall() {

    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

    override fun setBigImageClick(click: OnClickListener) {
    }

    override val type: String get() {
        return ""
    }
}
