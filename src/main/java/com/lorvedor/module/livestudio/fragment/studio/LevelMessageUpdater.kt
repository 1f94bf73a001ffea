/*
 * Raises the watcher's level but never lowers it: a level of 5 over 3 sets 5, while 2 over 3 keeps
 * 3.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

val LevelMessageUpdater: (Int, ILiveStudioWatcher) -> Unit = { level, data ->
    if (level > data.level) {
        data.level = level
    }
}
