/*
 * Shows a list of VideoEntity items as cards with a thumbnail, anchor nickname, watch count, title
 * and several badges that are shown or hidden for each item. Every item uses the same layout and
 * NormalViewHolder. onBindViewHolder sets the visibility of each badge from the entity's fields,
 * and the listener receives the tapped video.
 */
package com.valvivio.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.video.VideoEntity
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.utils.FlavorUtils

class YSRecommendAdapter(
        val data: List<VideoEntity>,
        val listener: OnYSRecommendItemClickListener,
        val videoType: Int
): RecyclerView.Adapter<YSRecommendAdapter.NormalViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder before any binding.
     */
    private lateinit var context: Context

    companion object {
        const val ITEM_TYPE_BANNER = 1
        const val ITEM_TYPE_VIDEO_CATEGORY = 2
    }

    /**
     * Implemented by the caller to react when a card is tapped. It receives the full VideoEntity
     * bound to that card.
     */
    interface OnYSRecommendItemClickListener {
        fun videoItemClicked(video: VideoEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        context = parent.context
        return NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_or_video_new, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        val video = data[position]
        // Captures the video bound at this position, and rebinding replaces the listener, so
        // recycled cards report their current item.
        holder.itemView.setOnClickListener { listener.videoItemClicked(video) }
        // The match badge needs both the entity's solo-waiting flag and the application-wide
        // isSoloActive flag to be true.
        holder.match.visibility = if (video.isIs_solo_waiting && YZBApplication.getApp().isSoloActive) View.VISIBLE else View.GONE
        // The thumbnail is cropped with a corner radius of 10, and the placeholder depends on the
        // isYouShou flavor check.
        GlideUtil.loadRoundedCornersAndCenterCrop(holder.profile, 10, video.thumb, if (FlavorUtils.isYouShou()) R.mipmap.bg_item_list_ys else R.mipmap.zj_head_n_img)
        holder.pk.visibility = if (video.is_pk) View.VISIBLE else View.GONE
        holder.watcher.text = video.watch_count.toString()
        holder.nickname.text = video.nickname
        holder.vipBadge.visibility = if (video.vip == 1) View.VISIBLE else View.GONE
        // Only whether rp_etime is null matters here, not its value.
        holder.envelop.visibility = if (video.rp_etime != null) View.VISIBLE else View.GONE
        // A null or empty recommend_name hides the label, but its text and background are still
        // set below.
        holder.label.visibility = if (video.recommend_name.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.label.text = video.recommend_name
        // recommend_type is compared as a string: "2" gets the hot tag, "3" gets the recommend
        // tag, and any other value, including null, gets the custom tag.
        when (video.recommend_type) {
            "2" -> holder.label.setBackgroundResource(R.drawable.icon_tag_hot)
            "3" -> holder.label.setBackgroundResource(R.drawable.icon_tag_recommand)
            else -> holder.label.setBackgroundResource(R.drawable.icon_tag_custom)
        }
        if (video.living == VideoEntity.IS_LIVING) {
            holder.living.visibility = View.VISIBLE
            // The pay badge appears only for a live card whose permission equals the pay value.
            holder.pay.visibility = if (video.permission == ApiConstant.VALUE_LIVE_PERMISSION_PAY) View.VISIBLE else View.GONE
        } else {
            holder.living.visibility = View.GONE
        }
        holder.title.text = video.title
    }

    /**
     * Holds the card's views, each looked up once when the holder is created.
     */
    inner class NormalViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val profile: ImageView = itemView.findViewById(R.id.iv_video_thumb)
        val pk: AppCompatImageView = itemView.findViewById(R.id.ic_isPk)
        val envelop: AppCompatImageView = itemView.findViewById(R.id.has_popular_red_pack)
        val label: AppCompatTextView = itemView.findViewById(R.id.tv_custom)
        val match: AppCompatImageView = itemView.findViewById(R.id.iv_private_chat)
        val pay: AppCompatImageView = itemView.findViewById(R.id.iv_live_pay)
        val nickname: AppCompatTextView = itemView.findViewById(R.id.tv_anchor_name)
        val watcher: AppCompatTextView = itemView.findViewById(R.id.tv_video_watch_count)
        val living: View = itemView.findViewById(R.id.ll_tag_live)
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_video_title)
        val vipBadge: AppCompatImageView = itemView.findViewById(R.id.iv_guanV)

        init {
            // The second title view is hidden once here, and binding never shows it again.
            itemView.findViewById<View>(R.id.tv_video_title2).visibility = View.GONE
        }
    }
}
