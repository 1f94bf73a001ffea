/*
 * Binds each ILiveStudioWatcher to a row inflated from item_live_studio_watcher_list, starting
 * with no data.
 */
package com.lorvedor.module.livestudio.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

class LiveStudioWatcherListAdapter : BaseQuickAdapter<ILiveStudioWatcher, BaseViewHolder>(
    R.layout.item_live_studio_watcher_list,
    null
) {

    /**
     * The row's root is cast to WatcherHeadImageContainer, so the layout's root must be that type
     * or the cast throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: ILiveStudioWatcher) {
        (holder.itemView as WatcherHeadImageContainer).bindData(item)
    }

}
