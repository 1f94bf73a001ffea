/*
 * Maps a MIME type to an upload category, defaulting to image when none is given.
 */
package com.prirara.furo.uploader.util

import com.prirara.furo.uploader.net.enums.UploadType

internal object MediaUtils {

    /**
     * 获取上传类型
     *
     * @param mimeType String? 媒资mimeType
     * @return UploadType 上传的文件类型（默认为image）
     */
    @JvmStatic
    fun getUploadType(mimeType: String?): UploadType {
        return if (mimeType == null) {
            UploadType.IMAGE
        } else {
            // Any non-image type counts as video, e.g. "application/pdf" yields VIDEO.
            if (mimeType.startsWith("image")) UploadType.IMAGE else UploadType.VIDEO
        }
    }
}
