/*
 * Uploads a list of media entities to Alibaba Cloud OSS and reports progress and results to an
 * IUploadCallBackListener. For each entity it works out the upload type and file suffix, fetches
 * an upload option from OSSRepository, uploads through IMOSSUploadClient on an IO thread, parses
 * the server's callback body, and records an UploadSuccessEntity. The stream stages pass data
 * through local variables that one stage sets and a later stage reads. Progress callbacks are
 * posted to the main looper, and the final success or failure callbacks arrive on the main thread.
 */
package com.prirara.furo.uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.bean.ServerCallbackReturnBodyEntity
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.bean.OSSOption
import com.prirara.furo.uploader.net.enums.MediaModule
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.net.repository.OSSRepository
import com.prirara.furo.uploader.util.DataTransfer
import com.prirara.furo.uploader.util.FileUtils
import com.prirara.furo.uploader.util.GsonUtils
import com.prirara.furo.uploader.util.Logger
import com.prirara.furo.uploader.util.MediaUtils
import com.prirara.furo.uploader.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Singleton: the private constructor means callers reach it only through instance.
 */
class UploadManager private constructor() {
    companion object {
        private val TAG = UploadManager::class.java.simpleName
        /**
         * The default Kotlin lazy is synchronized, so the instance is created once, on first
         * access.
         */
        @JvmStatic
        internal val instance: UploadManager by lazy { UploadManager() }

        /**
         * Reports the progress of the entity being uploaded, numbered by the uploads done so far.
         */
        @JvmStatic
        internal fun reportCurrentUploadProgress(
            listener: IUploadCallBackListener, uploadedCount: Ref.IntRef,
            currentEntity: Ref.ObjectRef<*>, currentSize: Long, totalSize: Long
        ) {
            // The element must hold an UploadEntity, because the unchecked cast fails on anything
            // else; the upload count so far serves as the item index.
            listener.onCurrentUploadProgress(uploadedCount.element, currentEntity.element as UploadEntity, currentSize, totalSize)
        }

        /**
         * Uploads the entity to the place that option gives, then adds step to the total progress
         * and counts one more success. No user name is captured here, so the callback's name is
         * empty.
         */
        @JvmStatic
        @Throws(ClientException::class, ServiceException::class)
        internal fun uploadWithOption(
            context: Context, mediaModule: String, fileSuffix: String, entityRef: Ref.ObjectRef<*>,
            uploadUrlRef: Ref.ObjectRef<*>, progressRef: Ref.FloatRef, step: Float, manager: UploadManager,
            successCountRef: Ref.IntRef, listener: IUploadCallBackListener, totalCountRef: Ref.IntRef,
            option: OSSOption
        ) {
            val entity = entityRef.element as UploadEntity
            Logger.i(TAG, "upload $fileSuffix ${successCountRef.element + 1}/${totalCountRef.element}")
            // This call blocks until the upload ends. A thrown ClientException or ServiceException
            // leaves both counters and progress unchanged.
            IMOSSUploadClient.uploadMedia(context, mediaModule, option, "", entity) { _, currentSize, totalSize ->
                manager.mUIHandler.post(CurrentUploadProgressRunnable(listener, successCountRef, entityRef, currentSize, totalSize))
            }
            // Counts are updated only after a successful return, so successCountRef + 1 in the log
            // above is the item in progress.
            successCountRef.element++
            progressRef.element += step
            // Truncates to a whole percent: with three items (step 33.33), the first success
            // reports 33.
            val progress = progressRef.element.toInt()
            // Captures the value now, so the posted callback reports this step even if progressRef
            // changes before it runs.
            manager.mUIHandler.post { listener.onTotalUploadProgress(progress) }
        }
    }

    /**
     * Bound to the main looper, so listener progress calls made from IO threads run on the UI
     * thread.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())

    fun uploadByMediaModule(context: Context, mediaModule: MediaModule, name: String, extraParams: Map<String, String>?, listener: IUploadCallBackListener, uploadEntities: ArrayList<out UploadEntity>) {
        upload(context, mediaModule.module, name, extraParams, listener, uploadEntities)
    }

    fun uploadByCustomMediaModule(context: Context, mediaModule: String, name: String, extraParams: Map<String, String>?, listener: IUploadCallBackListener, uploadEntities: ArrayList<out UploadEntity>) {
        upload(context, mediaModule, name, extraParams, listener, uploadEntities)
    }

    /**
     * The vararg entities are copied into an ArrayList to match what upload takes.
     */
    fun uploadByMediaModule(context: Context, mediaModule: MediaModule, name: String, extraParams: Map<String, String>?, listener: IUploadCallBackListener, vararg uploadEntities: UploadEntity) {
        val uploadEntityList: ArrayList<UploadEntity> = arrayListOf<UploadEntity>()
        for (item in uploadEntities) {
            uploadEntityList.add(item)
        }
        upload(context, mediaModule.module, name, extraParams, listener, uploadEntityList)
    }

    fun uploadByCustomMediaModule(context: Context, mediaModule: String, name: String, extraParams: Map<String, String>?, listener: IUploadCallBackListener, vararg uploadEntities: UploadEntity) {
        val uploadEntityList: ArrayList<UploadEntity> = arrayListOf<UploadEntity>()
        for (item in uploadEntities) {
            uploadEntityList.add(item)
        }
        upload(context, mediaModule, name, extraParams, listener, uploadEntityList)
    }

