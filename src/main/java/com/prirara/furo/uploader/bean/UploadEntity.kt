/*
 * Describes a local media file to upload: its path, width, height and MIME type.
 */
package com.prirara.furo.uploader.bean

/**
 * 上传实体
 */
interface UploadEntity {
    fun getLocalMediaPath(): String
    fun getMediaWidth(): Int
    fun getMediaHeight(): Int
    fun getMimeType(): String
}
