/*
 * Wraps one call to UploadManager.reportCurrentUploadProgress in a Runnable so it can be posted to
 * run later. The Ref holders themselves are passed on, so the call sees their contents at run
 * time, not at construction.
 */
package com.prirara.furo.uploader

import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import kotlin.jvm.internal.Ref

// Runnable that forwards its captured values to UploadManager
class CurrentUploadProgressRunnable(
    val listener: IUploadCallBackListener,
    val uploadedCount: Ref.IntRef,
    val currentEntity: Ref.ObjectRef<*>,
    val startSize: Long,
    val totalSize: Long,
) : Runnable {
    override fun run() {
        UploadManager.reportCurrentUploadProgress(
            listener,
            uploadedCount,
            currentEntity,
            startSize,
            totalSize
        )
    }
}
