package com.lorvedor.module.livestudio.dialog

/**
 * 主播端具体操作列表
 */
class AnchorActionEntity(
    val icon: Int,
    val title: String,
    val anchorMoreActionType: AnchorMoreActionType,
    val isSwitchable: Boolean, // 是否可切换
    var isChecked: Boolean,
    var isShowRedPoint: Boolean // 是否显示红点
) {


}
