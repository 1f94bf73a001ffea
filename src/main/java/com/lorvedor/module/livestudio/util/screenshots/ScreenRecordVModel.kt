/*
 * Uploads a screen recording's cover image and video, then registers the two uploaded file names
 * with the server and publishes the returned share link. uploadOssCustom wraps each upload in a
 * cold Observable built on UploadManager callbacks and zips the two. As a result, upLoadVideo runs
 * only after both uploads have each emitted a file name. The server result goes to mVideoUrl,
 * paired with the share target passed in, for UI observers. One Loading dialog, rebuilt on each
 * call, shows progress for both uploads and for the server step. onCleared disposes the zip
 * subscription and releases that dialog.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.PublicResult
import com.talteren.network.repository.ScreenRecordRepository
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.UploadManager
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

class ScreenRecordVModel : ViewModel() {

    /**
     * Shared progress dialog. It is replaced at the start of each uploadOssCustom call and set to
     * null in onCleared, so every use goes through a safe call.
     */
    var mLoading: Loading? = null

    /**
     * Holds only the zip subscription of the latest uploadOssCustom call. The later server request
     * in upLoadVideo is handed to CustomObserver and is not kept here.
     */
    private var uploadDisposable: Disposable? = null

    /**
     * Receives one value per successful server registration through postValue, which may be called
     * off the main thread. Each value carries the share URL and the share target that was given to
     * uploadOssCustom.
     */
    val mVideoUrl = MutableLiveData<VideoUrlAndShareType>()

    /**
     * type is carried unchanged into the LiveData result, and vid is sent to the server with the
     * two file names. Nothing uploads until the zip below subscribes, because both sources are
     * built with Observable.create.
     */
    fun uploadOssCustom(type: ScreenRecordFromType,context:Context, coverFile: File, videoFile: File, vid:String) {
        // The dialog is built on every call so it belongs to the caller's current context.
        mLoading = Loading(context)
        // Width and height are reported as 0 and the MIME type is derived from the file, so only
        // the path and type describe the cover to the uploader.
        val coverUploadEntity : UploadEntity = object : UploadEntity {
            override fun getLocalMediaPath(): String {
                return coverFile.absolutePath
            }

            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMediaHeight(): Int {
                return 0
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(coverFile)
            }
        }
        // Cold source: the cover upload starts when zip subscribes. It emits the first uploaded
        // file name and completes when the uploader reports loading end. Failures and errors only
        // show a toast and never call onError.
        val coverOb = Observable.create<String> {
            val manager: UploadManager = UploadClient.instance.uploadManager
            // The uploader name is the current user's name, or an empty string when no user is
            // stored.
            manager.uploadByMediaModule(
                EVBaseNetworkClient.applicationContext, MediaModule.VIDEO_RECORD_COVER, "${AppLocalConfig.getUser()?.name ?: ""}",
                null, object : IUploadCallBackListener {
                    override fun onUploadLoadingStart() {
                        mLoading?.show("上传封面...")
                    }

                    override fun onUploadFailed(
                        ossClientException: OSSClientException?,
                        ossServiceException: OSSServiceException?
                    ) {
                        FastToast.show(EVBaseNetworkClient.applicationContext,"上传失败")
                    }

                    override fun onUploadError(throwable: Throwable?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext,"上传错误")
                    }

                    override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                        // Only the first entry is used. An empty list emits nothing, zip then
                        // forms no pair, and no server call follows.
                        if(data.size>0){
                            it.onNext(data[0].uploadFileName)
                        }
                    }

                    override fun onUploadLoadingEnd() {
                        // Completion comes from this callback rather than from success. The
                        // dialog, which is shared with the video upload, is dismissed here as
                        // well.
                        it.onComplete()
                        mLoading?.dismiss()
                    }

                    override fun onCurrentUploadProgress(
                        position: Int,
                        uploadEntity: UploadEntity,
                        currentSize: Long,
                        totalSize: Long
                    ) {
                    }

                    override fun onTotalUploadProgress(totalProgress: Int) {
                        // Rewrites the same dialog text; for example, a progress of 40 adds a
                        // second line reading 40%.
                        mLoading?.show("上传封面...\n$totalProgress%")
                    }

                }, coverUploadEntity
            )
        }
        val videoUploadEntity : UploadEntity = object : UploadEntity {
            override fun getLocalMediaPath(): String {
                return videoFile.absolutePath
            }

            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMediaHeight(): Int {
                return 0
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(videoFile)
            }
        }
        // Same flow as coverOb, but for the video file under MediaModule.VIDEO_RECORD and with its
        // own progress text.
        val videoOb = Observable.create<String> {
            val manager: UploadManager = UploadClient.instance.uploadManager
            manager.uploadByMediaModule(
                EVBaseNetworkClient.applicationContext, MediaModule.VIDEO_RECORD, "${AppLocalConfig.getUser()?.name ?: ""}",
                null, object : IUploadCallBackListener {
                    override fun onUploadLoadingStart() {
                        mLoading?.show("上传视频...")
                    }

                    override fun onUploadFailed(
                        ossClientException: OSSClientException?,
                        ossServiceException: OSSServiceException?
                    ) {
                        FastToast.show(EVBaseNetworkClient.applicationContext,"上传失败")
                    }

                    override fun onUploadError(throwable: Throwable?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext,"上传错误")
                    }

                    override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                        if(data.size>0){
                            it.onNext(data[0].uploadFileName)
                        }
                    }

                    override fun onUploadLoadingEnd() {
                        it.onComplete()
                        mLoading?.dismiss()
                    }

                    override fun onCurrentUploadProgress(
                        position: Int,
                        uploadEntity: UploadEntity,
                        currentSize: Long,
                        totalSize: Long
                    ) {
                    }

                    override fun onTotalUploadProgress(totalProgress: Int) {
                        mLoading?.show("上传视频...\n$totalProgress%")
                    }

                }, videoUploadEntity
            )
        }
        // zip pairs the first value from each source as UpVideoData(cover, video). If either
        // source completes without emitting, the subscriber never runs. Zip subscribes to coverOb
        // before videoOb, so the cover upload is requested first. Subscription and delivery both
        // happen on the main thread.
        uploadDisposable = Observable.zip(coverOb, videoOb) { coverFileUrl, videoFileUrl ->
            UpVideoData(coverFileUrl,videoFileUrl)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(it !=null){
                    // The argument order differs from UpVideoData: the video name goes to filename
                    // and the cover name goes to cover. The user's name, or an empty string, is
                    // sent as anchorName.
                    upLoadVideo(type,it.video,it.cover, vid,"${AppLocalConfig.getUser()?.name ?: ""}")
                }
            }
    }

    /**
     * Registers the uploaded files with the server through ScreenRecordRepository, sending each
     * null argument as an empty string. The outcome is shown through the shared dialog, toasts and
     * mVideoUrl.
     */
    private fun upLoadVideo(type: ScreenRecordFromType,filename: String?,cover:String?, vId:String?, anchorName:String?) {
        val observable: Observable<PublicResult> = ScreenRecordRepository.uploadVideo(filename ?: "",cover ?: "",vId ?: "",anchorName ?: "")
        observable.subscribe(
            object : CustomObserver<PublicResult, Any>(EVBaseNetworkClient.applicationContext) {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Reuses the upload dialog for the server step, with a processing message.
                    mLoading?.show("处理中...")
                }

                override fun onOtherError(e: Throwable) {
                    Logger.d("ScreenRecordPresenter", e.message)
                    FastToast.show(EVBaseNetworkClient.applicationContext,"上传错误")
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // Shows the server's failure message as a long toast. The message is null when
                    // the response itself is null.
                    Toast.makeText(EVBaseNetworkClient.applicationContext,e?.message,Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(result: PublicResult) {
                    Logger.d("ScreenRecordPresenter", result.toString())
                    // Pairs the returned share URL with the share target from uploadOssCustom, so
                    // observers know where to share it.
                    mVideoUrl.postValue(VideoUrlAndShareType(result.shareUrl,type))
                }

                override fun onFinish() {
                    super.onFinish()
                    // Closes the dialog once CustomObserver reports that the request has finished.
                    mLoading?.dismiss()
                }
            }
        )
    }

    /**
     * Disposes the zip stream and drops the dialog, which holds the context from the latest upload.
     */
    override fun onCleared() {
        super.onCleared()
        uploadDisposable?.dispose()
        mLoading?.dismiss()
        mLoading = null
    }

}
