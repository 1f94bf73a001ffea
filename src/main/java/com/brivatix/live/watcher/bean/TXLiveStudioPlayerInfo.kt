/*
 * Holds the state for one deprecated player entry: the fixed data source, player and listener,
 * plus a mutable preview, a progress listener, a prepare status starting at NONE, and a size
 * starting at 0 by 0.
 */
package com.brivatix.live.watcher.bean

import com.brivatix.live.watcher.enums.TXMediaPlayerPrepareStatus
import com.brivatix.live.watcher.listener.IMediaPlayerListener
import com.brivatix.live.watcher.listener.IPlayProgressListener
import com.brivatix.live.watcher.listener.ITXLiveStudioPreview
import com.tencent.rtmp.TXLivePlayer

@Deprecated("")
class TXLiveStudioPlayerInfo(
    val dataSource: String,
    val txLivePlayer: TXLivePlayer,
    val iMediaPlayerListener: IMediaPlayerListener
) {
    var iTXLiveStudioPreview: ITXLiveStudioPreview? = null
    var iPlayProgressListener: IPlayProgressListener? = null
    var mediaPlayerPrepareStatus = TXMediaPlayerPrepareStatus.NONE
    var width: Int = 0
    var height: Int = 0
}
