/*
 * Binds filter entities into a list row. The icon follows isChecked, and the text colour switches
 * between the shared defaults from BaseBeautyByteDanceFragment. Each row shows the filter name and
 * its intensity as a percentage.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.brivatix.live.beauty.bean.FilterEntity

/**
 * @describe 滤镜
 */
class BeautyByteDanceAdapter3 :
    BaseQuickAdapter<FilterEntity, BaseViewHolder>(R.layout.item_beauty_byte_dance_list_3){

    override fun convert(holder: BaseViewHolder, item: FilterEntity) {
        val iconTextColor = if(item.isChecked) BaseBeautyByteDanceFragment.DEFAULT_CHECKED_TEXT_COLOR else BaseBeautyByteDanceFragment.DEFAULT_NORMAL_TEXT_COLOR
        val iconDrawableResId = if(item.isChecked) item.checkedResId else item.normalResId

        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.apply {
            setImageResource(iconDrawableResId)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.apply {
            setTextColor(iconTextColor)
            // A null filterName shows the placeholder text instead.
            text = item.filterName?:"未添加"
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_value)?.apply {
            setTextColor(iconTextColor)
            // Intensity is scaled by 100 and truncated; for example 0.8 shows 80%.
            text = String.format("%s%s", (item.filterIntensity * 100).toInt(), "%")
        }
    }
}
