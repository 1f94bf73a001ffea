/*
 * Holds the module-internal log tag, the simple class name of LiveStudioBottomBar.
 */
@file:JvmName("LiveStudioBottomBarKt")

package com.lorvedor.sdk.viewlibrary.view.studio

internal val TAG = LiveStudioBottomBar::class.java.simpleName
