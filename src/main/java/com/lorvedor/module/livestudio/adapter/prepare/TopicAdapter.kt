package com.lorvedor.module.livestudio.adapter.prepare

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

/**
 * Suggested live titles on the prepare page, one text per row.
 */
class TopicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_title, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
