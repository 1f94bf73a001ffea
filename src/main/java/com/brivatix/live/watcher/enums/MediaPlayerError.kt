/*
 * Player error type holding an integer media error code and message.
 */
package com.brivatix.live.watcher.enums

enum class MediaPlayerError(val mediaErrorCode: Int, val message: String)
