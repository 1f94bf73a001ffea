/*
 * Binds one live or recorded video card: thumbnail, title, shortened anchor name, watch count,
 * live or playback tag, and badges for PK, paid access, private chat, red packet and
 * recommendation. Every view is looked up with getViewOrNull, yet nick name, tag container, watch
 * count, pay icon, private chat icon and custom tag are then force-unwrapped, so the layout must
 * contain them. Each badge is set on every branch, so a recycled card does not keep the previous
 * item's state.
 */
package com.valvivio.video.adapter.recycler

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.response.VideoInfo
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.FlavorUtils

/**
 * 视频直播或者视频或者片段
 */

class HotVideoAdapter :
    MyBaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_live_or_video_new, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        super.convert(holder, item)
        val hasPopularRedPack = holder.getViewOrNull<View>(R.id.has_popular_red_pack)
        val ivThumb = holder.getViewOrNull<ImageView>(R.id.iv_video_thumb)
        val ivLivePay = holder.getViewOrNull<ImageView>(R.id.iv_live_pay)
        val ivTagLive = holder.getViewOrNull<TextView>(R.id.iv_tag_live)
        val videoTitle = holder.getViewOrNull<TextView>(R.id.tv_video_title)
        val videoTitle2 = holder.getViewOrNull<TextView>(R.id.tv_video_title2)
        val nickName = holder.getViewOrNull<TextView>(R.id.tv_anchor_name)
        val watchCount = holder.getViewOrNull<TextView>(R.id.tv_video_watch_count)
        val ivPrivateChat = holder.getViewOrNull<ImageView>(R.id.iv_private_chat)
        val tv_custom_tag = holder.getViewOrNull<TextView>(R.id.tv_custom)

        val iv_guanV = holder.getViewOrNull<ImageView>(R.id.iv_guanV)
        val bottom = holder.getViewOrNull<View>(R.id.bottom)

        val ic_isPk = holder.getViewOrNull<ImageView>(R.id.ic_isPk)
        val ll_tag_live = holder.getViewOrNull<View>(R.id.ll_tag_live)
        val tvPrivateChat = holder.getViewOrNull<TextView>(R.id.tv_private_chat)
        // Reset first; only a living item with rpEtime above zero turns it back on.
        hasPopularRedPack?.visibility = View.GONE

        // Without a thumb the flavor-based drawable is shown instead. The same drawable serves
        // as placeholder and error image.
        item.thumb?.run {
            val drawable = if (FlavorUtils.isSupportYouShouFunction()) {
                R.mipmap.ys_default_profile
            } else {
                R.mipmap.zj_head_n_img
            }
            // The 4dp corner radius is applied only on this path, where a thumb URL is loaded.
            ivThumb?.setCornerRadius(DpUtils.dp2px(ivThumb.context, 4F).toFloat(), Orientation.ALL)
            ivThumb?.loadImage(this, drawable, drawable)
        }
        if (item.thumb == null) {
            ivThumb?.setImageResource(
                if (FlavorUtils.isSupportYouShouFunction()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img
            )
        }
        videoTitle?.text = item.title
        videoTitle2?.visibility = View.GONE
        watchCount?.text = "${item.watchCount}"
        // Names of 10 or more characters keep their first 9 and gain an ellipsis, so "abcdefghijk"
        // shows as "abcdefghi..."; a null name shows empty.
        var tempNickName = item.nickName ?: ""
        if (!TextUtils.isEmpty(tempNickName) && tempNickName.length >= 10) {
            tempNickName = "${tempNickName.substring(0, 9)}..."
        }
        // The PK icon follows isPk alone, whether or not the item is live.
        if (item.isPk) {
            ic_isPk?.visibility = View.VISIBLE
        } else {
            ic_isPk?.visibility = View.GONE
        }
        nickName!!.text = tempNickName
        ll_tag_live!!.visibility = View.VISIBLE
        watchCount!!.visibility = View.VISIBLE
        // Both branches show the pay icon exactly when permission equals
        // VALUE_LIVE_PERMISSION_PAY; only the tag text and the red-pack badge differ.
        if (item.isLiving) {
            hasPopularRedPack?.visibility = if (item.rpEtime > 0) View.VISIBLE else View.GONE
            ivTagLive?.text = context.resources.getString(R.string.live)
            if (item.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay?.visibility = View.GONE
            }
        } else {
            ivTagLive?.text = context.resources.getString(R.string.playback)
            ivLivePay!!.visibility = if (item.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) View.VISIBLE else View.GONE
        }
        // The private chat icon needs both the item's isSoloWaiting and the application-wide
        // isSoloActive flag to be true.
        if (item.isSoloWaiting && YZBApplication.getApp().isSoloActive) {
            ivPrivateChat!!.visibility = View.VISIBLE
        } else {
            ivPrivateChat!!.visibility = View.GONE
        }


        // Type 2 uses the hot background, 3 the recommend background and any other non-zero value
        // the custom one. The tag still shows only when recommendName is non-empty, and type 0
        // always hides it.
        if (item.recommendType != 0) {
            if (2 == item.recommendType) {
                tv_custom_tag!!.setBackgroundResource(R.drawable.icon_tag_hot)
            } else if (3 == item.recommendType) {
                tv_custom_tag!!.setBackgroundResource(R.drawable.icon_tag_recommand)
            } else {
                tv_custom_tag!!.setBackgroundResource(R.drawable.icon_tag_custom)
            }
            if (!TextUtils.isEmpty(item.recommendName)) {
                tv_custom_tag.visibility = View.VISIBLE
                tv_custom_tag.text = item.recommendName
            } else {
                tv_custom_tag.visibility = View.GONE
            }
        } else {
            tv_custom_tag!!.visibility = View.GONE
        }

    }
}
