package com.prirara.furo.uploader.bean

/**
 * 上传实体
 */
interface UploadEntity {
    /**
     * Path, dimensions and type of the local file to be uploaded.
     */
    val localMediaPath: String
    val mediaWidth: Int
    val mediaHeight: Int
    val mimeType: String
}
