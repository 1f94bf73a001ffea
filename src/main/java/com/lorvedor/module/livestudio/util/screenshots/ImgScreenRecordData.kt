/*
 * Image item that returns the given path and source, always reports IMAGE, and keeps the base null
 * video cover.
 */
package com.lorvedor.module.livestudio.util.screenshots

class ImgScreenRecordData(private var imaPath:String?,private var fromType : ScreenRecordFromType): IScreenRecordData() {
    override fun getPath(): String? {
        return imaPath
    }

    override fun getDataType(): ScreenRecordDataType {
        return ScreenRecordDataType.IMAGE
    }

    override fun getFromType(): ScreenRecordFromType {
        return fromType
    }

}
