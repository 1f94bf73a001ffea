package com.lorvedor.evlivemodule.net.model

/**
 * Values posted to MicModel.micStatus through updateMicStatus.
 */
enum class MicStatus {
    // 没有
    NONE,

    // 正在连麦中
    MIC_CONNECTING,

    // 连麦已连接
    MIC_CONNECTED
}
