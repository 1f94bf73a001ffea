/*
 * Exposes a lazily created singleton client, a process-wide debug flag and the shared
 * UploadManager.
 */
package com.prirara.furo.uploader

import kotlin.jvm.JvmStatic

class UploadClient private constructor() {

    companion object {

        /**
         * 是否调试模式
         */
        @JvmStatic
        internal var isDebugMode = false

        @JvmStatic
        val instance: UploadClient by lazy { UploadClient() }

        /**
         * 是否开启Debug模式
         */
        @JvmStatic
        fun isDebugMode(isDebugMode: Boolean){
            this.isDebugMode = isDebugMode
        }

    }

    /**
     * This is a getter, so each access reads UploadManager.instance afresh.
     */
    val uploadManager: UploadManager get() = UploadManager.instance

}
