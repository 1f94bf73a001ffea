package com.lorvedor.module.livestudio.dialog

/**
 * 主播端具体操作列表
 */
class AnchorActionEntity(
    val iconRes: Int,
    val title: String,
    val anchorMoreActionType: AnchorMoreActionType,
    val isSwitchable: Boolean = false, // 是否可切换
    var isChecked: Boolean = false,
    var isShowRedPoint: Boolean = false // 是否显示红点
) {


}
