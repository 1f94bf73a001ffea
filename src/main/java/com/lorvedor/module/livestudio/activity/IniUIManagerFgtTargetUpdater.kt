/*
 * Lambda that sets a watcher's fgtTarget to level only if level is higher, so it is never lowered.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

private val IniUIManagerFgtTargetUpdater = { level: Int, it: ILiveStudioWatcher ->
    if (level > it.fgtTarget) {
        it.fgtTarget = level
    }
}
