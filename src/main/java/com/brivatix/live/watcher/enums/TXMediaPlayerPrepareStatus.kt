/*
 * Two prepare states: not yet prepared, or prepared.
 */
package com.brivatix.live.watcher.enums

enum class TXMediaPlayerPrepareStatus {
    NONE,
    PREPARED
}
