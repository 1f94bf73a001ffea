/*
 * Raises the watcher's guardLevel to the call argument and the fragment's comment gt to the
 * constructor value, each only when the new value is larger.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

internal class GtUpdater(private val fragment: LiveStudioFragment, private val value: Int) :
    (Int, ILiveStudioWatcher) -> Unit {
    override fun invoke(value1: Int, it: ILiveStudioWatcher) {
        // Equal or smaller values leave guardLevel as it is, so 3 stays 3 when value1 is 2.
        if (value1 > it.guardLevel) {
            it.guardLevel = value1
        }
        if (fragment.liveStudioCommentInfo != null &&
            value > (fragment.liveStudioCommentInfo?.gt ?: 0)
        ) {
            fragment.liveStudioCommentInfo?.gt = value
        }
    }
}
