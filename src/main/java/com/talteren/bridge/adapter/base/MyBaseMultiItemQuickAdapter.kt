/*
 * A shared base for multi-type lists that turns on headerWithEmptyEnable, so headers stay visible
 * while the empty view shows. It adds clear() and an empty default convert.
 */
package com.talteren.bridge.adapter.base

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyBaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T, K>(data) {

    init {
        headerWithEmptyEnable = true
    }

    /**
     * Empties the backing list in place and refreshes the whole list.
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: K, item: T) {
    }

}
