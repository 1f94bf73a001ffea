/*
 * Uploads local media files through UploadClient and then reports the stored file names to the
 * server through UserCenterRepository, showing progress in a Loading dialog. uploadOssCustom wraps
 * the cover and video uploads in two Observables and zips them, so upLoad runs only after each one
 * has emitted a result. upLoadOssVideoThumbd uploads one thumbnail and passes its name straight to
 * upLoadVideoThumbd. All callbacks share the single mLoading dialog, which each upload call
 * replaces, and a successful upLoad posts true to mUploadSuccess. onCleared disposes the zip
 * subscription and releases the dialog.
 */
package com.talteren.network.model

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.Logger
import com.brivatix.ui.view.Loading
import com.talteren.network.bean.VideoParameterEntity
import com.talteren.network.repository.UserCenterRepository
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.File

class UserCenterVModel : ViewModel() {
    /**
     * Set to true only after the server accepts the cover and video in upLoad; no code here posts
     * false.
     */
    private val mUploadSuccess = MutableLiveData<Boolean>()
    /**
     * One dialog shared by every callback of the latest upload call; it is replaced on each call
     * and cleared in onCleared.
     */
    private var mLoading: Loading? = null
    /**
     * Holds only the zip subscription from uploadOssCustom; the thumbnail flow keeps none.
     */
    private var uploadDisposable: Disposable? = null
    /**
     * Returns the mutable holder itself, so callers can observe it and can also set it.
     */
    fun getMUploadSuccess(): MutableLiveData<Boolean> {
        return mUploadSuccess
    }

    /**
     * Returns at once; the outcome reaches the caller only through mUploadSuccess and the toasts.
     */
    fun uploadOssCustom(context: Context, coverFile: File, videoFile: File) {
        // The dialog is created anew for each call, with the context passed in, so it belongs to
        // the screen that started the upload.
        mLoading = Loading(context)

        // Width and height are reported as 0; only the mime type and the absolute path come from
        // coverFile.
        val coverUploadEntity = object : UploadEntity {
            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(coverFile)
            }

            override fun getLocalMediaPath(): String = coverFile.absolutePath

            override fun getMediaHeight(): Int {
                return 0
            }

        }
        // Nothing starts until zip subscribes. The cover is then requested under
        // MediaModule.USER_COVER with the cached login name, or an empty name when none is cached.
        val coverObservable = Observable.create<String> { emitter ->
            UploadClient.instance.uploadManager.uploadByMediaModule(
                EVBaseNetworkClient.applicationContext,
                MediaModule.USER_COVER,
                LoginCache.getName() ?: "",
                null,
                object : IUploadCallBackListener {
                    override fun onCurrentUploadProgress(
                        position: Int,
                        uploadEntity: UploadEntity,
                        currentSize: Long,
                        totalSize: Long
                    ) {

                    }

                    override fun onTotalUploadProgress(totalProgress: Int) {
                        // Progress reuses the same dialog as the video upload, so the text can
                        // switch between cover and video while both report.
                        mLoading?.show("上传封面...\n$totalProgress%")
                    }

                    override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                        // Only the first uploaded entry counts, and only its file name. An empty
                        // list emits nothing, so zip never gets a cover to pair.
                        if (data.size > 0) {
                            emitter.onNext(data[0].uploadFileName)
                        }
                    }

                    // Failure and error only show a toast. They never call emitter.onError, so no
                    // error reaches the subscriber and upLoad is simply not reached.
                    override fun onUploadFailed(
                        ossClientException: OSSClientException?,
                        ossServiceException: OSSServiceException?
                    ) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "上传失败")
                    }

