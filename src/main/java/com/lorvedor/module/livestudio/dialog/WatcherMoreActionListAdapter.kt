/*
 * Binds each ActionEntity into an item_more_action_list row, setting its icon resource and title
 * and showing a red point only when isShowRedPoint is set.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

class WatcherMoreActionListAdapter :
    BaseQuickAdapter<ActionEntity, BaseViewHolder>(R.layout.item_more_action_list, null) {
    override fun convert(holder: BaseViewHolder, item: ActionEntity) {
        // getViewOrNull lets a row that lacks one of these views skip that binding instead of
        // failing.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.icon)
        // GONE rather than INVISIBLE, so a hidden red point takes no space.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
            if (item.isShowRedPoint) View.VISIBLE else View.GONE
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
    }
}
