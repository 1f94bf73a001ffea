/*
 * Binds each RedPackUser in the opened red envelope result list to one row showing the avatar,
 * nickname, best label, coin amount and time. Users with liveStealth set are shown with a fixed
 * mystery image and name instead of their own. The best flag both toggles the label and picks the
 * layout params of the coin text.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RedPackUser
import com.google.android.material.imageview.ShapeableImageView

class OpenRedEnvelopeResultListAdapter : BaseQuickAdapter<RedPackUser, BaseViewHolder>(
    R.layout.adapter_item_popular_red_pack_end1,
    null
) {
    private var currentPosition: Int = 0

    /**
     * Each view lookup is null-checked, so a row whose layout lacks one of these views skips that
     * field instead of crashing.
     */
    override fun convert(holder: BaseViewHolder, item: RedPackUser) {
        val icon = holder.getViewOrNull<ShapeableImageView>(R.id.item_popular_red_pack_head)
        if (icon != null) {
            if (item.liveStealth) {
                Glide.with(icon)
                    .load(R.mipmap.ic_mystery_man)
                    .into(icon)
            } else {
                Glide.with(icon)
                    .load(item.logourl)
                    .into(icon)
            }
        }

        val nickName = holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_name)
        if (nickName != null) {
            nickName.text = if (item.liveStealth) "神秘人" else item.nickname
        }

        val best = holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_best)
        if (best != null) {
            // Both branches set visibility because recycled holders may still carry the previous
            // row's state.
            best.visibility = if (item.best) View.VISIBLE else View.GONE
        }

        val value = holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_coin)
        if (value != null) {
            value.text = String.format("%s%s", item.value, "金币")
        }

        // These fresh params replace the ones from the layout file, so only the end alignment
        // added below applies. The margins are raw pixels: a best row gets 62 px and wrap-content
        // height, and any other row gets 72 px and full height.
        val layoutParams = if (item.best) {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = 62
            }
        } else {
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                rightMargin = 72
            }
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        val valueCoin = holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_coin)
        valueCoin?.layoutParams = layoutParams

        val time = holder.getViewOrNull<AppCompatTextView>(R.id.item_popular_red_pack_time)
        if (time != null) {
            time.text = item.time
        }
    }
}
