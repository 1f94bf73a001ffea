/*
 * Downloads the resource files listed as PrepareDownloadFile items, stores each one in a folder
 * chosen by its module type, and marks it prepared in the matching repository. The two entry
 * points load the list for a gift or user image id on the io scheduler and pass it to download.
 * They keep the index and total from its progress callback. Once the stream completes or fails,
 * they report one result to the listener on the Android main thread.
 */
package com.brivatix.resources.download

import com.brivatix.common.util.Logger
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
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

object DownloadUtils {

    val TAG: String = DownloadUtils::class.java.simpleName

    /**
     * Success comes from the last progress counts, not from the emitted booleans. If 3 files are
     * all saved, the final callback gives index 3 of 3 and the listener gets true. If one fails to
     * save, the index stops at 2 and the listener gets false. An empty list never calls progress,
     * so mTotal stays 0 and the result is also false.
     */
    fun downloadGiftResources(
        giftId: Int,
        progress: ((mIndex: Int, mTotal: Int) -> Unit)? = null,
        listener: (success: Boolean) -> Unit
    ) {
        // These are written by the progress callback on the io scheduler and read in onComplete on
        // the main thread.
        var mIndex = 0
        var mTotal = 0
        // The empty item only starts the chain, so the repository lookup inside flatMap runs on
        // the scheduler set by subscribeOn.
        val observable = Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .flatMap {
                DownloadUtils.download(DBResourcesGiftRepository.getPrepareDownloadFile(giftId)) { _, index, total ->
                    mIndex = index
                    mTotal = total
                    progress?.run {
                        this.invoke(index, total)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
        // The per-item booleans are ignored. An error in any item ends the stream through onError,
        // which reports false, and onComplete is not reached.
        observable.subscribeBy(onNext = {

        }, onError = {
            it.printStackTrace()
            listener.invoke(false)
        }, onComplete = {
            Logger.i(TAG, "完成 mTotal = $mTotal  mIndex = $mIndex")
            if (mTotal > 0 && mIndex == mTotal) {
                listener.invoke(true)
            } else {
                listener.invoke(false)
            }
        })
    }

    /**
     * Works the same way as downloadGiftResources, but the file list comes from the user image
     * repository for the given id.
     */
    fun downloadUserImageResources(
        id: Int,
        progress: ((mIndex: Int, mTotal: Int) -> Unit)? = null,
        listener: (success: Boolean) -> Unit
    ) {
        var mIndex = 0
        var mTotal = 0
        val observable = Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .flatMap {
                DownloadUtils.download(DBResourcesUserImageRepository.getPrepareDownloadFile(id)) { _, index, total ->
                    mIndex = index
                    mTotal = total
                    progress?.run {
                        this.invoke(index, total)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(onNext = {

        }, onError = {
            it.printStackTrace()
            listener.invoke(false)
        }, onComplete = {
            Logger.i(TAG, "完成 mTotal = $mTotal  mIndex = $mIndex")
            if (mTotal > 0 && mIndex == mTotal) {
                listener.invoke(true)
            } else {
                listener.invoke(false)
            }
        })
    }

    /**
     * Progress is reported before each fetch with the number of items saved so far. It is reported
     * again after each successful save with that number raised by one. The index therefore reaches
     * the list size only when every item was saved. A failed save emits false without raising the
     * count.
     */
    fun download(
        list: ArrayList<PrepareDownloadFile>,
        progress: ((file: PrepareDownloadFile?, mIndex: Int, mTotal: Int) -> Unit)? = null
    ): Observable<Boolean> {
        // Holds the item last passed through doOnNext. map reads the id, url, module type and save
        // type from this item, not from the value it receives.
        var mPrepareDownloadFile: PrepareDownloadFile? = null
        var tempFileName: String? = null
        val mTotal = list.size
        var mIndex = 0
        Logger.i(TAG, "准备下载 $mTotal 个资源")
        return list.toObservable().doOnNext {
            mPrepareDownloadFile = it
            progress?.run {
                invoke(it, mIndex, mTotal)
            }

        }.flatMap {
            val url = it.url
            Logger.i(TAG, "准备下载 url = $url")
            // This is the last path segment of the url, so a url ending in /anim/icon.png gives
            // icon.png. It is used as the target file name for FILE and AUDIO items.
            tempFileName = File(url).name
            // The listener callbacks only log. The item emitted by the returned stream is what map
            // saves.
            Downloader.download(url, object : JsDownloadListener {
                override fun onStartDownload(length: Long) {
                    Logger.i(TAG, "onStartDownload($length)")
                }

                override fun onProgress(progress: Int) {

                }

                override fun onFail(errorInfo: String) {
                    Logger.i(TAG, "onFail($errorInfo)")
                }

                override fun onDownloadComplete() {
                    Logger.i(TAG, "onDownloadComplete()")
                }

            })
        }.map {
            val inputStream = it.byteStream()
            // A missing item falls back to id 0 and an empty url.
            val giftId = mPrepareDownloadFile?.id ?: 0
            val url = mPrepareDownloadFile?.url ?: ""
            val moduleType = mPrepareDownloadFile?.moduleType
            val rootFile = when (moduleType) {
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
                    // The theme folder is named after the url's file name without its extension,
                    // so dark.zip gives dark.
                    ResourcesFileUtils.getAppThemeFile(File(url).nameWithoutExtension)
                }
                else -> {
                    File("")
                }
            }
            // ZIP bodies are unpacked into rootFile, and FILE and AUDIO bodies are copied to
            // rootFile/tempFileName. Any other or null type counts as not saved.
            val isSave = when (mPrepareDownloadFile?.type) {
                PrepareDownloadFileType.ZIP -> {
                    ResourcesFileUtils.unzip(inputStream, rootFile)
                }
                PrepareDownloadFileType.FILE,
                PrepareDownloadFileType.AUDIO -> {
                    val targetFile = File(rootFile, tempFileName ?: "")
                    ResourcesFileUtils.copy(inputStream, targetFile)
                }
                else -> {
                    false
                }
            }
            // Only a saved item is marked prepared and advances mIndex. UI and APP_THEME records
            // are keyed by url, and the others by id.
            if (isSave) {
                when (moduleType) {
                    ModuleType.GIFT_ANI -> {
                        DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_ANI)
                    }
                    ModuleType.GIFT_EVOLVE_ANI -> {
                        DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_EVOLVE_ANI)
                    }
                    ModuleType.GIFT_AUDIO -> {
                        DBResourcesGiftRepository.markPrepared(giftId, ModuleType.GIFT_AUDIO)
                    }
                    ModuleType.USER_IMAGE -> {
                        DBResourcesUserImageRepository.markPrepared(giftId)
                    }
                    ModuleType.UI -> {
                        DBResourcesUiRepository.markPrepared(url)
                    }
                    ModuleType.APP_THEME -> {
                        DBResourcesAppThemeRepository.markPrepared(url)
                    }
                    else -> {
                    }
                }
                progress?.run {
                    invoke(mPrepareDownloadFile, ++mIndex, mTotal)
                }
                Logger.i(TAG, "${mPrepareDownloadFile?.url} 下载完成")
            } else {
                Logger.i(TAG, "下载失败！")
            }
            isSave
        }
    }
}
