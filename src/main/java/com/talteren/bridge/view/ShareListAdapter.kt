/*
 * Binds each ShareType to one item_share_view_list row, showing its icon and title; ShareView
 * supplies the list and handles the clicks.
 */
package com.talteren.bridge.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.R

class ShareListAdapter : BaseQuickAdapter<ShareType, BaseViewHolder>(
    R.layout.item_share_view_list
) {

    /**
     * Views are fetched with getViewOrNull, so a row layout without iv_icon or tv_title leaves
     * that field unset.
     */
    override fun convert(holder: BaseViewHolder, item: ShareType) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.resId)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
    }

}
