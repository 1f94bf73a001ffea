/*
 * Prepare states of a media player, including a failure state.
 */
package com.brivatix.live.watcher.enums

enum class MediaPlayerPrepareStatus {
    NONE,
    PREPARING,
    PREPARED,
    /**
     * 错误
     */
    ERROR
}
