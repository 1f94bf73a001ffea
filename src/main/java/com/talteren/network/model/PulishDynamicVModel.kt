/*
 * Uploads a local file to the TRENDS media module through the shared UploadClient and passes the
 * first uploaded file name to the caller. The first upLoadOss drives a Loading dialog held by this
 * view model: it shows the dialog at start, rewrites its text with each total percentage and
 * dismisses it at the end. The second upLoadOss has no dialog and hands progress and the end of
 * loading to caller lambdas instead. Both wrap the file in an anonymous UploadEntity, and both
 * show a toast on failure or error. onCleared dismisses and drops the dialog.
 */
package com.talteren.network.model

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.ui.view.Loading
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.enums.MediaModule
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class PulishDynamicVModel :ViewModel(){

    /**
     * Built from the activity passed to an upload, reused by later uploads from the same
     * activity, and released in onCleared.
     */
    private var mLoading: Loading?=null

    /**
     * Held weakly so this view model does not keep the activity alive. upLoadOss compares it by
     * identity to decide whether mLoading can be reused.
     */
    private var mLoadingOwner: WeakReference<Activity>?=null

    /**
     * callback runs only from onUploadSuccess with a non-empty list. On failure or error it is
     * never called, so the caller's only signal is the toast.
     */
    fun upLoadOss(activity: Activity, file: File, callback:(videoKey:String)->Unit) {
        // Rebuilt whenever a different activity is passed, so the dialog is bound to the current one.
        if(mLoading==null || mLoadingOwner?.get() !== activity) {
            mLoading = Loading(activity)
            mLoadingOwner = WeakReference(activity)
        }

        // Path and MIME type are computed from the file each time the uploader asks for them, and
        // width and height are always reported as 0.
        val model = object : UploadEntity {
            override fun getLocalMediaPath(): String {
                return file.absolutePath
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(file)
            }

            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMediaHeight(): Int {
                return 0
            }
        }
        // Uses the application context rather than the activity, and sends the cached login name,
        // or an empty string when none is cached.
        UploadClient.instance.uploadManager.uploadByMediaModule(
            EVBaseNetworkClient.getApplicationContext(),MediaModule.TRENDS,
            LoginCache.name ?: "",null,
            object : IUploadCallBackListener {
                override fun onUploadLoadingStart() {
                    mLoading?.show("上传中...")
                }

                override fun onCurrentUploadProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {

                }

                override fun onTotalUploadProgress(totalProgress: Int) {
                    // Each update replaces the dialog text with the label, a line break and the
                    // percentage. For example, 42 shows the label followed by "42%".
                    mLoading?.show("上传中...\n" + totalProgress + "%")
                }

                override fun onUploadSuccess(uploadEntityList: ArrayList<UploadSuccessEntity>) {
                    // Only the first entry's file name is passed on, and an empty list produces no
                    // callback at all.
                    if (uploadEntityList.size > 0) {
                        callback(uploadEntityList[0].uploadFileName)
                    }
                }

                override fun onUploadFailed(ossClientException: OSSClientException?, ossServiceException: OSSServiceException?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(),"上传失败")
                }

                override fun onUploadError(throwable: Throwable?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(),"上传错误")
                }

                override fun onUploadLoadingEnd() {
                    // Dismisses the same Loading instance that the show calls above reused, which
                    // ends the display begun in onUploadLoadingStart.
                    mLoading?.dismiss()
                }

            }, model)
    }

    /**
     * Variant without a dialog. progress receives each total percentage, success receives the
     * first uploaded file name, and end runs when the uploader reports that loading has ended,
     * whatever the outcome.
     */
    fun upLoadOss(
        file: File,
        success:(videoKey:String)->Unit,
        progress:(totalProgress:Int)->Unit,
        end: () -> Unit
    ){
        val model = object : UploadEntity {
            override fun getLocalMediaPath(): String {
                return file.absolutePath
            }

            override fun getMimeType(): String {
                return FileLocalCacheManager.getMimeType(file)
            }

            override fun getMediaWidth(): Int {
                return 0
            }

            override fun getMediaHeight(): Int {
                return 0
            }
        }
        UploadClient.instance.uploadManager.uploadByMediaModule(
            EVBaseNetworkClient.getApplicationContext(),MediaModule.TRENDS,
            LoginCache.name ?: "",null,
            object : IUploadCallBackListener {
                // Nothing is reported at start; the caller learns about the upload only through
                // progress, success and end.
                override fun onUploadLoadingStart() {

                }

                override fun onCurrentUploadProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {

                }

                override fun onTotalUploadProgress(totalProgress: Int) {
                    progress(totalProgress)

                }

                override fun onUploadSuccess(uploadEntityList: ArrayList<UploadSuccessEntity>) {
                    if (uploadEntityList.size > 0) {
                        success(uploadEntityList[0].uploadFileName)
                    }
                }

                override fun onUploadFailed(ossClientException: OSSClientException?, ossServiceException: OSSServiceException?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(),"上传失败")
                }

                override fun onUploadError(throwable: Throwable?) {
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(),"上传错误")
                }

                override fun onUploadLoadingEnd() {
                    end()
                }

            }, model)
    }
    /**
     * Dismisses any dialog still showing and drops the reference. A later upLoadOss call would
     * build a new one.
     */
    override fun onCleared() {
        super.onCleared()
        mLoading?.dismiss()
        mLoading=null
    }

}
