/*
 * Binds each VideoInfo to a row of the item_live_or_video_new layout, and opens the matching
 * player when a row is tapped. convert looks up row views that may be absent. It then sets the
 * thumbnail, title, watch count, shortened anchor name, live or playback tag, and the pay,
 * private-chat and recommend badges from the model and from app-wide solo state. The click
 * listener registered in init reads the tapped item from the adapter's data. Live items go to the
 * scrollable live studio only when a videoSource was supplied; all other items open playback.
 */
package com.valvivio.video.adapter.recycler

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils
import com.talteren.network.response.VideoInfo
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.SingleToast

class VideoListAdapter @JvmOverloads constructor(private val videoSource: LiveStudioManager.VideoSource? = null) : BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_live_or_video_new, null) {

    override fun convert(holder: BaseViewHolder, model: VideoInfo) {
        val hasPopularRedPack = holder.getViewOrNull<View>(R.id.has_popular_red_pack)
        val ivVideoThumb = holder.getViewOrNull<ImageView>(R.id.iv_video_thumb)
        val ivLivePay = holder.getViewOrNull<ImageView>(R.id.iv_live_pay)
        val ivTagLive = holder.getViewOrNull<TextView>(R.id.iv_tag_live)
        val tvVideoTitle = holder.getViewOrNull<TextView>(R.id.tv_video_title)
        val tvVideoTitle2 = holder.getViewOrNull<TextView>(R.id.tv_video_title2)
        val tvAnchorName = holder.getViewOrNull<TextView>(R.id.tv_anchor_name)
        val tvVideoWatchCount = holder.getViewOrNull<TextView>(R.id.tv_video_watch_count)
        val ivPrivateChat = holder.getViewOrNull<ImageView>(R.id.iv_private_chat)
        val tvCustom = holder.getViewOrNull<TextView>(R.id.tv_custom)
        val ivGuanV = holder.getViewOrNull<ImageView>(R.id.iv_guanV)
        holder.getViewOrNull<View>(R.id.bottom)
        val isPk = holder.getViewOrNull<ImageView>(R.id.ic_isPk)
        val llTagLive = holder.getViewOrNull<View>(R.id.ll_tag_live)
        val tvPrivateChat = holder.getViewOrNull<TextView>(R.id.tv_private_chat)
        // Hidden first so a recycled row drops the red-pack badge; only the live branch below can
        // show it again.
        hasPopularRedPack?.visibility = View.GONE
        val thumb = model.thumb
        if (thumb != null) {
            var defaultDrawable = 0
            // The placeholder and error drawable both depend on whether the flavor supports the
            // YouShou function.
            if (FlavorUtils.isSupportYouShouFunction()) {
                defaultDrawable = R.mipmap.ys_default_profile
            } else {
                defaultDrawable = R.mipmap.zj_head_n_img
            }
            if (null != ivVideoThumb) {
                // Rounds all four corners by 4dp, converted to pixels for the view's screen
                // density.
                ivVideoThumb.setCornerRadius(DpUtils.dp2px(ivVideoThumb.context, 4.0f).toFloat(), Orientation.ALL)
                ivVideoThumb.loadImage(thumb, defaultDrawable, defaultDrawable)
            }
        }
        tvVideoTitle?.text = model.title
        tvVideoTitle2?.visibility = View.GONE
        tvVideoWatchCount?.text = model.watchCount.toString()
        // Names of 10 or more characters keep their first 9 plus "...", so a 12-character name
        // becomes 12 characters in total; a 9-character name is left unchanged.
        var nickName = model.nickName ?: ""
        if (!TextUtils.isEmpty(nickName) && nickName.length >= 10) {
            nickName = nickName.substring(0, 9)
            nickName += "..."
        }

        if (model.isPk) {
            isPk?.visibility = View.VISIBLE
        } else {
            isPk?.visibility = View.GONE
        }
        // These views are asserted non-null, so the layout must contain tv_anchor_name,
        // ll_tag_live and tv_video_watch_count or binding throws.
        tvAnchorName!!.text = nickName
        llTagLive!!.visibility = View.VISIBLE
        tvVideoWatchCount!!.visibility = View.VISIBLE

        if (model.isLiving) {
            // The red-pack badge shows only for live items whose rpEtime is positive.
            hasPopularRedPack?.visibility = if (model.rpEtime > 0) View.VISIBLE else View.GONE
            ivTagLive?.text = context.resources.getString(R.string.live)
            if (model.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay?.visibility = View.GONE
            }
        } else {
            ivTagLive?.text = context.resources.getString(R.string.playback)
            // In playback rows, both outcomes assert that iv_live_pay exists, while live rows
            // assert it only when showing the pay icon.
            if (model.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) {
                ivLivePay!!.visibility = View.VISIBLE
            } else {
                ivLivePay!!.visibility = View.GONE
            }
        }
        // The private-chat icon needs both the item to be waiting for solo and solo to be active
        // app-wide.
        if (model.isSoloWaiting && YZBApplication.getApp().isSoloActive) {
            ivPrivateChat!!.visibility = View.VISIBLE
        } else {
            ivPrivateChat!!.visibility = View.GONE
        }
        // recommendType 2 picks the hot background, 3 the recommend one, and any other non-zero
        // value the custom one; 0 hides the tag.
        if (model.recommendType != 0) {
            if (2 == model.recommendType) {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_hot)
            } else if (3 == model.recommendType) {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_recommand)
            } else {
                tvCustom!!.setBackgroundResource(R.drawable.icon_tag_custom)
            }

            // tvCustom needs no !! here because every branch above already asserted it non-null; a
            // recommend type with an empty name still hides the tag.
            if (!TextUtils.isEmpty(model.recommendName)) {
                tvCustom.visibility = View.VISIBLE
                tvCustom.text = model.recommendName
            } else {
                tvCustom.visibility = View.GONE
            }
        } else {
            tvCustom!!.visibility = View.GONE
        }
    }

    init {
        setOnItemClickListener(OnItemClickListener { adapter, view, position ->

            if (null != YZBApplication.getApp() && YZBApplication.getApp().isPrepareSolo) {
                SingleToast.show(view.context, R.string.solo_waiting_cant_watching)
                return@OnItemClickListener
            }
            // Looks up the tapped item by position in the adapter's current data.
            val item = data[position]

            if (item.isLiving) {
                // isHorizontal chooses the last argument: 1 for horizontal, 0 otherwise.
                videoSource?.let {
                    val vid = item.vid!!
                    // The item view's context must be an Activity for this cast to succeed.
                    LiveStudioManager.startLiveStudioWatcherWithScrollable(view.context as Activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, it, null, if (item.isHorizontal) 1 else 0)
                }

            } else {
                // Playback opens by vid alone and ignores videoSource; vid must be non-null here.
                val vid = item.vid!!
                LiveStudioManager.startPlaybackActivity(view.context as Activity, vid)
            }
        })
    }
}
