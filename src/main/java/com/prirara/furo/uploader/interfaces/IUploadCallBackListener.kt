/*
 * Callbacks that an upload reports through: loading start and end, per-file progress keyed by
 * position, overall progress as an integer, an error or a failure where either exception may be
 * null, and the list of successful results.
 */
package com.prirara.furo.uploader.interfaces

import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import java.util.ArrayList

interface IUploadCallBackListener {

    // 开始上传
    fun onUploadLoadingStart()

    // 上传结束
    fun onUploadLoadingEnd()

    // 对应文件当前的上传进度(index对应数据集)
    fun onCurrentUploadProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long)

    // 总体上传进度
    fun onTotalUploadProgress(totalProgress: Int)

    // 错误回调
    fun onUploadError(throwable: Throwable?)

    // 上传失败
    fun onUploadFailed(ossClientException: OSSClientException?, ossServiceException: OSSServiceException?)

    // 上传成功回调
    fun onUploadSuccess(data: ArrayList<UploadSuccessEntity>)
}
