/*
 * Copies the status onto the watcher's managerStatus without any check, overwriting the earlier
 * value.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

val ManagerStatusUpdater: (Int, ILiveStudioWatcher) -> Unit = { status, data ->
    data.managerStatus = status
}
