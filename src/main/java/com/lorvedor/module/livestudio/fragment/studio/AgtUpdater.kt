/*
 * Raises levels only upward: the watcher's guardLevel and agt from the call argument, and the
 * fragment's comment agt from the constructor value.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

internal class AgtUpdater(private val fragment: LiveStudioFragment, private val value: Int) :
    (Int, ILiveStudioWatcher) -> Unit {
    override fun invoke(value1: Int, it: ILiveStudioWatcher) {
        // agt is set whenever guardLevel rises: with guardLevel 2, a value1 of 3 sets both to 3.
        if (value1 > it.guardLevel) {
            it.guardLevel = value1
            it.agt = value1
        }
        if (fragment.liveStudioCommentInfo != null &&
            value > (fragment.liveStudioCommentInfo?.agt ?: 0)
        ) {
            fragment.liveStudioCommentInfo?.agt = value
        }
    }
}
