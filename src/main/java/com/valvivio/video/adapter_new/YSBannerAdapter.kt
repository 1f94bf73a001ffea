/*
 * Shows a horizontal list of banner images and passes the tapped banner back through the callback
 * given at construction. onCreateViewHolder inflates one image item per banner and saves the
 * parent's context, while onBindViewHolder loads that banner's thumb and attaches the click
 * handler.
 */
package com.valvivio.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.response.BannerInfoEntity
import com.qzsoup.R
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.FlavorUtils

class YSBannerAdapter(
        val banners: List<BannerInfoEntity>,
        val callback: ((bannerInfo: BannerInfoEntity) -> Unit)
): RecyclerView.Adapter<YSBannerAdapter.YSBannerViewHolder>() {
    /**
     * Set in onCreateViewHolder, so reading it before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSBannerViewHolder {
        context = parent.context
        return YSBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ys_banner_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: YSBannerViewHolder, position: Int) {
        val banner = banners[position]
        // The listener captures the banner bound at this position, and rebinding a recycled view
        // replaces it, so a tap always reports the banner currently shown.
        holder.itemView.setOnClickListener {
            callback.invoke(banner)
        }

        // The placeholder image depends on the isYouShou flavor check.
        GlideUtil.loadCenterCrop(holder.image, banner.thumb, if (FlavorUtils.isYouShou()) R.mipmap.ys_banner else R.mipmap.zj_head_n_img)
    }

    inner class YSBannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(R.id.item_banner_image_view)
    }
}
