/*
 * Video item that returns the video path, cover path and source as given, and always reports
 * VIDEO. Callers can therefore handle it like any other item through IScreenRecordData.
 */
package com.lorvedor.module.livestudio.util.screenshots

class VideoScreenRecordData(
    private var mVideoPath: String?,
    private var mVideoCoverPath: String?,
    private val mFromType: ScreenRecordFromType,
) : IScreenRecordData() {

    override fun getPath(): String? {
        return mVideoPath
    }

    override fun getDataType(): ScreenRecordDataType {
        return ScreenRecordDataType.VIDEO
    }

    override fun getFromType(): ScreenRecordFromType {
        return mFromType
    }

    override fun getVideoCover() = mVideoCoverPath
}
