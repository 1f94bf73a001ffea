/*
 * Contract for switching a screen into and out of full-screen mode.
 */
package com.lorvedor.module.livestudio.interfaces

interface IFullScreen {
    /**
     * 进入全屏
     */
    fun enterFullScreenMode()

    /**
     * 退出全屏
     */
    fun quitFullScreenMode()
}
