/*
 * Callback that receives the watcher action type that was clicked.
 */
package com.lorvedor.module.livestudio.dialog

interface IWatcherMoreActionClickListener {
    fun onWatcherMoreActionClick(watcherMoreActionType: WatcherMoreActionType)
}
