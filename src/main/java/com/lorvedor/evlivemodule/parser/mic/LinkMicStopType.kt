package com.lorvedor.evlivemodule.parser.mic

/**
 * Ways a link-mic session can end; MicStopEntity maps its numeric stop type onto these.
 */
enum class LinkMicStopType(type:Int) {
    /**
     * 主播结束连麦
     */
    STOP_BY_ANCHOR(2),

    /**
     * 连麦者结束连麦
     */
    STOP_BY_ASSIST(1),

    /**
     * 异常结束
     */
    STOP_BY_EXCEPTION(0)

}
