/*
 * Describes what an upload needs from a media item: its local path, width, height and MIME type.
 */
package com.prirara.furo.mediaselector.bean

interface UploadEntity {

    /**
     * 文件path
     */
    val localMediaPath: String

    /**
     * 图片宽度
     */
    val mediaWidth: Int

    /**
     * 图片高度
     */
    val mediaHeight: Int

    /**
     * 媒体类型
     */
    val mimeType: String

}
