/*
 * Declares the callbacks a PK view implements: setup with a PKViewAction and mode, switching
 * between single and double PK, and finishing.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

interface ILiveStudioPKViewSwitchMode {

    /**
     * 初始化PK模式
     */
    fun initPKMode(pkViewAction: PKViewAction, pkMode: Int)

    /**
     * 切换单人PK
     */
    fun onSwitchSinglePkMode()

    /**
     * 切换双人PK
     */
    fun onSwitchDoublePkMode()

    /**
     * pk 结束
     */
    fun onPKFinish()
}
