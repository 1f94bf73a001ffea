/*
 * Binds a list of FindEntity video posts to a RecyclerView, inflating one trends_video_item row
 * per entry and filling in the avatar, like and reply counts, title, cover image and a follow
 * button. The caller sets the list and a shared click listener from outside. Taps on the row's
 * buttons all go to that one listener, which can read the row index from the view tags.
 */
package com.valvivio.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvivio.video.bean.FindEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.mvp.util.glide.GlideUtil
import com.valvivio.video.utils.FlavorUtils

import kotlinx.android.synthetic.main.trends_video_item.view.*

class TrendsVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list: List<FindEntity>? = null

    var onClickListener: View.OnClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list must be non-null here; getItemCount reports 0 while it is null, so binding only
        // happens once a list is assigned.
        val entity = list!![position]
        val itemView = holder.itemView
        // The flavor check picks the placeholder avatar, which is also the only image shown when
        // the post has no user info.
        if (entity.userInfo != null) {
            GlideUtil.loadCircle(itemView.avatar,entity.userInfo.logoUrl,if (FlavorUtils.isSupportYouShouFunction()) com.qzsoup.R.mipmap.ys_default_profile else com.qzsoup.R.mipmap.zj_head_n_img)
        } else {
            GlideUtil.loadCircle(itemView.avatar,if (FlavorUtils.isSupportYouShouFunction()) com.qzsoup.R.mipmap.ys_default_profile else com.qzsoup.R.mipmap.zj_head_n_img)
        }
        itemView.praise.text = entity.likes.toString()
        itemView.praise.isSelected = entity.isLiked
        itemView.title.text = entity.content
        itemView.comment.text = entity.replies.toString()
        // The follow button shows only when there is an author who is not yet followed and whose
        // name differs from the stored user number, so the viewer's own posts hide it.
        itemView.add_attention.visibility = if (entity.userInfo != null && !entity.userInfo.isFollowed && !TextUtils.equals(entity.userInfo.name,Preferences.getInstance().userNumber)) View.VISIBLE else View.GONE
        GlideUtil.load(itemView.cover_image,entity.videoThumbnailPath)
        // Listeners are attached only when one is set, and the tag stores the adapter position so
        // the shared listener can tell rows apart.
        onClickListener?.let {
            itemView.root.tag = position
            holder.itemView.tag = position
            itemView.avatar.setOnClickListener(it)
            itemView.praise.setOnClickListener(it)
            itemView.comment.setOnClickListener(it)
            itemView.gift.setOnClickListener(it)
            itemView.share.setOnClickListener(it)
            itemView.add_attention.setOnClickListener(it)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.qzsoup.R.layout.trends_video_item, parent, false)
        return ItemViewHolder(view)
    }
}
