/*
 * Declares how a floating window is started from a WatcherManager.
 */
package com.lorvedor.module.livestudio.window.interfaces

import com.lorvedor.evlivemodule.manager.WatcherManager

/**
 * 浮动窗口的的启动
 */
interface IFloatingWindow {

    fun startFloatingWindow(watcherManager: WatcherManager)
}
