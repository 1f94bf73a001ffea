/*
 * Lambda that raises a watcher's guardLevel to level when higher; an equal or lower level changes
 * nothing.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

private val IniUIManagerGuardLevelUpdater = { level: Int, it: ILiveStudioWatcher ->
    if (level > it.guardLevel) {
        it.guardLevel = level
    }
}
