/*
 * Shows one remote image and, when tapped, opens a web view with the stored title and url, marked
 * as coming from the live room. The url passed to setImage is only used to load the picture and
 * does not set the url property, so the click works only after title and url are assigned
 * separately. The size-switch methods do nothing, and getType reports the url.
 */
package com.valvivio.video.mvp.view.live_pager

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.qzsoup.R
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.WebViewIntentUtils

class ImagePageView(context: Context) : FrameLayout(context), LivePagerInterface {
    var title: String? = null
        set(value) {
            field = value
        }
    var url: String? = null
        set(value) {
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_page, this)
        findViewById<ImageView>(com.ccvideo.R.id.page_image).setOnClickListener {
            // Both values must be set first; otherwise the tap is ignored.
            if (title == null || url == null) return@setOnClickListener
            WebViewIntentUtils.startWebViewProcess(context,
                WebViewIntentUtils.WebParamsHolder
                    .createWebParamsHolder()
                    .withTitle(title)
                    .withUrl(url)
                    .withFromLiveRoom(true))
        }
    }

    fun setImage(url: String) {
        GlideUtil.load(findViewById(com.ccvideo.R.id.page_image), url)
    }

    override fun changeBig() {

    }

    override fun changeSmall() {

    }

    override fun setBigImageClick(onClick: OnClickListener) {
    }

    override fun setSmallImageClick(onClick: OnClickListener) {
    }

    /**
     * Returns an empty string until url is set.
     */
    override fun getType(): String {
        return url ?: ""
    }
}
