/*
 * Converts media picked through the PictureSelector library's LocalMedia entities into the
 * module's own MediaInfo beans. The list function passes each entry in order through the
 * single-item function, so each item's fields are logged before it is converted. The object holds
 * no state beyond the log tag, and both functions are internal to the module.
 */
package com.prirara.furo.mediaselector

import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.prirara.furo.mediaselector.bean.MediaInfo

object DataTransfer {

    /**
     * Shared by every log call here, so filtering logcat by this tag shows the full dump for each
     * item.
     */
    private const val TAG = "MediaSelectorLog"

    /**
     * Builds a MediaInfo from five fields of the entity and substitutes defaults where the path or
     * mime type is null.
     */
    internal fun localMedia2MediaInfo(localMedia: LocalMedia): MediaInfo {

        // Each conversion writes 28 info-level lines, so converting a list of 3 items produces 84
        // log lines.
        Log.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Log.i(TAG, "┃ localMedia.id = ${localMedia.id}")
        Log.i(TAG, "┃ localMedia.path = ${localMedia.path}")
        Log.i(TAG, "┃ localMedia.realPath = ${localMedia.realPath}")
        Log.i(TAG, "┃ localMedia.originalPath = ${localMedia.originalPath}")
        Log.i(TAG, "┃ localMedia.compressPath = ${localMedia.compressPath}")
        Log.i(TAG, "┃ localMedia.cutPath = ${localMedia.cutPath}")
        Log.i(TAG, "┃ localMedia.androidQToPath = ${localMedia.androidQToPath}")
        Log.i(TAG, "┃ localMedia.duration = ${localMedia.duration}")
        Log.i(TAG, "┃ localMedia.isChecked = ${localMedia.isChecked}")
        Log.i(TAG, "┃ localMedia.isCut = ${localMedia.isCut}")
        Log.i(TAG, "┃ localMedia.position = ${localMedia.position}")
        Log.i(TAG, "┃ localMedia.num = ${localMedia.num}")
        Log.i(TAG, "┃ localMedia.mimeType = ${localMedia.mimeType}")
        Log.i(TAG, "┃ localMedia.chooseModel = ${localMedia.chooseModel}")
        Log.i(TAG, "┃ localMedia.isCompressed = ${localMedia.isCompressed}")
        Log.i(TAG, "┃ localMedia.width = ${localMedia.width}")
        Log.i(TAG, "┃ localMedia.height = ${localMedia.height}")
        Log.i(TAG, "┃ localMedia.size = ${localMedia.size}")
        Log.i(TAG, "┃ localMedia.isOriginal = ${localMedia.isOriginal}")
        Log.i(TAG, "┃ localMedia.fileName = ${localMedia.fileName}")
        Log.i(TAG, "┃ localMedia.parentFolderName = ${localMedia.parentFolderName}")
        Log.i(TAG, "┃ localMedia.orientation = ${localMedia.orientation}")
        Log.i(TAG, "┃ localMedia.loadLongImageStatus = ${localMedia.loadLongImageStatus}")
        Log.i(TAG, "┃ localMedia.isLongImage = ${localMedia.isLongImage}")
        Log.i(TAG, "┃ localMedia.bucketId = ${localMedia.bucketId}")
        Log.i(TAG, "┃ localMedia.isMaxSelectEnabledMask = ${localMedia.isMaxSelectEnabledMask}")
        Log.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // A non-null androidQToPath takes precedence over path. If both are null the result is an
        // empty string rather than an exception, so callers must handle a blank path.
        val path = localMedia.androidQToPath ?: localMedia.path ?: ""
        val width = localMedia.width
        val height = localMedia.height
        // A null mime type falls back to "image/jpeg", so an entity of unknown type is treated as
        // an image downstream. Width, height and duration are copied unchanged.
        val mimeType = localMedia.mimeType ?: "image/jpeg"
        val duration = localMedia.duration
        // The arguments are positional, so their order must match the MediaInfo constructor.
        return MediaInfo(path, width, height, mimeType, duration)
    }


    /**
     * A null input list yields an empty list, never null. The output is a new list of the same
     * size and order as the input.
     */
    internal fun localMediaList2MediaInfoList(localMediaList: MutableList<LocalMedia>?): ArrayList<MediaInfo> {
        val mediaInfoList = ArrayList<MediaInfo>()
        localMediaList?.forEach {
            mediaInfoList.add(localMedia2MediaInfo(it))
        }
        return mediaInfoList
    }

}
