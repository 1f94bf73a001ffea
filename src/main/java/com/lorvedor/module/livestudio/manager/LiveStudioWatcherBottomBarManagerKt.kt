/*
 * Holds a file-private log tag taken from LiveStudioWatcherBottomBarManager's class name.
 */
@file:JvmName("LiveStudioWatcherBottomBarManagerKt")

package com.lorvedor.module.livestudio.manager

private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName
