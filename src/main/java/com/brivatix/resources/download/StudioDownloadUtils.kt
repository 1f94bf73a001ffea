/*
 * Downloads every resource file a gift needs, writes each one into its local folder and marks it
 * ready in the database, while telling registered listeners how far it has got. download() loads
 * the file list on an IO thread, puts the gift into the shared download queue, downloads the files
 * one after another and unpacks or copies each response. It then checks that the result is
 * complete and reports the outcome on the main thread. The queue and the listener list are shared
 * by all calls, and a gift stays in the queue until its run completes or fails.
 */
package com.brivatix.resources.download

import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.Logger
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.download.interfaces.IDownloadListener
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.brivatix.resources.util.ResourcesFileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * <pre>
 *     desc   : 资源下载
 * </pre>
 */
object StudioDownloadUtils {
    /**
     * Log tag used for every message in this object.
     */
    private val TAG = StudioDownloadUtils::class.java.simpleName
    /**
     * Handler on the main looper, so listener callbacks made from IO-thread stages run on the UI
     * thread.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    // 资源下载队列  key为礼物id, value为礼物需要的资源列表
    private val mGiftDownloadQueue = hashMapOf<Int, ArrayList<PrepareDownloadFile>>()
    // 下载监听器
    private val mDownloadListenerList = CopyOnWriteArrayList<IDownloadListener>()

    /**
     * Synchronized with addFileToDownloadQueue so that adding and removing entries do not
     * interleave. Listeners receive the live map itself, not a snapshot. It is called from the
     * main-thread onComplete and onError callbacks.
     */
    @Synchronized
    internal fun removeFileFromDownloadQueue(giftId: Int) {
        // Removing a gift that is not in the queue leaves the map unchanged, but listeners are
        // still notified.
        mGiftDownloadQueue.remove(giftId)
        mDownloadListenerList.forEach {
            it.onDownloadQueueChanged(mGiftDownloadQueue)
        }
    }