    private fun upload(context: Context, mediaModule: String, name: String, extraParams: Map<String, String>?, listener: IUploadCallBackListener, uploadEntities: ArrayList<out UploadEntity>) {
        val totalUploadSize = uploadEntities.size
        var totalProgress = 0F
        var lastCallBackTotalProgress = 0
        // With 4 items each counts 25%. An empty list avoids division by zero and still completes
        // at once, reporting 100 and an empty result list.
        val percentForOneUploadItem = if (totalUploadSize == 0) 100F else 100F / totalUploadSize
        var currentUploadEntityPosition = 0
        val uploadResultList: ArrayList<UploadSuccessEntity> = arrayListOf<UploadSuccessEntity>()
        // Called on the caller's thread before subscribing, so it always comes before any progress
        // callback.
        listener.onUploadLoadingStart()
        var currentUploadEntity: UploadEntity? = null
        // Holds a placeholder until the first item sets it in flatMap.
        var currentUploadType: UploadType = UploadType.IMAGE
        var currentServerCallbackReturnBodyEntity: ServerCallbackReturnBodyEntity? = null
        // subscribeOn(io) runs flatMap and the doOnNext stages off the main thread, so the
        // blocking upload does not freeze the UI.
        uploadEntities.toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    currentUploadEntity = it
                    currentUploadType = MediaUtils.getUploadType(it.getMimeType())
                    var fileSuffix = FileUtils.getFileSuffix(it.getLocalMediaPath())
                    if (fileSuffix == null) {
                        // When the path gives no suffix, image types fall back to jpg and every
                        // other type falls back to mp4.
                        fileSuffix = if (currentUploadType == UploadType.IMAGE) "jpg" else "mp4"
                    }
                    Logger.i(TAG, "fileSuffix = $fileSuffix")
                    // One option is requested per entity, and it arrives as it in the doOnNext
                    // stages below.
                    OSSRepository.getStsUploadConfig(currentUploadType, mediaModule, fileSuffix, extraParams)
                }
                .doOnNext {
                    val putObjectResult = IMOSSUploadClient.uploadMedia(context, mediaModule, it, name, currentUploadEntity!!, { request, currentSize, totalSize ->
                        Logger.i(TAG, "上传进度：$currentSize / $totalSize")
                        // The position is read when the posted runnable runs. It is still the
                        // 0-based index here, because the increment comes in a later stage.
                        mUIHandler.post { listener.onCurrentUploadProgress(currentUploadEntityPosition, currentUploadEntity!!, currentSize, totalSize) }
                        // finished items plus the uploaded share of the current one
                        val newTotalProgress = (totalProgress + 1F * percentForOneUploadItem * currentSize / totalSize).toInt()
                        // A callback is posted only when the whole-percent value changes. For
                        // example, 4 items with one done (25) and 512 of 1024 bytes sent gives 25
                        // + 12.5 = 37.5, which truncates to 37.
                        if (lastCallBackTotalProgress != newTotalProgress) {
                            mUIHandler.post { listener.onTotalUploadProgress(newTotalProgress) }
                        }
                        lastCallBackTotalProgress = newTotalProgress
                    })
                    Logger.i(TAG, "putObjectResult.serverCallbackReturnBody = ${putObjectResult.serverCallbackReturnBody}")
                    // The parsed body feeds the size, url and filename of the success entry;
                    // fields missing there become 0 or "".
                    currentServerCallbackReturnBodyEntity = GsonUtils.fromJson(putObjectResult.serverCallbackReturnBody, ServerCallbackReturnBodyEntity::class.java)
                    // Adds the full share of the item after the upload, replacing the partial
                    // share used in the callbacks.
                    totalProgress += percentForOneUploadItem
                    Logger.i(TAG, "totalProgress = $totalProgress")
                }
                .doOnNext {
                    // Runs after the upload and before the result is built, so result positions
                    // are 1-based while progress callbacks used the 0-based index.
                    currentUploadEntityPosition++
                }
                .doOnNext {
                    val fileUrl = IMOSSUploadClient.makeMediaUrl(it)
                    StringUtils.removeStartsAndEndsSlash(it.fileName)
                    Logger.i(TAG, "单个上传完成 $fileUrl")
                    var fileSize = 0
                    try {
                        // A missing size, or any exception while converting it, leaves 0.
                        fileSize = currentServerCallbackReturnBodyEntity?.size?.toInt() ?: 0
                    } catch (e: Exception) {
                    }
                    uploadResultList.add(UploadSuccessEntity(currentUploadEntityPosition, mediaModule, currentUploadEntity!!.getMimeType(), currentUploadEntity!!.getLocalMediaPath(),
                            currentServerCallbackReturnBodyEntity?.url ?: "", fileUrl, currentServerCallbackReturnBodyEntity?.filename ?: "").apply {
                        this.size = fileSize
                    })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {

                        },
                        onError = {
                            it.printStackTrace()
                            if (it is ClientException) {
                                // ClientException and ServiceException are converted, and the
                                // other argument is null. Any failure ends the stream, so results
                                // gathered so far are not delivered.
                                listener.onUploadFailed(DataTransfer.clientException2OSSClientException(it), null)
                            } else if (it is ServiceException) {
                                listener.onUploadFailed(null, DataTransfer.serviceException2OSSServiceException(it))
                            } else {
                                listener.onUploadError(it)
                            }
                            listener.onUploadLoadingEnd()
                        },
                        onComplete = {
                            Logger.i(TAG, "上传完成")
                            if (lastCallBackTotalProgress != 100) {
                                // Truncation can stop short of 100: with 3 items, the last
                                // callback sees 99.99, which becomes 99, so 100 is forced here
                                // before success.
                                listener.onTotalUploadProgress(100)
                            }
                            listener.onUploadSuccess(uploadResultList)
                            listener.onUploadLoadingEnd()
                        }
                )
    }
}
