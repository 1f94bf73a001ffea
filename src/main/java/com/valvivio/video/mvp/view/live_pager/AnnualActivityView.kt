/*
 * Shows one named activity's ranking card in the live pager, fetched over HTTP with OkGo. getRank
 * stores the name and sends the request, and a successful response goes to refreshUi. refreshUi
 * either asks the listener to remove the card, or fills the rank texts, chooses between the rank
 * layout and the empty-state text, and loads the banner background. The refresh button sends the
 * request again with the stored name, so it does nothing until getRank has been called with a
 * non-null name. changeBig and changeSmall swap between the expanded content and the small
 * entrance image.
 */
package com.valvivio.video.mvp.view.live_pager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.RetInfoCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.bean.AnniversaryEntity
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.net.ApiConstant

class AnnualActivityView(context: Context) : FrameLayout(context), LivePagerInterface {
    /**
     * Last name accepted by getRank, reused by the refresh button.
     */
    var name: String? = null

    /**
     * Called when the response has no body or isShow is false; the view does not detach itself, so
     * the listener must do it.
     */
    interface RemoveActivityListener {
        fun removeActivity()
    }

    var removeActivityListener: RemoveActivityListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_annual_activity, this)
        findViewById<ImageView>(com.ccvideo.R.id.refresh_image).setOnClickListener {
            name?.run { getRank(this) }
        }
    }

    private fun refreshUi(entity: AnniversaryEntity?) {
        // A null entity covers an empty body; isShow false means the activity should not be
        // displayed at all.
        if (entity == null || !entity.isShow) {
            removeActivityListener?.removeActivity()
            return
        }
        val smallImage = findViewById<ImageView>(com.ccvideo.R.id.small_image)
        GlideUtil.load(smallImage, entity.entrance_pic)
        // With no detail, the title and rank texts are left as they were and only the empty-state
        // text is shown.
        if (entity.detail == null) {
            findViewById<LinearLayout>(com.ccvideo.R.id.rank_layout).visibility = View.GONE
            findViewById<TextView>(com.ccvideo.R.id.not_data_text).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(com.ccvideo.R.id.current_desc_text).text = entity.detail.desc
            findViewById<TextView>(com.ccvideo.R.id.title_name).text = entity.name
            findViewById<TextView>(com.ccvideo.R.id.current_rank_text).text = entity.detail.current_rank.toString()
            // The number is joined directly to the unit with no separator, for example 120 and the
            // unit become "120" followed by the unit.
            findViewById<TextView>(com.ccvideo.R.id.current_text).text = entity.detail.current_poll.toString() + entity.detail.unit
            findViewById<TextView>(com.ccvideo.R.id.from_first_text).text = entity.detail.poll_to_first.toString() + entity.detail.unit
            findViewById<TextView>(com.ccvideo.R.id.from_previous_text).text = entity.detail.poll_to_before.toString() + entity.detail.unit
            findViewById<TextView>(com.ccvideo.R.id.to_next_text).text = entity.detail.poll_to_after.toString() + entity.detail.unit
            // A rank of 0 counts as not ranked: the texts above are already filled but stay hidden
            // behind the empty-state text.
            if (entity.detail.current_rank == 0) {
                findViewById<LinearLayout>(com.ccvideo.R.id.rank_layout).visibility = View.GONE
                findViewById<TextView>(com.ccvideo.R.id.not_data_text).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(com.ccvideo.R.id.rank_layout).visibility = View.VISIBLE
                findViewById<TextView>(com.ccvideo.R.id.not_data_text).visibility = View.GONE
            }
        }
        // Runs for every shown entity, with or without detail; onLoadCleared is empty, so the last
        // bitmap stays on the background.
        Glide.with(this)
                .asBitmap()
                .load(entity.spread_pic)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        findViewById<FrameLayout>(com.ccvideo.R.id.activity_content).background = BitmapDrawable(resources, resource)
                    }
                })
    }

    fun getRank(name: String?) {
        // A null name is ignored and does not clear the stored name.
        if (name == null) return
        this.name = name
        // The request is tagged with this view so it can be cancelled by that tag; only onSuccess
        // is handled, so a failed request leaves the UI unchanged.
        OkGo.get<AnniversaryEntity>(ApiConstant.getGetLivingActivity())
                .params("name", name)
                .tag(this)
                .execute(object : RetInfoCallback<AnniversaryEntity>() {
                    override fun onSuccess(response: Response<AnniversaryEntity>?) {
                        val entity = response?.body()
                        refreshUi(entity)
                    }
                })
    }

    override fun changeBig() {
        findViewById<FrameLayout>(com.ccvideo.R.id.activity_content).visibility = View.VISIBLE
        findViewById<ImageView>(com.ccvideo.R.id.small_image).visibility = View.GONE
        findViewById<ImageView>(com.ccvideo.R.id.change_image).visibility = View.VISIBLE
    }

    override fun changeSmall() {
        findViewById<FrameLayout>(com.ccvideo.R.id.activity_content).visibility = View.GONE
        findViewById<ImageView>(com.ccvideo.R.id.small_image).visibility = View.VISIBLE
        findViewById<ImageView>(com.ccvideo.R.id.change_image).visibility = View.GONE
    }

    override fun setBigImageClick(onClick: OnClickListener) {
        findViewById<ImageView>(com.ccvideo.R.id.change_image).setOnClickListener(onClick)
    }

    override fun setSmallImageClick(onClick: OnClickListener) {
        findViewById<ImageView>(com.ccvideo.R.id.small_image).setOnClickListener(onClick)
    }

    /**
     * Always empty for this page.
     */
    override fun getType(): String {
        return ""
    }
}
