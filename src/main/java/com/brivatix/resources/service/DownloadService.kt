/*
 * Runs as a started Android service that downloads every pending resource file in the background.
 * On an IO thread it collects pending files from the gift, user image and app theme repositories
 * and passes them to DownloadUtils.download. A progress callback updates the download notification
 * and records the file currently in progress. When the stream completes, the service stops itself;
 * onDestroy then disposes the subscription and closes the notification. On an error, a 404 marks
 * the last reported file as prepared in its repository, and any error schedules a retry after 5
 * seconds. The retry runs only while isStart is still true.
 */
package com.brivatix.resources.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.brivatix.common.util.Logger
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.notification.EVResourcesDownloadNotificationManager
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * 开启下载服务
 */
class DownloadService : Service() {

    companion object {
        val TAG: String = DownloadService::class.java.simpleName
    }

    /**
     * While this is non-null and not disposed, a run is in progress and autoDownload returns
     * early.
     */
    private var mDownloadDisposable: Disposable? = null
    /**
     * Bound to the main looper, so the delayed retry runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set by autoDownload and cleared only by stop(), so a retry already posted after onDestroy
     * does nothing.
     */
    private var isStart: Boolean = false
    /**
     * Every start command calls autoDownload, and the guard there ignores repeated starts during a
     * run.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        autoDownload()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must run so isStart becomes false and a pending retry posted to mHandler is skipped.
        stop()
        EVResourcesDownloadNotificationManager.getInstance(EVResourcesClient.applicationContext)
            .close()
    }

    private fun stop() {
        if (mDownloadDisposable != null && mDownloadDisposable?.isDisposed == false) {
            mDownloadDisposable?.dispose()
            Logger.i(TAG, "停止下载")

        }
        mDownloadDisposable = null
        isStart = false
    }

    private fun autoDownload() {
        if (mDownloadDisposable != null && mDownloadDisposable?.isDisposed == false) {
            return
        }
        // Holds the last file reported by the progress callback. If the error comes before any
        // callback, it is null, id becomes 0, url becomes "" and the when falls to else, so
        // nothing is marked.
        var downloadFile: PrepareDownloadFile? = null
        isStart = true
        // A single dummy item only starts the chain on the IO scheduler.
        mDownloadDisposable = Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .flatMap {
                val prepareDownloadFiles = ArrayList<PrepareDownloadFile>()
                //获取准备的礼物资源文件列表
                val giftFiles = DBResourcesGiftRepository.getPrepareDownloadFiles()
                //获取需要下载的用户形象列表
                val userImageFiles = DBResourcesUserImageRepository.getPrepareDownloadFiles()
                //获取需要下载的主题列表
                val appThemeFiles = DBResourcesAppThemeRepository.getPrepareDownloadFiles()
                // The queue order is gifts first, then user images, then app themes.
                prepareDownloadFiles.addAll(giftFiles)
                prepareDownloadFiles.addAll(userImageFiles)
                prepareDownloadFiles.addAll(appThemeFiles)
                Logger.i(TAG, "下载数量 = ${prepareDownloadFiles.size}")
                // The returned observable drives the subscriber: each emission reaches onNext, and
                // its completion reaches onComplete.
                DownloadUtils.download(prepareDownloadFiles) { file, progress, total ->
                    downloadFile = file
                    val format =
                        EVResourcesDownloadNotificationManager.getInstance(EVResourcesClient.applicationContext)
                    format.showDownloadProgressNotification(progress, total)

                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {//需要判断error file 返回404， 需要重新设置db，防止一致处于未准备完毕的状态导致一直轮询404的文件
                    it.printStackTrace()
                    Logger.i(TAG, "下载异常 -> ${it.message}")
                    if (it is HttpException) {
                        // Only a 404 is marked, on a separate IO chain, so the missing file leaves
                        // the unprepared lists instead of failing on every retry.
                        if (it.code() == 404) {
                            Observable.just(
                                ""
                            ).subscribeOn(Schedulers.io())
                                .doOnNext {
                                    val id = downloadFile?.id ?: 0
                                    val url = downloadFile?.url ?: ""
                                    when (downloadFile?.moduleType) {
                                        ModuleType.GIFT_ANI -> DBResourcesGiftRepository.markPrepared(
                                            id,
                                            ModuleType.GIFT_ANI
                                        )
                                        ModuleType.GIFT_EVOLVE_ANI -> DBResourcesGiftRepository.markPrepared(
                                            id,
                                            ModuleType.GIFT_EVOLVE_ANI
                                        )
                                        ModuleType.GIFT_AUDIO -> DBResourcesGiftRepository.markPrepared(
                                            id,
                                            ModuleType.GIFT_AUDIO
                                        )
                                        ModuleType.USER_IMAGE -> DBResourcesUserImageRepository.markPrepared(
                                            id
                                        )
                                        // UI and APP_THEME records are marked by url, the user
                                        // image by id, and the gift types by id plus their module
                                        // type.
                                        ModuleType.UI -> DBResourcesUiRepository.markPrepared(url)
                                        ModuleType.APP_THEME -> DBResourcesAppThemeRepository.markPrepared(
                                            url
                                        )
                                        else -> {
                                        }
                                    }
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onNext = {
                                    },
                                    onError = {
                                        it.printStackTrace()
                                    },
                                    onComplete = {
                                    }
                                )
                        }
                        // Logged for every HttpException, 404 included.
                        Logger.i(TAG, "下载异常1 -> it.code() ${it.code()}")
                    }else{
                        Logger.i(TAG, "下载异常2 -> $it")
                    }
                    mHandler.postDelayed({
                        if (isStart) {
                            autoDownload()
                        }
                    }, 5000)
                },
                onComplete = {
                    Logger.i(TAG, "下载完成！")
                    stopAutoDownload()
                },
                onNext = {
                    Logger.i(TAG, "单个下载完成！")
                }
            )
    }

    /**
     * stopSelf leads Android to call onDestroy, which does the disposal and closes the
     * notification.
     */
    private fun stopAutoDownload() {
        stopSelf()
    }


}