                    override fun onUploadError(throwable: Throwable?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "上传错误")
                    }

                    override fun onUploadLoadingStart() {
                        mLoading?.show("上传封面...")
                    }

                    // Completing here ends the stream; if nothing was emitted before, zip
                    // completes without producing a pair. The dialog is dismissed even though the
                    // other upload may still be running.
                    override fun onUploadLoadingEnd() {
                        emitter.onComplete()
                        mLoading?.dismiss()
                    }
                },
                coverUploadEntity
            )
        }

        // Same shape as the cover entity: zero size, with the mime type and path taken from
        // videoFile.
        val videoUploadEntity = object : UploadEntity {
            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(videoFile)
            }

            override fun getLocalMediaPath(): String = videoFile.absolutePath

            override fun getMediaHeight(): Int {
                return 0
            }
        }
        // Unlike the cover stream, this emits the whole first UploadSuccessEntity, because upLoad
        // also needs its size, name and mime type; the module is PERSON_IMAGE.
        val videoObservable = Observable.create<UploadSuccessEntity> { emitter ->
            UploadClient.instance.uploadManager.uploadByMediaModule(
                EVBaseNetworkClient.applicationContext,
                MediaModule.PERSON_IMAGE,
                LoginCache.getName() ?: "",
                null,
                object : IUploadCallBackListener {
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

                    override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                        if (data.size > 0) {
                            emitter.onNext(data[0])
                        }
                    }

                    override fun onUploadFailed(
                        ossClientException: OSSClientException?,
                        ossServiceException: OSSServiceException?
                    ) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "上传失败")
                    }

                    override fun onUploadError(throwable: Throwable?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "上传错误")
                    }

                    override fun onUploadLoadingStart() {
                        mLoading?.show("上传视频...")
                    }

                    // Same ending as the cover stream: complete, then hide the shared dialog.
                    override fun onUploadLoadingEnd() {
                        emitter.onComplete()
                        mLoading?.dismiss()
                    }
                },
                videoUploadEntity
            )
        }
        // Once both the cover and the video are uploaded, submit them together.
        uploadDisposable = Observable.zip(coverObservable, videoObservable, BiFunction<String, UploadSuccessEntity, VideoParameterEntity>{ s, u -> VideoParameterEntity(s,"",u) })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // subscribeOn(mainThread) makes both create blocks, and so both upload requests,
                // start on the main thread. observeOn delivers each pair there too, so upLoad is
                // called on the main thread with the cover name and the video entity.
                it?.let {
                    upLoad(it.cover,it.ossData)
                }
            }

    }

    /**
     * Registers the uploaded pair with the server. The size is sent as a string, so a size of 2048
     * becomes "2048".
     */
    private fun upLoad(coverUrl:String,it:UploadSuccessEntity) {
        UserCenterRepository.upLoad(
            coverUrl,
            "" + it.size,
            it.uploadFileName,
            it.mimeType,0
        ).subscribe(object :
            CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {

            // The dialog switches to the processing text as soon as the request is subscribed, and
            // onFinish hides it again.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("处理中...")
            }

            // Errors here are logged and shown as a short message; server failures below show
            // the returned message instead.
            override fun onOtherError(e: Throwable) {
                Logger.d("UserCenterVModel", e.message)
                FastToast.show(EVBaseNetworkClient.applicationContext, "上传失败")

            }

            override fun onFail(e: FailResponse<Any>?) {
                Toast.makeText(
                    EVBaseNetworkClient.applicationContext,
                    e?.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSuccess(t: Any) {
                Logger.d("UserCenterVModel", t.toString())
                // postValue is used, so the flag can be set from whichever thread delivers the
                // result; observers then see true.
                getMUploadSuccess().postValue(true)
                FastToast.show(EVBaseNetworkClient.applicationContext, "上传成功")
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()

            }
        })
    }

    /**
     * Uploads one thumbnail for video vid. No Observable or disposable is involved, so onCleared
     * cannot cancel it.
     */
    fun upLoadOssVideoThumbd(activity: Activity, vid: String, file: File) {
        mLoading = Loading(activity)

        val coverUploadEntity = object : UploadEntity {
            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(file)
            }

            override fun getLocalMediaPath(): String = file.absolutePath

            override fun getMediaHeight(): Int {
                return 0
            }

        }
        // The vid is sent along with the upload as extra data under the key vid.
        val extra = HashMap<String, String>()
        extra["vid"] = vid
        UploadClient.instance.uploadManager.uploadByMediaModule(
            EVBaseNetworkClient.applicationContext,
            MediaModule.VIDEO_THUMB,
            LoginCache.getName() ?: "",
            extra,
            object : IUploadCallBackListener {
                override fun onCurrentUploadProgress(
                    position: Int,
                    uploadEntity: UploadEntity,
                    currentSize: Long,
                    totalSize: Long
                ) {

                }

                override fun onTotalUploadProgress(totalProgress: Int) {
                    mLoading?.show("上传头像...\n$totalProgress%")
                }

                // Only the first entry's file name is forwarded, paired with the same vid. An
                // empty list ends the flow without a server call or a message.
                override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                    if (data.size > 0) {
                        upLoadVideoThumbd(vid, data[0].uploadFileName)
                    }
                }

                override fun onUploadFailed(
                    ossClientException: OSSClientException?,
                    ossServiceException: OSSServiceException?
                ) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "上传失败")
                }

                override fun onUploadError(throwable: Throwable?) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, "上传错误")
                }

                override fun onUploadLoadingStart() {
                    mLoading?.show("上传头像...")
                }

                // Only hides the dialog; the server call in upLoadVideoThumbd shows its own
                // processing text.
                override fun onUploadLoadingEnd() {
                    mLoading?.dismiss()
                }
            },
            coverUploadEntity
        )
    }

    /**
     * Links the uploaded thumbnail name to vid on the server. On success the toast tells the user
     * that the change appears after review.
     */
    private fun upLoadVideoThumbd(vid: String, thumb: String) {
        UserCenterRepository.upLoadVideoThumbd(
            vid, thumb
        ).subscribe(object :
            CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("处理中...")
            }

            override fun onOtherError(e: Throwable) {
                Logger.d("UserCenterVModel", e.message)
                FastToast.show(EVBaseNetworkClient.applicationContext, "更新视频封面失败")

            }

            // Server failures and other errors both show the same fixed message here, unlike
            // upLoad, which shows the server's message.
            override fun onFail(e: FailResponse<Any>?) {
                FastToast.show(EVBaseNetworkClient.applicationContext, "更新视频封面失败")
            }

            override fun onSuccess(t: Any) {
                Logger.d("UserCenterVModel", t.toString())
                FastToast.show(EVBaseNetworkClient.applicationContext, "已经提交申请，审核通过后即可显示")
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()

            }
        })
    }

    /**
     * Disposing stops delivery of the zip result, so upLoad is not called after clearing. The
     * dialog is dismissed and its reference dropped, so the ViewModel no longer holds a dialog
     * built from a screen context.
     */
    override fun onCleared() {
        super.onCleared()
        uploadDisposable?.dispose()
        mLoading?.dismiss()
        mLoading = null
    }
}
