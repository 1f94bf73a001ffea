package com.lorvedor.sdk.viewlibrary.dialog.mic

/**
 * 监听申请或者取消连麦点击
 *
 */
interface OnLinkMicWatcherClickListener {
    /**
     * 申请连麦
     */
    fun onApplyLinkMic()

    /**
     * 取消申请连麦
     */
    fun onCancelApplyLinkMic()
}
