/*
 * Binds Manager items into list rows showing an avatar, a level, a nickname and a badge that
 * depends on isSuperManager. Each row's delete button passes that row's Manager to block, which
 * decides what removal means.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.extension.setUserLevel
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.talteren.network.bean.Manager

class AnchorManagerListAdapter(
    private val block: (Manager) -> Unit,
) : BaseQuickAdapter<Manager, BaseViewHolder>(
    R.layout.live_studio_item_list_anchor_manager, null
) {

    override fun convert(holder: BaseViewHolder, item: Manager) {
        val logoUrl = item.logoUrl
        // The photo loads only when logoUrl is non-null; otherwise any pending load is cleared and
        // R.mipmap.somebody shown. Both placeholder and error use R.mipmap.somebody.
        logoUrl?.let {
            holder.getView<ImageView>(R.id.manager_user_photo).loadCircleImage(
                it,
                R.mipmap.somebody,
                R.mipmap.somebody,
            )
        } ?: holder.getView<ImageView>(R.id.manager_user_photo).let {
            // Clearing Glide stops an earlier load from landing in a recycled row that now has no
            // logoUrl.
            Glide.with(it).clear(it)
            it.setImageResource(R.mipmap.somebody)
        }

        holder.getView<TextView>(R.id.user_level_tv)
            .setUserLevel(1, item.level, true)

        holder.getView<TextView>(R.id.user_name_tv).text = item.nickname
        // Both branches set the background and the text, so a reused row never keeps the previous
        // item's badge.
        if (item.isSuperManager) {
            holder.getView<TextView>(R.id.tv_manager_sign)
                .setBackgroundResource(R.mipmap.ic_user_info_supper_manager_bg)
            holder.getView<TextView>(R.id.tv_manager_sign).text =
                context.getString(R.string.supper_manager)
        } else {
            holder.getView<TextView>(R.id.tv_manager_sign)
                .setBackgroundResource(R.mipmap.ic_user_info_manager_bg)
            holder.getView<TextView>(R.id.tv_manager_sign).text =
                context.getString(R.string.manager)
        }

        holder.getView<TextView>(R.id.btn_del_manager_tv)
            .setOnClickListener {
                block.invoke(item)
            }
    }
}
