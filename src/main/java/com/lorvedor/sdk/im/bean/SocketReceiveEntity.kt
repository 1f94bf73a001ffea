package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 接受推送消息
 */
class SocketReceiveEntity(

    /** 消息类型 */
    @SerializedName("module")
    val module: String? = null,

    /** 私信消息内容 */
    @SerializedName("pl_message")
    val privateLetterMessage: PrivateLetterMessageEntity? = null,

    /** 系统消息 */
    @SerializedName("sys_message")
    @Deprecated("系统消息")
    val systemMessage: Any? = null,

    /** 划一划 */
    @SerializedName("slide_message")
    @Deprecated("划一划")
    val slideMessage: Any? = null,

    /** pk */
    @SerializedName("pk_start")
    @Deprecated("pk")
    val pk_start: Any? = null
) : Serializable
