/*
 * Binds beauty items into a list row. The icon, and the text colour used for the title and value,
 * both follow the item's isChecked flag. The value is shown as a percentage.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

/**
 * @describe 美形和微整形
 */
class BeautyByteDanceAdapter12 :
    BaseQuickAdapter<CustomBeautyByteDanceEntity, BaseViewHolder>(R.layout.item_beauty_byte_dance_list_12){

    override fun convert(holder: BaseViewHolder, item: CustomBeautyByteDanceEntity) {
        val iconDrawableResId = if(item.isChecked) item.checkedResId else item.normalResId
        val iconTextColor = if(item.isChecked) item.checkedTextColor else item.normalTextColor

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.apply {
            setImageResource(iconDrawableResId)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
            setTextColor(iconTextColor)
            text = item.title
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_value)?.apply {
            setTextColor(iconTextColor)
            // The value is scaled by 100 and truncated; for example 0.5 shows 50%.
            text = String.format("%s%s", (item.value * 100).toInt(), "%")
        }
    }
}
