/*
 * A shared base for single-layout lists, open for subclasses such as CashInAdapter. It turns on
 * headerWithEmptyEnable, adds clear(), and gives convert an empty body.
 */
package com.talteren.bridge.adapter.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MyBaseQuickAdapter<T, K : BaseViewHolder>(layoutResId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, K>(layoutResId,  data) {

    init {
        headerWithEmptyEnable = true
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Subclasses that override this may call super, because the body does nothing.
     */
    override fun convert(holder: K, item: T) {

    }
}
