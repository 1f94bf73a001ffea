/*
 * Drives the cover-wall screen: it lists covers, adds one, deletes one, and marks one as selected
 * or as a live cover, reporting results through the attached view. Adding a cover takes two steps.
 * uploadOss sends the file to OSS and parses the server callback body for the stored filename,
 * then calls upload, which registers that filename with the backend. Every success and error
 * callback that uses the view first checks that one is still attached. Server errors are shown as
 * toasts carrying the server's message.
 */
package com.valvivio.video.mvp.presenter

import android.app.Activity
import android.text.TextUtils

import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.base.mvp.BasePresenterImpl
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.bean.PageBean
import com.valvivio.video.mvp.contract.ChangeCoverWallContract
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.oss.OssUploadManager
import com.valvivio.video.oss.OssUploadResult
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.SingleToast

import java.io.File

class CoverWallPresenter : BasePresenterImpl<ChangeCoverWallContract.IView>(), ChangeCoverWallContract.IPresenter {

    /**
     * Reached from uploadOss once OSS returns a filename; success is reported only as a toast, and
     * the cover list is not reloaded here.
     */
    override fun upload(fileName: String) {
        // fileName: 上传oss返回的路径
        ApiHelper.uploadCoverWall(this, fileName, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                if (view != null) {
                    val body = response.body()
                    SingleToast.show(view.context, view.context.getString(R.string.post_coverwall_success))
                }
            }

            // Keeps the base error handling, then shows the server's message text.
            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                if (view != null) {
                    SingleToast.show(view.context, message)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    override fun getList() {
        // Hands the page's list to the view; there is no onLotusError override here, so failures
        // get only the base LotusCallback handling and no toast.
        ApiHelper.getCoverWllList(this, object : LotusCallback<PageBean<CoverWall>>() {
            override fun onSuccess(response: Response<PageBean<CoverWall>>) {
                Logger.e("getCoverWllList","view= " + view + "   response=" + response.toString() + ".toString()")
                if (view != null) {
                    view.notifyCoverWallAvatar(response.body().list)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * Deletes one cover by id; success is shown as a toast and the list is not reloaded by this
     * method.
     */
    override fun delete(coverId: Int) {
        ApiHelper.coverWallDelete(this, coverId, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                if (view != null) {
                    SingleToast.show(view.context, view.context.getString(R.string.delete_success))
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                if (view != null) {
                    SingleToast.show(view.context, message)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    override fun uploadOss(activity: Activity, file: File) {
        // Uploads to the videoCover location with progress on and upload type 1; the progress and
        // error callbacks are empty, so a failed upload shows nothing to the user.
        OssUploadManager.get(activity, "videoCover").file(file).progress(true).uploadType(1).upload(object : OssUploadManager.UICallback {
            override fun showProgress() {

            }

            override fun onSuccess(result: PutObjectResult) {
                if (view != null) {
                    val serverCallbackReturnBody = result.serverCallbackReturnBody
                    Logger.e("ChangeCoverWall", serverCallbackReturnBody)
                    // The callback body is JSON; upload is chained only when it parses and carries
                    // a non-empty filename, otherwise the flow ends here without a message.
                    val ossUploadResult = GsonUtil.fromJson(serverCallbackReturnBody, OssUploadResult::class.java)
                    if (ossUploadResult != null && !TextUtils.isEmpty(ossUploadResult.filename)) {
                        upload(ossUploadResult.filename)
                    }
                }
            }

            override fun onError() {
            }

            override fun hideProgress() {
            }
        })

    }

    /**
     * Marks a cover as the selected one; success goes to view.setSuccess rather than to a toast.
     */
    override fun setSelect(coverId: Int) {
        ApiHelper.coverWallset(this, coverId, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                if (view != null) {
                    view.setSuccess()
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                if (view != null) {
                    SingleToast.show(view.context, message)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * Same flow as setSelect, but binds the cover to the given vid and reports success through the
     * same setSuccess call.
     */
    override fun setLiveCover(vid: String, coverId: Int) {
        ApiHelper.LiveCoverSet(this, vid, coverId, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                if (view != null) {
                    view.setSuccess()
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                if (view != null) {
                    SingleToast.show(view.context, message)
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }
}
