package com.brivatix.resources.download.bean

/**
 * Tells the downloader how to treat a fetched file, for example unzipping ZIP.
 */
enum class PrepareDownloadFileType {
    /** zip文件 */
    ZIP,
    /** 普通文件 */
    FILE,
    /** 音频文件 */
    AUDIO
}
