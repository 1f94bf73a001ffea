/*
 * Binds sticker entries into a list row, copying each entry's checked flag, icon and name into the
 * row's check box, image and title views.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.brivatix.live.beauty.bean.StickerEntity

class BeautyByteDanceAdapter4 : BaseQuickAdapter<StickerEntity, BaseViewHolder>(
    R.layout.item_beauty_byte_dance_list_4,
    null
) {

    /**
     * Each view is looked up with getViewOrNull, so a row layout that lacks one of these ids just
     * skips that field.
     */
    override fun convert(holder: BaseViewHolder, item: StickerEntity) {
        holder.getViewOrNull<AppCompatCheckBox>(R.id.cb_check)?.let {
            it.isChecked = item.isChecked
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let {
            // An entry with no resId shows the platform delete icon instead.
            it.setImageResource(item.resId ?: android.R.drawable.ic_delete)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.let {
            // An entry with no stickerName shows a fixed placeholder label.
            it.text = item.stickerName ?: "未添加"
        }
    }
}