    /**
     * Runs on the IO thread inside download(), so onDownloadQueueChanged is called on that thread
     * here. Adding the same giftId again replaces its file list.
     */
    @Synchronized
    private fun addFileToDownloadQueue(giftId: Int, prepareDownloadFileList: ArrayList<PrepareDownloadFile>) {
        mGiftDownloadQueue[giftId] = prepareDownloadFileList
        Logger.i(TAG, "addFileToDownloadQueue($giftId, ${prepareDownloadFileList.size} ${"mDownloadListenerList = ${mDownloadListenerList.size})"}")
        mDownloadListenerList.forEach {
            it.onDownloadQueueChanged(mGiftDownloadQueue)
        }
    }

    // 添加下载监听器
    fun addIDownloadListener(listener: IDownloadListener) {
        // The contains check stops one listener from being registered twice and so called twice
        // per event. The copy-on-write list lets callbacks iterate while listeners are added or
        // removed.
        if (!mDownloadListenerList.contains(listener)) {
            mDownloadListenerList.add(listener)
        }
    }

    // 移除下载监听器
    fun removeDownloadListener(listener: IDownloadListener) {
        // Removing a listener that is not registered does nothing.
        if (mDownloadListenerList.contains(listener)) {
            mDownloadListenerList.remove(listener)
        }
    }

    /**
     * True from the moment the gift's file list is loaded until its run completes or fails.
     */
    fun isInQueue(giftId: Int): Boolean {
        return mGiftDownloadQueue.keys.contains(giftId)
    }

    /**
     * The caller's addQueueListener is posted to the main thread once the gift is in the queue.
     * All results arrive later through the registered IDownloadListener callbacks.
     */
    fun download(giftId: Int, addQueueListener: () -> Unit) {
        // These locals are shared by every stage below. The stages update them in order as each
        // file moves through the chain.
        var tempFileName: String? = null
        // Per-file result map. Each file is set to false when its download starts and to its final
        // result once it has been checked, so onComplete can list the files that failed.
        val mPrepareStatusHashMap = hashMapOf<PrepareDownloadFile, Boolean>()
        var prepareDownloadFile: PrepareDownloadFile? = null
        var count = 0
        var index = 0
        // A single placeholder item starts the chain so that the database query runs on an IO
        // thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    val prepareDownloadFileList = DBResourcesGiftRepository.getPrepareDownloadFile(giftId)
                    addFileToDownloadQueue(giftId, prepareDownloadFileList)
                    // Posted only after the queue has been updated, so the callback sees this gift
                    // as queued.
                    mUIHandler.post {
                        addQueueListener.invoke()
                    }
                    // An empty list gives count 0. No file is downloaded, and onComplete then
                    // reports success.
                    count = prepareDownloadFileList.size
                    Logger.i(TAG, "准备下载 $count 个资源")
                    prepareDownloadFileList
                }
                .doOnNext {
                    mUIHandler.post {
                        mDownloadListenerList.forEach {
                            it.onDownloadStart(giftId, count)
                        }
                    }
                }
                .flatMap { it.toObservable() }
                .doOnNext {
                    // Keeps the file just emitted, so the later map and doOnNext stages can read
                    // its url, type and module type.
                    prepareDownloadFile = it
                }
                .flatMap { file ->
                    mPrepareStatusHashMap[file] = false
                    // The url is also used for the progress callback and for the target file name
                    // below.
                    val url = file.url
                    Logger.i(TAG, "准备下载 url = $url")
                    // The last path segment of the url becomes the name of the copied file, for
                    // example ".../a/b/sound.mp3" gives "sound.mp3".
                    tempFileName = File(url).name
                    // Each file's response body is sent on to the map stage that writes it to
                    // disk.
                    Downloader.download(url, object : JsDownloadListener {
                        private var mCurrentDownloadLength = 0
                        override fun onStartDownload(length: Long) {
                            Logger.i(TAG, "onStartDownload($length)")
                            // The content length is narrowed with toInt, so only its low 32 bits
                            // are kept. It is passed with every progress event.
                            mCurrentDownloadLength = length.toInt()
                        }

                        override fun onProgress(progress: Int) {
                            mUIHandler.post {
                                mDownloadListenerList.forEach {
                                    // index counts the files already finished, so progress for the
                                    // first file reports index 0 of count.
                                    it.onDownloadProgress(giftId, index, count, url, progress, mCurrentDownloadLength)
                                }
                            }
                        }

                        override fun onDownloadComplete() {
                            Logger.i(TAG, "onDownloadComplete()")
                        }

                        override fun onFail(errorInfo: String) {
                            Logger.i(TAG, "onFail($errorInfo)")
                        }

                    })
                }
                .map { responseBody ->
                    val inputStream = responseBody.byteStream()
                    val downloadFileUrl = prepareDownloadFile?.url ?: ""

                    // Chooses the destination folder by module type. Every type except APP_THEME
                    // is keyed by giftId.
                    val resourceParentFile = when (prepareDownloadFile?.moduleType) {
                        ModuleType.GIFT_ANI -> {
                            ResourcesFileUtils.getGiftFile(giftId)
                        }
                        ModuleType.GIFT_EVOLVE_ANI -> {
                            ResourcesFileUtils.getGiftEvolveFile(giftId)
                        }
                        ModuleType.GIFT_AUDIO -> {
                            ResourcesFileUtils.getAudioFile(giftId)
                        }
                        ModuleType.USER_IMAGE -> {
                            ResourcesFileUtils.getUserImageFile(giftId)
                        }
                        ModuleType.UI -> {
                            ResourcesFileUtils.getUiFile(giftId)
                        }
                        ModuleType.APP_THEME -> {
                            // The theme folder is named after the url's file name without its
                            // extension, for example ".../night.zip" gives "night".
                            ResourcesFileUtils.getAppThemeFile(File(downloadFileUrl).nameWithoutExtension)
                        }
                        else -> {
                            File("")
                        }
                    }

                    // A ZIP is unpacked into the folder. FILE and AUDIO are copied to a file named
                    // by tempFileName. Any other type counts as failed.
                    val downloadSuccess = when (prepareDownloadFile?.type) {
                        PrepareDownloadFileType.ZIP -> {
                            ResourcesFileUtils.unzip(inputStream, resourceParentFile)
                        }
                        PrepareDownloadFileType.FILE -> {
                            ResourcesFileUtils.copy(inputStream, File(resourceParentFile, tempFileName ?: ""))
                        }
                        PrepareDownloadFileType.AUDIO -> {
                            ResourcesFileUtils.copy(inputStream, File(resourceParentFile, tempFileName ?: ""))
                        }
                        else -> {
                            false
                        }
                    }

                    // The database is updated only after a successful write. Gift modules are
                    // marked by giftId and module type, and UI and theme resources by their url.
                    if (downloadSuccess) {
                        when (prepareDownloadFile?.moduleType) {
                            ModuleType.GIFT_ANI -> DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_ANI)
                            ModuleType.GIFT_EVOLVE_ANI -> DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_EVOLVE_ANI)
                            ModuleType.GIFT_AUDIO -> DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_AUDIO)
                            ModuleType.USER_IMAGE -> DBResourcesUserImageRepository.markPrepared(giftId)
                            ModuleType.UI -> DBResourcesUiRepository.markPrepared(downloadFileUrl)
                            ModuleType.APP_THEME -> DBResourcesAppThemeRepository.markPrepared(downloadFileUrl)
                            else -> {
                            }
                        }
                        Logger.i(TAG, "${prepareDownloadFile?.url} 下载完成!")
                    } else {
                        Logger.i(TAG, "下载失败！")
                    }
                    downloadSuccess
                }
                .doOnNext {
                    // 下载成功后查询下载的资源是否完整（zip资源解压成功）
                    val dbResourcesGiftEntity = DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(giftId)
                    // Only zip gift animations are checked again against the stored gift entity.
                    // Every other file is treated as complete.
                    val giftAniIntegrity = when(prepareDownloadFile?.moduleType){
                        ModuleType.GIFT_ANI -> {
                            if(PrepareDownloadFileType.ZIP == prepareDownloadFile?.type){
                                ResourcesUtils.isGiftAniPrepared(dbResourcesGiftEntity)
                            }else{
                                true
                            }
                        }
                        ModuleType.GIFT_EVOLVE_ANI -> {
                            if(PrepareDownloadFileType.ZIP == prepareDownloadFile?.type){
                                ResourcesUtils.isGiftEvolveAniPrepared(dbResourcesGiftEntity)
                            }else{
                                true
                            }
                        }
                        else -> {
                            true
                        }
                    }
                    // A file counts as valid only if it was both written and found complete. This
                    // is the value onComplete inspects.
                    mPrepareStatusHashMap[prepareDownloadFile!!] = it && giftAniIntegrity
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            ++index
                            Logger.i(TAG, "onDownloadProgress  ${prepareDownloadFile?.url} 处理完成!")

                            Logger.i(TAG, "${prepareDownloadFile?.url} 处理完成!")
                            if (!it) {
                                // The value here is the write result passed through doOnNext
                                // unchanged. A file that was written but failed the completeness
                                // check is not reported here; it is reported later through
                                // onInvalidResource.
                                mDownloadListenerList.forEach {
                                    it.onDownloadError(giftId, prepareDownloadFile)
                                }
                            }
                        },
                        onComplete = {
                            Logger.i(TAG, "onDownloadProgress  $giftId 全部处理完成!")
                            removeFileFromDownloadQueue(giftId)

                            if (mPrepareStatusHashMap.values.contains(false)) {
                                // Collects every file whose stored result is false. For example, 3
                                // files with one failure give a one-item list, and
                                // onInvalidResource is called instead of onDownloadSuccess.
                                val invalidList = arrayListOf<PrepareDownloadFile>()
                                mPrepareStatusHashMap.forEach { (t, u) ->
                                    if (!u) {
                                        invalidList.add(t)
                                    }
                                }

                                // This branch runs after the gift has already been removed from
                                // the queue, and so does the success branch.
                                Logger.i(TAG, "onDownloadProgress  有下载失败的资源（或无效资源）")
                                mDownloadListenerList.forEach {
                                    it.onInvalidResource(giftId, invalidList)
                                }
                            } else {
                                Logger.i(TAG, "onDownloadProgress  下载成功")
                                // Reached only when every file in the map is true, which includes
                                // the case of an empty list.
                                mDownloadListenerList.forEach {
                                    it.onDownloadSuccess(giftId)
                                }
                            }
                        },
                        onError = {
                            it.printStackTrace()
                            Logger.i(TAG, "onDownloadProgress  $giftId 处理异常!   ${it.printStackTrace()}")
                            removeFileFromDownloadQueue(giftId)
                            mDownloadListenerList.forEach { listener ->
                                listener.onDownloadError(giftId, prepareDownloadFile)
                            }
                        }
                )
    }
}
