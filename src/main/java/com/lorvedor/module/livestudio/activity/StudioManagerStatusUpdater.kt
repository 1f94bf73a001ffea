package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher

/**
 * 是否是管理员
 */
private val StudioManagerStatusUpdater = { it: Int, watcher: ILiveStudioWatcher ->
    val adminStatus = it
    watcher.managerStatus = adminStatus
}
