/*
 * Gson fills each field from the JSON key in its SerializedName. When a key is absent, endPoint
 * keeps "" and the other fields stay null.
 */
package com.prirara.furo.uploader.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上传地址和模块配置：上传到 endPoint 上 bucketName 桶的 uploadDir + fileName，完成后 OSS 回调 callbackUrl
 */
class OSSOption : Serializable {
    @SerializedName("endPoint")
    var endPoint: String = ""

    @SerializedName("bucketName")
    var bucketName: String? = null

    @SerializedName("uploadDir")
    var uploadDir: String? = null

    @SerializedName("fileName")
    var fileName: String? = null

    @SerializedName("callbackUrl")
    var callbackUrl: String? = null
}
