/*
 * Lambda that sets both guardLevel and agt to level when level exceeds guardLevel; agt is never
 * compared on its own.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

private val IniUIManagerGuardAgtUpdater = { level: Int, it: ILiveStudioWatcher ->
    if (level > it.guardLevel) {
        it.guardLevel = level
        it.agt = level
    }
}
