/*
 * Holds one selected media file's local path, pixel size, MIME type and duration, and exposes
 * width and height through the UploadEntity properties.
 */
package com.prirara.furo.mediaselector.bean

class MediaInfo(override var localMediaPath: String
                , private val with: Int
                , private val height: Int
                , override val mimeType: String
                , val duration: Long = 0) : UploadEntity {

    override val mediaWidth: Int
        get() = with

    override val mediaHeight: Int
        get() = height
}
