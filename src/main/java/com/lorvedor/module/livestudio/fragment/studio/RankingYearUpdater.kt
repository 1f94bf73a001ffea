/*
 * Stores the yearly ranking value on the watcher, then replaces it with what the fragment's
 * setTop3Index returns for it.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

internal class RankingYearUpdater(private val fragment: LiveStudioFragment) :
    (Int, ILiveStudioWatcher) -> Unit {
    override fun invoke(value: Int, it: ILiveStudioWatcher) {
        it.rankingListForYear = value
        it.rankingListForYear = fragment.setTop3Index(it.rankingListForYear)
    }
}
