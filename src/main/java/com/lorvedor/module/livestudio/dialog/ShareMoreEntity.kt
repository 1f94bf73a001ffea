package com.lorvedor.module.livestudio.dialog

import androidx.annotation.DrawableRes

/**
 * 底部弹窗更多操作列表项
 */
class ShareMoreEntity(
    @DrawableRes val iconRes: Int,
    val title: String,
    val anchorMoreActionType: ShareMoreType,
    val isSwitchable: Boolean = false,
    var isChecked: Boolean = false,
    var isShowRedPoint: Boolean = false
) {
}
