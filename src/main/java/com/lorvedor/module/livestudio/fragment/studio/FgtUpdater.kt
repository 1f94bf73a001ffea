/*
 * Raises the watcher's fgtTarget to the call argument and the fragment's comment fgt to the
 * constructor value, each only when the new value is larger.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

internal class FgtUpdater(private val fragment: LiveStudioFragment, private val value: Int) :
    (Int, ILiveStudioWatcher) -> Unit {
    override fun invoke(value1: Int, it: ILiveStudioWatcher) {
        if (value1 > it.fgtTarget) {
            it.fgtTarget = value1
        }
        // A null fgt counts as 0, so any positive value is stored.
        if (fragment.liveStudioCommentInfo != null &&
            value > (fragment.liveStudioCommentInfo?.fgt ?: 0)
        ) {
            fragment.liveStudioCommentInfo?.fgt = value
        }
    }
}
