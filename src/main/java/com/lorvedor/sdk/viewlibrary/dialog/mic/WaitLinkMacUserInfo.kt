package com.lorvedor.sdk.viewlibrary.dialog.mic

/**
 * 申请连麦的用户信息
 *
 */
class WaitLinkMacUserInfo (
    val name: String?,
    val nickname: String?,
    val avatar: String?,
    val isStealth: Boolean?,
    var isChecked:Boolean = false
)
