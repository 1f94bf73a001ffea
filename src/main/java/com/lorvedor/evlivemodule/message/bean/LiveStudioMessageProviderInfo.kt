/*
 * Describes one message-provider connection to a live room, holding the room id, the server
 * address and the port. It also keeps mutable state alongside them: the open connection handle, an
 * active flag and several string counters and ids.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName

import io.reactivex.disposables.Disposable

import java.io.Serializable

/**
 * vid is fixed at creation, while ip and port are var, so the endpoint can be changed on the same
 * instance.
 */
class LiveStudioMessageProviderInfo(
        // 直播间id
        @SerializedName("vid")
        val vid: String,
        // 后台服务器iP，需确保路由能访问到
        @SerializedName("ip")
        var ip: String,
        // 后台服务器的端口号
        @SerializedName("port")
        var port: String
) : Serializable {
        // 建立连接的事件，用作关闭连接
        @SerializedName("disposable")
        var disposable: Disposable? = null

        @SerializedName("isActive")
        var isActive: Boolean = false

        /**
         * Numeric-looking values are held as strings that start at "0" rather than null.
         */
        @SerializedName("cnt")
        var cnt = "0"

        @SerializedName("lt")
        var lt = "0"

        @SerializedName("aid")
        var aid = "0" // 主播id

        @SerializedName("cid")
        var cid = "0" // 直播间id 房间id

        @SerializedName("gid")
        var gid = "0" // 分区id

        @SerializedName("hid")
        var hid = "0" // 直播间id 房间id

}
