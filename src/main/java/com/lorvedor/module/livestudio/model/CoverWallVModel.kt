/*
 * Manages a user's cover wall of uploaded cover images through CoverWallRepository: listing,
 * checking whether any exist, selecting, deleting, setting one against a vid, and uploading new
 * ones. An upload takes two steps. uploadOssCoverWall first sends the file through UploadClient,
 * and its success callback then passes the stored file name to the private upLoadCoverWall, which
 * registers it with the server. A Loading dialog tied to the caller's activity shows upload
 * progress and is released in onCleared. Fetched lists are also saved through CoverWallManager,
 * and most failures are only logged.
 */
package com.lorvedor.module.livestudio.model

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
import com.talteren.bridge.utils.CoverWallManager
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.CoverWallRepository
import com.garnetro.sample.network.R
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule

import java.io.File

class CoverWallVModel : ViewModel(){
    /**
     * Receives each successful coverWallList page through postValue, which, unlike setting value
     * directly, is allowed from any thread; no scheduler is applied to these repository calls.
     */
    val mCoverWall: MutableLiveData<PageBean<CoverWall>> = MutableLiveData()

    /**
     * mLoading and mLoadingActivity form a pair: the dialog is reused only while mLoadingActivity
     * is the same activity instance passed to uploadOssCoverWall.
     */
    private var mLoading: Loading? = null
    private var mLoadingActivity: Activity? = null

    /**
     * callBack runs only on success; failures are just logged, so the caller gets no signal and
     * must not wait on it for cleanup.
     */
    fun setLiveCoverWall(coverId: Int,vid: String,callBack: () -> Unit ){
        CoverWallRepository.setLiveCoverWall(coverId, vid).subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {

            override fun onOtherError(e: Throwable) {
                Logger.e("CoverWallVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("CoverWallVModel", e?.message)
            }

            override fun onSuccess(t: Any) {
                callBack()
            }

        })
    }

    fun coverWallList(){
        CoverWallRepository.coverWallList().subscribe(object : CustomObserver<PageBean<CoverWall>, Any>(EVBaseNetworkClient.getApplicationContext()) {
            
            override fun onOtherError(e: Throwable) {
                Logger.e("CoverWallVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("CoverWallVModel", e?.message)
            }

            // The list is saved through CoverWallManager before mCoverWall is posted.
            override fun onSuccess(t: PageBean<CoverWall>) {
                CoverWallManager.saveCoverWallList(t.list)
                mCoverWall.postValue(t)
            }

        })
    }

    /**
     * Reports whether the user already has at least one cover. A page with 2 entries gives true,
     * while an empty or null list counts as 0 and gives false. When the request fails in either
     * error path, callBack receives true, so a failed check is treated the same as covers being
     * present.
     */
    fun isUpLoaded(callBack: (Boolean) -> Unit){
        CoverWallRepository.coverWallList().subscribe(object : CustomObserver<PageBean<CoverWall>, Any>(EVBaseNetworkClient.getApplicationContext()) {

            override fun onOtherError(e: Throwable) {
                Logger.e("CoverWallVModel", e.message)
                callBack(true)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("CoverWallVModel", e?.message)
                callBack(true)
            }

            override fun onSuccess(t: PageBean<CoverWall>) {
                CoverWallManager.saveCoverWallList(t.list)
                callBack((t.list?.size?:0 ) > 0)
            }

        })
    }

    /**
     * Success only shows a toast and mCoverWall is not refreshed, so callers that display the list
     * need to call coverWallList again.
     */
    fun deleteCoverWall(coverId: String){
        CoverWallRepository.deleteCoverWall(coverId).subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
            
            override fun onOtherError(e: Throwable) {
                Logger.e("CoverWallVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("CoverWallVModel", e?.message)
            }

            override fun onSuccess(t: Any) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "删除成功")
            }

        })
    }

    /**
     * A null coverId skips the request entirely, and callBack is then never invoked.
     */
    fun selectCoverWall(coverId: String?,callBack: () -> Unit){
        coverId?.let {
            CoverWallRepository.selectCoverWall(it).subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {

                override fun onOtherError(e: Throwable) {
                    Logger.e("CoverWallVModel", e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("CoverWallVModel", e?.message)
                }

                override fun onSuccess(t: Any) {
                    callBack()
                }

            })
        }
    }



    /**
     * This is the second step of an upload: it tells the server the file name returned by the
     * storage upload, and the success toast text comes from a string resource.
     */
    private fun upLoadCoverWall(filename: String){
        CoverWallRepository.upLoadCoverWall(filename).subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {

            override fun onOtherError(e: Throwable) {
                Logger.e("CoverWallVModel", e.message)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("CoverWallVModel", e?.message)
            }

            override fun onSuccess(t: Any) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), EVBaseNetworkClient.getApplicationContext().getString(R.string.post_coverwall_success))
            }

        })
    }

    fun uploadOssCoverWall(activity: Activity, file: File){
        // The dialog is built from the activity passed and reused by later calls with the same
        // activity until onCleared.
        if (mLoading == null || mLoadingActivity !== activity) {
            mLoading = Loading(activity)
            mLoadingActivity = activity
        }
        // Describes the local file for the uploader, with width and height reported as 0.
        val entity = object : UploadEntity {
            override fun getLocalMediaPath(): String {
                return file.absolutePath
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(file)
            }

            override fun getMediaHeight(): Int {
                return 0
            }

            override fun getMediaWidth(): Int {
                return 0
            }
        }
        // The cached login name, or an empty string when none is cached, is passed to the uploader
        // along with the VIDEO_COVER module.
        UploadClient.instance.uploadManager.uploadByMediaModule(EVBaseNetworkClient.getApplicationContext(), MediaModule.VIDEO_COVER, LoginCache.name ?: "", null, object : IUploadCallBackListener {

            override fun onCurrentUploadProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {
            }

            // Progress updates reuse the same dialog and rewrite its text; for example, 45 becomes
            // a second line reading 45%.
            override fun onTotalUploadProgress(progress: Int) {
                mLoading?.show("上传封面...\n$progress%")
            }

            override fun onUploadLoadingStart() {
                mLoading?.show("上传封面...")
            }

            override fun onUploadLoadingEnd() {
                mLoading?.dismiss()
            }

            // Only the first uploaded entry is registered, since one file was submitted; an empty
            // list means nothing is registered and no message is shown.
            override fun onUploadSuccess(uploadSuccessEntityList: ArrayList<UploadSuccessEntity>) {
                if (uploadSuccessEntityList.size > 0){
                    upLoadCoverWall(uploadSuccessEntityList[0].uploadFileName)
                }
            }
            override fun onUploadFailed(ossClientException: OSSClientException?, ossServiceException: OSSServiceException?) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "上传失败")
            }

            override fun onUploadError(throwable: Throwable?) {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "上传错误")
            }
        }, entity)
    }

    /**
     * Dismissing the dialog and dropping both references keeps the cleared ViewModel from holding
     * the activity or a showing dialog.
     */
    override fun onCleared() {
        super.onCleared()
        mLoading?.dismiss()
        mLoading = null
        mLoadingActivity = null
    }
}
