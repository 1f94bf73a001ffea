/*
 * Describes one file to download: its module, owner id, handling type and source URL.
 */
package com.brivatix.resources.download.bean

class PrepareDownloadFile(
    /** 模块的类型，如：礼物动画、用户自定义图片等 */
    val moduleType: ModuleType,
    /** 唯一id，如果是礼物就是giftId */
    val id: Int,
    /** 文件的类型，可以直接删除和解压之类的 */
    val type: PrepareDownloadFileType,
    /** 下载地址 */
    val url: String
)
