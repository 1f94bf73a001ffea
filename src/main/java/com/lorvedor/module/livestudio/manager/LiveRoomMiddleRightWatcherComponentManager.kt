package com.lorvedor.module.livestudio.manager

/**
 * The tag text is LiveStudioWatcherBottomBarManager's simple class name.
 */
private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName
