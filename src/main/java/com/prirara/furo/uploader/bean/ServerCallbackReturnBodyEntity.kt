package com.prirara.furo.uploader.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * OSS文件上传后，服务器返回的数据
 */
@Suppress("unused")
class ServerCallbackReturnBodyEntity : Serializable {
    // 文件名
    @SerializedName("filename")
    val filename: String? = null

    // 类型
    @SerializedName("mimeType")
    val mimeType: String? = null

    // 文件大小
    @SerializedName("size")
    val size: String? = null

    // 图片或视频请求路径
    @SerializedName("url")
    val url: String? = null
}
