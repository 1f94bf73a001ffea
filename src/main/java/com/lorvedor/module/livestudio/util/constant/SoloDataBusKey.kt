package com.lorvedor.module.livestudio.util.constant

/**
 *  @description : solo 连线dataBus key值
 */
object SoloDataBusKey {
    // solo 连麦允许请求
    const val MSG_SOLO_ANCHOR_ACCEPT = "msg_solo_anchor_accept"
    /**
     * This value differs from MSG_SOLO_ANCHOR_ACCEPT, so listeners on one key never receive
     * messages posted to the other.
     */
    const val MSG_SOLO_ANCHOR_ACCEPT_FOR_LIVE = "msg_solo_anchor_accept_for_live"
    // solo 连麦发起方取消
    const val MSG_SOLO_ANCHOR_CANCEL = "msg_solo_anchor_cancel"
    // solo 连麦拒绝
    const val MSG_SOLO_ANCHOR_REFUSE = "msg_solo_anchor_refuse"
    // solo 连麦心跳停止
    const val MSG_ANCHOR_HEART_BEAT_STOP = "msg_anchor_heart_beat_stop"
}
