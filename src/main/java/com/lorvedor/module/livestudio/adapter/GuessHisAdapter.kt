/*
 * Binds one guess-history record to a row of item_guess_history: an icon chosen from the record's
 * numeric type, the type description, the amount followed by a currency string, and the creation
 * time. BaseQuickAdapter calls convert for each row it shows, passing that row's record.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.talteren.network.bean.pk.GuessHistoryEntity

class GuessHisAdapter(data: MutableList<GuessHistoryEntity>) :
    BaseQuickAdapter<GuessHistoryEntity, BaseViewHolder>(R.layout.item_guess_history, data) {
    override fun convert(holder: BaseViewHolder, item: GuessHistoryEntity) {
        // Type codes 0 to 4 each pick their own circular icon (bets, win, lost, draw, invalid);
        // any other code passes resource id 0 to loadCircleImage. Because getViewOrNull is used,
        // each binding is skipped when the layout lacks that view.
        when (item.type) {
            0 -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadCircleImage(R.mipmap.ic_guess_type_bets)
            1 -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)
                ?.loadCircleImage(R.mipmap.ic_guess_type_win)
            2 -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)
                ?.loadCircleImage(R.mipmap.ic_guess_type_lost)
            3 -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)
                ?.loadCircleImage(R.mipmap.ic_guess_type_draw)
            4 -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)
                ?.loadCircleImage(R.mipmap.ic_guess_type_invalid)
            else -> holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadCircleImage(0)
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_state)?.text = item.typeDesc

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_result)?.text =
            "${item.amountDesc}${context.getString(R.string.tool_bean)}"

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = item.createAt
    }
}
