/*
 * Wraps the PictureSelector library in one object whose entry points open a gallery or camera
 * picker for images, videos or both, then turn the picked LocalMedia items into MediaInfo. Each
 * entry point gets a model with shared settings from getBasePictureSelectionModel, adds its own
 * options in an apply block, and calls forResult with a listener whose onResult converts through
 * DataTransfer. The multi-image entry points hand the caller the whole converted list. The
 * single-media ones pass only the first item and skip the callback when the result is null or
 * empty. Only selectImage reports a cancel, by passing null, while getRealPathFromUri separately
 * resolves a content URI string to a file path through the content resolver.
 */
package com.prirara.furo.mediaselector

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prirara.furo.mediaselector.bean.MediaInfo

/**
 * Holds no state: each call builds a fresh selection model, so separate calls share only the fixed
 * configuration written in the code.
 */
object MediaSelector {
    /**
     * 选择器的打开模式
     */
    enum class SelectorOpenMode {
        /**
         * GALLERY leads to openGallery and CAMERA to openCamera in getBasePictureSelectionModel.
         */
        GALLERY, CAMERA
    }

    /**
     * 创建选择器的基本模型,基于此模型可以选择图片、视频
     */
    private fun getBasePictureSelectionModel(
        activity: Activity,
        selectorOpenMode: SelectorOpenMode,
        chooseMode: Int
    ): PictureSelectionModel {
        // The when is an expression over the enum, so adding a SelectorOpenMode constant stops
        // this from compiling until a branch is added for it.
        val pictureSelectionModel = PictureSelector.create(activity).let {
            when (selectorOpenMode) {
                SelectorOpenMode.GALLERY -> it.openGallery(chooseMode)
                SelectorOpenMode.CAMERA -> it.openCamera(chooseMode)
            }
        }
        // A new engine is requested on every call and attached to the model below.
        val glideEngine = GlideEngine.createGlideEngine()
        // The model returned here has not opened anything yet. The caller must add its options and
        // call forResult to launch the picker.
        return pictureSelectionModel
            .imageEngine(glideEngine)//引入 GlideImageEngine
            .isWeChatStyle(true)//微信风格样式
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//强制竖屏模式
            .isAndroidQTransform(true)
            .imageSpanCount(4)//每行展示的图片数量
            .isMaxSelectEnabledMask(true)
            .isAutomaticTitleRecyclerTop(true)
    }

    /**
     * 打开相册选择图片，不可裁剪，可选择一张或多张图片
     * [activity]
     * [maxSelectNum] 选择图片的个数，设置值小于等于1时即是单选
     * [listener] 选中的图片集合回调函数，返回null表示取消选择或者解析多媒体信息失败
     */
    fun selectImage(
        activity: Activity,
        maxSelectNum: Int = 1,
        isCamera: Boolean = false,
        isSupportPreview: Boolean = false,
        listener: (ArrayList<MediaInfo>?) -> Unit
    ) {
        //单选和多选。1 单选, 2 多选;
        val chooseType = if (1 >= maxSelectNum) 1 else 2
        // chooseType maps maxSelectNum to the library's selection mode. For example, 0, 1 or -2
        // each give 1 (single), while 3 gives 2 (multiple).
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.GALLERY,
            PictureMimeType.ofImage()
        ).apply {
            // The count is passed only in multiple mode, so values of 1 or less, such as 0 or -2,
            // never reach maxSelectNum.
            if (chooseType == 2) {
                //最大选择个数
                maxSelectNum(maxSelectNum)
            }
            //可以选择的图片个数
            selectionMode(chooseType)
            //可以预览图片
            isPreviewImage(isSupportPreview)
            //点击了预览才可以确定
            isSingleDirectReturn(!isSupportPreview)
            //显示拍照按钮
            isCamera(isCamera)
            //是否显示压缩
            isCompress(true)
            //是否显示裁剪
            isEnableCrop(false)
            //图片大小大于多少进行压缩
            minimumCompressSize(100)
            //异步或同步处理finish
            synOrAsy(false)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // The listener takes a nullable list, so whatever localMediaList2MediaInfoList
                // returns, null included, is forwarded unchanged.
                listener.invoke(DataTransfer.localMediaList2MediaInfoList(result))
            }

