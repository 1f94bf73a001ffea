/*
 * Holds one watcher more-action item: icon, title, type and red-dot flag.
 */
package com.lorvedor.module.livestudio.dialog

class ActionEntity(val icon: Int, val title: String, val watcherMoreActionType: WatcherMoreActionType, var isShowRedPoint: Boolean) {
}
