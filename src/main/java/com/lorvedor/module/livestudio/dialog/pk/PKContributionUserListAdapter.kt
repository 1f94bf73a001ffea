/*
 * Binds each PK contributor to a ranked row and shows a placeholder view with a hint text when the
 * list is empty. The rank is derived from the row's layout position. The top three ranks get an
 * image badge, and all others get their number as text. For stealth users, a fixed avatar and
 * fixed nickname replace the real ones, and the stealth flag is passed to both level views so they
 * can adjust.
 */
package com.lorvedor.module.livestudio.dialog.pk

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.NobleLevelView
import com.brivatix.ui.view.SimpleEmptyView
import com.brivatix.ui.view.VipLevelView
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.google.android.material.imageview.ShapeableImageView

class PKContributionUserListAdapter :
    BaseQuickAdapter<PKContributionUserEntity, BaseViewHolder>(R.layout.item_pk_contribution_user_list) {

    /**
     * The empty view is built with an application context taken from the network client, so it
     * does not hold an Activity.
     */
    init {
        setEmptyView(
            SimpleEmptyView(
                EVBaseNetworkClient.applicationContext,
                R.mipmap.ic_pk_contribution_user_list_empty,
                "还没人上榜呢，快给主播刷礼物吧～"
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: PKContributionUserEntity) {
        // layoutPosition is zero-based, so adding 1 gives the displayed rank. For example,
        // layoutPosition 4 shows "5".
        val position = holder.layoutPosition + 1
        // Every branch sets the visibility of both the text and the image view, because recycled
        // rows keep the state from their previous binding.
        when (position) {
            1 -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)
                    ?.setImageResource(R.mipmap.ic_pk_contribution_user_list_rank_1)
            }
            2 -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)
                    ?.setImageResource(R.mipmap.ic_pk_contribution_user_list_rank_2)
            }
            3 -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = false
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)
                    ?.setImageResource(R.mipmap.ic_pk_contribution_user_list_rank_3)
            }
            else -> {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.isVisible = true
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_number)?.text = position.toString()
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_number)?.isVisible = false
            }
        }
        // The stealth check runs before any load, so a stealth user's logoUrl is never requested.
        holder.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
            if (item.liveStealth) {
                Glide.with(this)
                    .load(R.mipmap.ic_mystery_man)
                    .into(this)
            } else {
                Glide.with(this)
                    .load(item.logoUrl)
                    .into(this)
            }
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text =
            if (item.liveStealth) "神秘人" else item.nickname
        // score is shown as received, with no number formatting.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_contribution_score)?.text = item.score
        holder.getViewOrNull<VipLevelView>(R.id.vip_level_view)?.setLevel(item.liveStealth, item.vipLevel)
        holder.getViewOrNull<NobleLevelView>(R.id.noble_level_view)?.setLevel(item.liveStealth, item.nobelLevel)
    }
}
