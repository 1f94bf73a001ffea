/*
 * Base type for a screen record item that is shared to a target. Subclasses fix the media kind and
 * source, and may supply a path and a video cover. It is Serializable, so a whole item can be
 * passed as one value.
 */
package com.lorvedor.module.livestudio.util.screenshots

import java.io.Serializable

abstract class IScreenRecordData : Serializable{
    /**
     * 数据类型
     */
    abstract fun getDataType(): ScreenRecordDataType
    /**
     * 跳转来源
     */
    abstract fun getFromType(): ScreenRecordFromType

    /**
     * 视频的封面
     */
    open fun getVideoCover(): String?{return null}

    /**
     * 图片或视频的地址
     */
    open fun getPath(): String?{return null}
}
