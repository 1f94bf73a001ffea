/*
 * Maps media kinds to the uploadType code sent in STS requests.
 */
package com.prirara.furo.uploader.net.enums

/**
 * 上传时所上传文件类型
 */
enum class UploadType(val type: String) {
    IMAGE("1"),
    VIDEO("2"),
}
