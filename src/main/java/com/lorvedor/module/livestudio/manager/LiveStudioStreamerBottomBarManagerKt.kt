/*
 * Holds a file-private log tag taken from LiveStudioStreamerBottomBarManager's class name.
 */
@file:JvmName("LiveStudioStreamerBottomBarManagerKt")

package com.lorvedor.module.livestudio.manager

private val TAG = LiveStudioStreamerBottomBarManager::class.java.simpleName
