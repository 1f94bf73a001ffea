/*
 * Adapts UploadManager.uploadWithOption to an RxJava Consumer, so a stream that emits an OSSOption
 * can start an upload. Every other argument is fixed at construction. The Ref holders are shared
 * mutable boxes, so progress and counts written during the upload are visible to whoever holds the
 * same Refs.
 */
package com.prirara.furo.uploader

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.interfaces.IUploadCallBackListener
import com.prirara.furo.uploader.net.bean.OSSOption
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

// Consumer that forwards the received OSSOption and its captured values to UploadManager
class UploadWithOptionConsumer(
    val context: Context,
    val mediaModule: String,
    val fileSuffix: String,
    val entityRef: Ref.ObjectRef<*>,
    val uploadUrlRef: Ref.ObjectRef<*>,
    val progressRef: Ref.FloatRef,
    val step: Float,
    val manager: UploadManager,
    val successCountRef: Ref.IntRef,
    val listener: IUploadCallBackListener,
    val totalCountRef: Ref.IntRef,
) : Consumer<Any> {
    /**
     * Declared so Java callers know the OSS SDK's ClientException and ServiceException can escape
     * accept.
     */
    @Throws(ClientException::class, ServiceException::class)
    override fun accept(o: Any) {
        // The emitted value is cast to OSSOption, so any other type throws ClassCastException
        // before the upload starts.
        UploadManager.uploadWithOption(
            context,
            mediaModule,
            fileSuffix,
            entityRef,
            uploadUrlRef,
            progressRef,
            step,
            manager,
            successCountRef,
            listener,
            totalCountRef,
            o as OSSOption
        )
    }
}
