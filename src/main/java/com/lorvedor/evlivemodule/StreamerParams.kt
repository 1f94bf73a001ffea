/*
 * A Serializable holder of the four values needed to start the streamer; toString prints all four.
 */
package com.lorvedor.evlivemodule

import java.io.Serializable

/**
 * 推流器启动所需参数
 * */
data class StreamerParams(
    val vid: String,
    val pushUrl: String,
    val ip: String,
    val port: String,
) : Serializable {
    override fun toString(): String {
        return "StreamerParams(vid='$vid', pushUrl='$pushUrl', ip='$ip', port='$port')"
    }
}
