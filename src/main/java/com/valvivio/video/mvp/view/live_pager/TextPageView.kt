/*
 * Shows a single text view. setText sets its text, and setImage sets a drawable resource as that
 * text view's background rather than loading a separate image. The size-switch and click methods
 * are empty, and the type is always an empty string.
 */
package com.valvivio.video.mvp.view.live_pager

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.qzsoup.R

class TextPageView(context: Context) : FrameLayout(context), LivePagerInterface {
    override fun changeBig() {
    }

    override fun changeSmall() {
    }

    override fun setBigImageClick(onClick: OnClickListener) {
    }

    override fun setSmallImageClick(onClick: OnClickListener) {
    }

    override fun getType(): String {
        return ""
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_text_page, this)
    }

    fun setText(text: String) {
        findViewById<TextView>(com.ccvideo.R.id.page_text).text = text
    }

    /**
     * The resource only becomes the text view's background; the text stays drawn on top of it.
     */
    fun setImage(resId: Int) {
        findViewById<TextView>(com.ccvideo.R.id.page_text).setBackgroundResource(resId)
    }
}
