/*
 * Lambda that sets a watcher's level to the given value only when it is higher, so it never lowers
 * the level.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

/**
 * 等级
 */
private val StudioLevelMessageUpdater = { it: Int, watcher: ILiveStudioWatcher ->
    if (it > watcher.level) {
        watcher.level = it
    }
}
