/*
 * Holds the room id, server IP and port that a message sender needs, with the id fixed and the
 * address fields changeable.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveStudioMessageSenderInfo (
        // 直播间id
        @SerializedName("vid")
        val vid: String,
        // 后台服务器iP，需确保路由能访问到
        @SerializedName("ip")
        var ip: String,
        // 后台服务器的端口号
        @SerializedName("port")
        var port: String
): Serializable
