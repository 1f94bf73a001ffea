package com.lorvedor.module.livestudio.dialog

/**
 * Entries of the viewer's "more" panel; the comments name each feature.
 */
enum class WatcherMoreActionType {
    // 私信
    PRIVATE_LETTER,
    // 分享
    SHARE,
    // 任务中心
    TASK_CENTER,
    // 积分商城
    POINTS_MALL,
    // 清屏
    CLEAR_SCREEN,
    // 截屏
    SCREEN_CAPTURE,
    // 游戏中心
    GAME_CENTER,
    // 爵位管理
    DESIGNATION_MANAGE,
    // 成就管理
    ACHIEVEMENT_MANAGE,
    // 红包
    RED_ENVELOPE,
}
