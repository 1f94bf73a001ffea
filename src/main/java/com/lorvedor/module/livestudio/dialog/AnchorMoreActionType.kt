package com.lorvedor.module.livestudio.dialog

/**
 * 主播端更多操作的类型
 */
enum class AnchorMoreActionType {
    // 美容
    BEAUTY_CONSOLE,
    // 麦克开关
    MIC_SWITCH,
    // 闪光灯开关
    FLASHLIGHT_SWITCH,
    // 切换镜头开关
    CAMERA_SWITCH,
    // 分享
    SHARE,
    // 礼物动画开关
    GIFT_ANIMATION_SWITCH,
    // 私信
    PRIVATE_LETTER,
    // 仓库
    WAREHOUSE,
    // 录屏
    SCREEN_CAPTURE,
    // 游戏中心
    GAME_CENTER,
    // 操作限权开关
    PERMISSION_SWITCH,
    // 更新价格
    UPDATE_PRICE,
    // 主播获取权限开关
    PERMISSION_OPEN,
    // 抢座
    GRAB_SEAT,
}
