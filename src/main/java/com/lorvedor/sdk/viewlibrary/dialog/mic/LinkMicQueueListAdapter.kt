/*
 * Binds each waiting user to a queue item showing an avatar and a nickname. Stealth users get a
 * fixed placeholder image and name instead of their own, while other users have their avatar
 * loaded by Glide. The isChecked flag, which the dialog sets, decides the stroke and text colours,
 * so the dialog must refresh the adapter after changing it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.res.ColorStateList
import android.graphics.Color
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.R
import com.google.android.material.imageview.ShapeableImageView
import androidx.appcompat.widget.AppCompatTextView

class LinkMicQueueListAdapter :
    BaseQuickAdapter<WaitLinkMacUserInfo, BaseViewHolder>(R.layout.item_link_mic_queue_list) {
    override fun convert(holder: BaseViewHolder, item: WaitLinkMacUserInfo) {
        holder.getView<ShapeableImageView>(R.id.iv_avatar).also {
            // isStealth is compared with true, so a null value counts as not stealth.
            if (item.isStealth == true) {
                it.setImageResource(R.mipmap.ic_mystery_man)
            } else {
                Glide.with(it).load(item.avatar).into(it)
            }
            if (item.isChecked) {
                it.strokeColor = ColorStateList.valueOf(Color.parseColor("#F959A3"))
                it.strokeWidth = 5F
            } else {
                it.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                it.strokeWidth = 5F
            }
        }
        holder.getView<AppCompatTextView>(R.id.nickname).also {
            it.text = if (item.isStealth == true) "神秘人" else item.nickname
            it.setTextColor(if (item.isChecked) Color.parseColor("#F959A3") else Color.parseColor("#333333"))
        }
    }
}
