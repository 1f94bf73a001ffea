/*
 * Stores the all-time ranking value on the watcher, then replaces it with what the fragment's
 * setTop3Index returns for it.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

internal class RankingAllUpdater(private val fragment: LiveStudioFragment) :
    (Int, ILiveStudioWatcher) -> Unit {
    override fun invoke(value: Int, it: ILiveStudioWatcher) {
        it.rankingListForAll = value
        it.rankingListForAll = fragment.setTop3Index(it.rankingListForAll)
    }
}
