package com.lorvedor.sdk.viewlibrary.dialog.mic

/** 监听申请连麦列表点击
 */
interface OnLinkMicListener {
    /**
     * 是否申请连麦
     */
    fun onApplyUserLinkMic(waitLinkMacUserInfo: WaitLinkMacUserInfo?)
}
