package com.lorvedor.evlivemodule.manager

/**
 * 主播（推流）在直播间的状态
 */
enum class PusherStat {
    /**
     * 未开播
     */
    NONE,
    /**
     * 直播中
     */
    LIVE,
    /**
     * 连麦中
     */
    MIC,
    /**
     * PK中
     */
    PK
}
