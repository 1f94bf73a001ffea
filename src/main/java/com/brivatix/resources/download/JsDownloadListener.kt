/*
 * Callbacks for one download: total length, running byte count, failure and completion.
 */
package com.brivatix.resources.download

interface JsDownloadListener {

    fun onStartDownload(length: Long)

    fun onProgress(progress: Int)

    fun onFail(errorInfo: String)

    fun onDownloadComplete()
}
