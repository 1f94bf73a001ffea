/*
 * Backs an avatar-picking screen: it loads system and custom avatar pages into two LiveData
 * holders, tells the server which avatar to use or to delete, and uploads a new image. Each server
 * call goes through ChangeAvatarRepository and a CustomObserver; a success posts to LiveData, runs
 * a callback or shows a toast, while failures are logged and, for the write calls, also toasted.
 * The upload has two stages: uploadOssCoverWall sends the local file through UploadClient, and
 * only the first returned file name is passed to upLoadAvatar to register it. Both stages share
 * one Loading dialog, which onCleared dismisses.
 */
package com.talteren.network.model

import android.app.Activity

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
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.TypeImageInfo
import com.talteren.network.repository.ChangeAvatarRepository
import com.garnetro.sample.network.R
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList

class ChangeAvatarVModel : ViewModel() {

    /**
     * Filled with postValue, so it can be set from any thread; a failed request leaves the
     * previous page in place.
     */
    val mSystemAvatar = MutableLiveData<PageBean<TypeImageInfo>>()
    /**
     * Filled only by avatarList; nothing in this class reloads it after an upload or a delete.
     */
    val mCustomAvatar = MutableLiveData<PageBean<TypeImageInfo>>()

    /**
     * Created from the Activity passed to uploadOssCoverWall and reused for later uploads from that
     * same Activity, until onCleared drops it.
     */
    private var mLoading: Loading? = null
    /**
     * Compared by identity in uploadOssCoverWall to tell whether the cached dialog belongs to the
     * calling Activity.
     */
    private var mLoadingActivity: Activity? = null

    /**
     * Requests one page of 10 system avatars beginning at start, so the caller advances start by
     * 10 per page, e.g. 0 then 10.
     */
    fun systemAvatar(start: Int) {
        ChangeAvatarRepository.systemAvatar(start, 10)
            .subscribe(
                object : CustomObserver<PageBean<TypeImageInfo>, Any>(
                    EVBaseNetworkClient.getApplicationContext()
                ) {
                    override fun onSuccess(t: PageBean<TypeImageInfo>) {
                        mSystemAvatar.postValue(t)
                    }

                    override fun onOtherError(e: Throwable) {
                        Logger.e("ChangeAvatarVModel", e.message)
                    }

                    // Failures are only logged, so observers of mSystemAvatar get no signal that
                    // the load failed.
                    override fun onFail(e: FailResponse<Any>?) {
                        Logger.e("ChangeAvatarVModel", e?.message)
                    }
                })
    }

    fun avatarList() {
        ChangeAvatarRepository.avatarList().subscribe(object :
            CustomObserver<PageBean<TypeImageInfo>, Any>(
                EVBaseNetworkClient.getApplicationContext()
            ) {
            override fun onSuccess(t: PageBean<TypeImageInfo>) {
                mCustomAvatar.postValue(t)
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("ChangeAvatarVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("ChangeAvatarVModel", e?.message)
            }
        })
    }

    /**
     * Runs callBack only after the server accepts the choice; a FailResponse is logged and its
     * message toasted, other errors are only logged, and in neither case does the callback run.
     */
    fun selectAvatar(type: String, avatarId: String, callBack: () -> Unit) {
        ChangeAvatarRepository.selectAvatar(type, avatarId).subscribe(object :
            CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: Any) {
                callBack.invoke()
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("ChangeAvatarVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("ChangeAvatarVModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }
        })
    }

    fun uploadOssCoverWall(activity: Activity, file: File) {
        // A new Loading is built for the first upload or when a different Activity calls, e.g.
        // after recreation, so the dialog is always created from the Activity passed in this time.
        if (mLoading == null || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        // Width and height are reported as 0; only the path and the MIME type from
        // FileLocalCacheManager describe the file.
        val cover = object : UploadEntity {
            override fun getLocalMediaPath() = file.absolutePath
            override fun getMimeType() = FileLocalCacheManager.getMimeType(file)
            override fun getMediaWidth() = 0
            override fun getMediaHeight() = 0
        }

        UploadClient.instance.uploadManager.uploadByMediaModule(
            EVBaseNetworkClient.getApplicationContext(),
            MediaModule.PERSON_LOGO,
            LoginCache.getName() ?: "",
            null,
            object : IUploadCallBackListener {
                override fun onUploadLoadingStart() {
                    mLoading?.show("上传头像...")
                }

                override fun onTotalUploadProgress(totalProgress: Int) {
                    // Rewrites the dialog text with the overall percentage, e.g. 42 shows the
                    // label with 42% on a second line.
                    mLoading?.show("上传头像...\n$totalProgress%")
                }

                override fun onCurrentUploadProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {

                }

                override fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>) {
                    // Only the first uploaded file is registered; an empty list ends the flow with
                    // no server call and no message.
                    if (data.size > 0) {
                        //上传成功之后，调用接口，即可成功
                        upLoadAvatar(data[0].uploadFileName)
                    }
                }

                // Neither failure nor error calls upLoadAvatar; both only toast and leave closing
                // the dialog to onUploadLoadingEnd.
                override fun onUploadFailed(ossClientException: OSSClientException?, ossServiceException: OSSServiceException?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "上传失败")
                }

                override fun onUploadError(throwable: Throwable?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), "上传错误")
                }

                override fun onUploadLoadingEnd() {
                    mLoading?.dismiss()
                }
            },
            cover
        )
    }

    /**
     * Second stage: registers the uploaded file name as the avatar, reusing the dialog from
     * uploadOssCoverWall so it shows again while this request runs and closes in onFinish.
     */
    private fun upLoadAvatar(filename: String) {
        ChangeAvatarRepository.upLoadAvatar(filename).subscribe(object :
            CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mLoading?.show("上传头像")
            }

            override fun onSuccess(t: Any) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), EVBaseNetworkClient.getApplicationContext().getString(R.string.post_header_success))
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("ChangeAvatarVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("ChangeAvatarVModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }

            override fun onFinish() {
                super.onFinish()
                mLoading?.dismiss()
            }
        })
    }

    /**
     * Toasts on success but does not reload mCustomAvatar; avatarList must be called again to see
     * the list without the deleted item.
     */
    fun deleteAvatar(avatarId: String) {
        ChangeAvatarRepository.deleteAvatar(avatarId).subscribe(object :
            CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
            override fun onSuccess(t: Any) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "删除成功")
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("ChangeAvatarVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("ChangeAvatarVModel", e?.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), e?.message)
            }
        })
    }

    /**
     * Closes any showing dialog and drops it, so upload callbacks that arrive later hit null and
     * skip their show and dismiss calls.
     */
    override fun onCleared() {
        super.onCleared()
        mLoading?.dismiss()
        mLoading = null
    }
}
