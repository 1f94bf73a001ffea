package com.brivatix.live.watcher.bean

import android.view.Surface
import com.brivatix.live.watcher.enums.MediaPlayerPrepareStatus
import com.brivatix.live.watcher.listener.ILiveStudioPreview

/**
 * @param dataSource String
 * @property dataSource String
 * @property iLiveStudioPreview ILiveStudioPreview?
 * @property surface Surface?
 * @property isActive Boolean
 * @property mediaPlayerPrepareStatus MediaPlayerPrepareStatus
 * @property width Int
 * @property height Int
 */
class LiveStudioPlayerInfo(
    val dataSource: String
) {
    var iLiveStudioPreview: ILiveStudioPreview? = null
    var surface: Surface? = null
    var isActive: Boolean = false
    /**
     * New entries start at NONE; width and height stay 0 until set.
     */
    var mediaPlayerPrepareStatus = MediaPlayerPrepareStatus.NONE
    var width: Int = 0
    var height: Int = 0
    /**
     * Starts at 3 for each new entry.
     */
    var reloadCount = 3
}
