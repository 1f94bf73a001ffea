/*
 * Defines the shared log tag used by the player view's logging.
 */
@file:JvmName("EVMediaPlayerViewKt")

package com.brivatix.live.watcher.view

internal val TAG: String = EVMediaPlayerView::class.java.simpleName
