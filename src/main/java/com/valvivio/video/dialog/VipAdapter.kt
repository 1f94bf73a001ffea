/*
 * Fills each item_dialog_open_vip row from a VipItem, using nameStr as a string resource and icon
 * as a drawable resource. getViewOrNull skips a row view that is absent.
 */
package com.valvivio.video.dialog

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qzsoup.R

class VipAdapter() : BaseQuickAdapter<VipItem, BaseViewHolder>(R.layout.item_dialog_open_vip, null) {

    override fun convert(holder: BaseViewHolder, item: VipItem) {
        holder.getViewOrNull<TextView>(R.id.tv_icon_name)?.text = context.getString(item.nameStr)
        holder.getViewOrNull<ImageView>(R.id.iv_icon_target)?.setImageResource(item.icon)
    }
}