            override fun onCancel() {
                // A cancel reaches the caller as null, the same value the listener type allows for
                // a result, so the value alone does not tell a cancel from a null conversion.
                listener.invoke(null)
            }
        })
    }

    /**
     * 打开相册选择图片，且可以剪切；可选择一张或多张图片；
     * [activity]
     * [maxSelectNum] 选择图片的个数，设置值小于等于1时即是单选
     * [isCamera] 是否使用相机拍照功能
     * [isSupportPreview] 是否支持预览功能，如果是多选那么这个预览带有确定功能，如果是单选的话则没有确定功能
     * [xRatio] 图片裁剪时的x轴比例
     * [yRatio] 图片裁剪时的y轴比例
     * [listener] 选中的图片集合回调函数
     */
    fun selectImageWithAspectRatio(
        activity: Activity,
        maxSelectNum: Int = 1,
        isCamera: Boolean = false,
        isSupportPreview: Boolean = false,
        xRatio: Int = 1,
        yRatio: Int = 1,
        listener: (ArrayList<MediaInfo>) -> Unit
    ) {
        //单选和多选。1 单选, 2 多选;
        val chooseType = if (1 >= maxSelectNum) 1 else 2
        // Uses the same mode mapping as selectImage but turns on cropping with a fixed ratio. For
        // example, xRatio 16 with yRatio 9 requests a 16:9 crop frame.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.GALLERY,
            PictureMimeType.ofImage()
        ).apply {
            if (chooseType == 2) {
                //最大选择个数
                maxSelectNum(maxSelectNum)
            }
            //可以选择的图片个数
            selectionMode(chooseType)
            //可以预览图片
            isPreviewImage(isSupportPreview)
            //点击了预览才可以确定
            isSingleDirectReturn(!isSupportPreview)
            //显示拍照按钮
            isCamera(isCamera)
            //是否显示压缩
            isCompress(true)
            //是否显示裁剪
            isEnableCrop(true)
            //裁剪比例
            withAspectRatio(xRatio, yRatio)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // The converted list is passed on whole, with no check of its size.
                listener.invoke(DataTransfer.localMediaList2MediaInfoList(result))
            }

            // The body is empty, so this listener runs only when a result arrives and never on a
            // cancel.
            override fun onCancel() {
            }
        })
    }

    /**
     * 打开相册选择图片,可以拍照,可以预览,可以剪切;可以选择一张或多张图片;
     * [activity]
     * [maxSelectNum] 选择图片的个数，设置值小于等于1时即是单选
     * [isCamera] 是否使用相机拍照功能
     * [isSupportPreview] 是否支持预览功能，如果是多选那么这个预览带有确定功能，如果是单选的话则没有确定功能
     * [listener] 选中的图片集合回调函数
     */
    fun selectImageWithCrop(
        activity: Activity,
        maxSelectNum: Int = 1,
        isCamera: Boolean = false,
        isSupportPreview: Boolean = false,
        listener: (ArrayList<MediaInfo>) -> Unit
    ) {
        //单选和多选。1 单选, 2 多选;
        val chooseType = if (1 >= maxSelectNum) 1 else 2
        // Differs from selectImageWithAspectRatio only in using freeStyleCropEnabled in place of a
        // fixed withAspectRatio.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.GALLERY,
            PictureMimeType.ofImage()
        ).apply {
            if (chooseType == 2) {
                //最大选择个数
                maxSelectNum(maxSelectNum)
            }
            //可以选择的图片个数
            selectionMode(chooseType)
            //可以预览图片
            isPreviewImage(isSupportPreview)
            //点击了预览才可以确定
            isSingleDirectReturn(!isSupportPreview)
            //显示拍照按钮
            isCamera(isCamera)
            //是否显示压缩
            isCompress(true)
            //是否显示裁剪
            isEnableCrop(true)
            //使用自由裁剪
            freeStyleCropEnabled(true)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                listener.invoke(DataTransfer.localMediaList2MediaInfoList(result))
            }

            override fun onCancel() {}
        })
    }

    /**
     * 打开相机拍摄图片，不可裁剪，只可选择一张图片
     * [activity]
     * [listener] 选中的图片回调函数
     */
    fun takeSingleImage(
        activity: Activity,
        listener: (MediaInfo) -> Unit
    ) {
        // Opens the camera directly, so no selection mode or count is set. Compression uses the
        // same 100 threshold and synOrAsy(false) as selectImage.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.CAMERA,
            PictureMimeType.ofImage()
        ).apply {
            //是否显示裁剪
            isEnableCrop(false)
            //是否显示压缩
            isCompress(true)
            //图片大小大于多少进行压缩
            minimumCompressSize(100)
            //异步或同步处理finish
            synOrAsy(false)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // Only the first item is used. A null or empty result skips the listener, so the
                // caller hears nothing in that case.
                result?.firstOrNull()?.also {
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * 打开相机拍摄图片，按比例裁剪，只可选择一张图片
     * [activity]
     * [xRatio] 图片裁剪时的x轴比例
     * [yRatio] 图片裁剪时的y轴比例
     * [listener] 选中的图片回调函数
     */
    fun takeSingleImageWithAspectRatio(
        activity: Activity,
        xRatio: Int = 1,
        yRatio: Int = 1,
        listener: (MediaInfo) -> Unit
    ) {
        // Camera capture followed by a fixed-ratio crop. Unlike takeSingleImage, it sets neither
        // minimumCompressSize nor synOrAsy.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.CAMERA,
            PictureMimeType.ofImage()
        ).apply {
            //是否显示裁剪
            isEnableCrop(true)
            //裁剪比例
            withAspectRatio(xRatio, yRatio)
            //是否显示压缩
            isCompress(true)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                result?.firstOrNull()?.also {
                    // As in the other single-item entry points, a null or empty result never
                    // reaches the listener.
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })

    }

    /**
     * 打开相机拍摄图片，可自由裁剪，且只可选择一张图片
     * [activity]
     * [listener] 选中的图片回调函数
     */
    fun takeSingleImageWithCrop(
        activity: Activity,
        listener: (MediaInfo) -> Unit
    ) {
        // Camera capture followed by a free-form crop, with compression on.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.CAMERA,
            PictureMimeType.ofImage()
        ).apply {
            //是否显示裁剪
            isEnableCrop(true)
            //使用自由裁剪
            freeStyleCropEnabled(true)
            //是否显示压缩
            isCompress(true)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                result?.firstOrNull()?.also {
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })

    }

    /**
     * 打开相册选择视频，且仅可选择一个视频
     * [activity]
     * [videoMinSecond] 可选视频的最小时长,单位秒
     * [videoMaxSecond] 可选视频的最大时长，单位秒
     * [isCamera] 是否使用相机功能
     * [isSupportPreview] 是否支持预览
     * [listener] 选中的视频回调函数
     */
    fun selectVideo(
        activity: Activity,
        videoMinSecond: Int = 5,
        videoMaxSecond: Int = 15,
        isCamera: Boolean = false,
        isSupportPreview: Boolean = false,
        listener: (MediaInfo) -> Unit
    ) {
        // selectionMode(1) forces a single choice. The kdoc gives the duration limits in seconds,
        // defaulting to 5 and 15.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.GALLERY,
            PictureMimeType.ofVideo()
        ).apply {
            //单选
            selectionMode(1)
            //点击了预览才可以确定
            isSingleDirectReturn(!isSupportPreview)
            //显示拍照按钮
            isCamera(isCamera)
            // 设置选择或预览的时间
            videoMinSecond(videoMinSecond)
            videoMaxSecond(videoMaxSecond)
            // isSupportPreview is used twice here: it turns on video preview, and its negation
            // sets isSingleDirectReturn above.
            isPreviewVideo(isSupportPreview)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                result?.firstOrNull()?.also {
                    // Only the first picked video is converted and passed on.
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })

    }

    /**
     * 打开摄像头录制视频，且仅可录制一个视频
     * [activity]
     * [videoMinSecond] 可选视频的最小时长,单位秒
     * [videoMaxSecond] 可选视频的最大时长，单位秒
     * [isSupportPreview] 是否支持预览
     * [listener] 录制的视频回调函数
     */
    fun takeSingleVideo(
        activity: Activity,
        videoMinSecond: Int = 5,
        videoMaxSecond: Int = 15,
        isSupportPreview: Boolean = false,
        listener: (MediaInfo) -> Unit
    ) {
        // Camera recording sets no selection mode. The duration limits and preview flag match the
        // ones selectVideo uses.
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.CAMERA,
            PictureMimeType.ofVideo()
        ).apply {
            // 设置选择或预览的时间
            videoMinSecond(videoMinSecond)
            videoMaxSecond(videoMaxSecond)
            isPreviewVideo(isSupportPreview)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                result?.firstOrNull()?.also {
                    // A null or empty result leaves the listener uncalled.
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })
    }


    /**
     * 打开相册同时选择图片或视频，回调只返回第一个选中的数据
     * [activity]
     * [maxImageSelectNum] 最大的图片选择数量
     * [videoMinSecond] 可选视频的最小时长,单位秒
     * [videoMaxSecond] 可选视频的最大时长，单位秒
     * [isCamera] 是否使用相机功能
     * [isSupportPreview] 是否支持预览
     * [listener] 选中的多媒体回调函数
     */
    fun selectImageOrSingleVideo(
        activity: Activity,
        maxImageSelectNum: Int = 5,
        videoMinSecond: Int = 5,
        videoMaxSecond: Int = 15,
        isCamera: Boolean = false,
        isSupportPreview: Boolean = false,
        listener: (MediaInfo) -> Unit
    ) {
        // ofAll shows images and videos together in multiple mode, capped by maxImageSelectNum
        // (default 5).
        getBasePictureSelectionModel(
            activity,
            SelectorOpenMode.GALLERY,
            PictureMimeType.ofAll()
        ).apply {
            //多选
            selectionMode(2)
            //最大图片选择数量
            maxSelectNum(maxImageSelectNum)
            //可以预览图片
            isPreviewImage(isSupportPreview)
            //显示拍照按钮
            isCamera(isCamera)
            //是否显示裁剪
            isEnableCrop(false)
            //使用自由裁剪
            freeStyleCropEnabled(true)
            // 设置选择或预览的时间
            videoMinSecond(videoMinSecond)
            videoMaxSecond(videoMaxSecond)
            // The same isSupportPreview value controls both image preview, set above, and video
            // preview here.
            isPreviewVideo(isSupportPreview)
            //是否显示压缩
            isCompress(true)
            //图片大小大于多少进行压缩
            minimumCompressSize(100)
            //异步或同步处理finish
            synOrAsy(false)
        }.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // Several items may be picked, but only the first reaches the listener. For
                // example, if three images are chosen, the other two are dropped.
                result?.firstOrNull()?.also {
                    listener.invoke(DataTransfer.localMedia2MediaInfo(it))
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * 将 content 形式的地址解析为文件路径，其它地址原样返回
     */
    fun getRealPathFromUri(context: Context, content: String) : String? {
        // Any string containing the substring "content" anywhere is treated as a URI. Others, such
        // as /sdcard/a.jpg, are returned as they are.
        if (!content.contains("content")) return content
        // Declared outside try so that finally can close it whether the query throws, returns null
        // or the method returns early.
        var cursor : Cursor? = null
        try {
            val contentUri = Uri.parse(content)
            // Only the DATA column is requested, using the Images column name, from whichever
            // provider the URI names.
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // query may return null, which is why every later use of cursor goes through a safe
            // call.
            cursor = context.contentResolver.query(
                contentUri,
                projection,
                null,
                null,
                null
            )
            // getColumnIndexOrThrow throws IllegalArgumentException when DATA is absent. That
            // exception leaves the method, and finally still closes the cursor.
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // A null cursor from the query, or one with no rows, gives the caller null.
            if (cursor?.moveToFirst() != true) return null
            return columnIndex?.run {
                // Reads the column from the first row, reached by moveToFirst above, and returns
                // the stored string, which may itself be null.
                cursor?.getString(this) }
        } finally {
            // Runs on every exit path, including the early return null and any exception from
            // parse, query or the column lookup.
            cursor?.close()
        }
    }
}
