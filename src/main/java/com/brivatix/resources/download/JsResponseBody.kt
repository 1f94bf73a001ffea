/*
 * Wraps a response body so that reading it reports to the listener. It reports the total length at
 * construction, the running byte count after each read and completion at end of stream. Type and
 * length come from the wrapped body. The counting source is built once on the first source() call
 * and then reused.
 */
package com.brivatix.resources.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class JsResponseBody(//实际的待包装响应体
        private val responseBody: ResponseBody,
        //下载进度监听
        private val downloadListener: JsDownloadListener
) : ResponseBody() {

    companion object {
        private val TAG = JsResponseBody::class.java.simpleName
    }

    //包装完成的BufferedSource
    private var bufferedSource: BufferedSource? = null

    /**
     * contentLength() is -1 when the server gives no length.
     */
    init {
        //直接把总长度丢出去了
        downloadListener.onStartDownload(responseBody.contentLength())
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        // Caching keeps one counter; a new wrapper per call would restart the count from zero.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var totalBytesRead = 0L

            /**
             * For a 3000-byte body read in 2048-byte chunks, progress reports 2048 and then 3000,
             * and the next read returns -1 and reports completion.
             */
            override fun read(sink: Buffer, byteCount: Long): Long {
                try {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    if (downloadListener != null) {
                        if (bytesRead != -1L) {
                            // The value passed is bytes read so far, not a percentage.
                            downloadListener.onProgress(totalBytesRead.toInt())
                        } else {
                            // Fires on every read that returns -1, so repeated reads after the end
                            // report completion again.
                            downloadListener.onDownloadComplete()
                        }
                    }
                    return bytesRead
                } catch (e: Exception) {
                    // A failed read is printed and then rethrown to the caller.
                    e.printStackTrace()
                    // The listener gets no callback here; the error reaches whoever reads the
                    // body.
                    throw e
                }
            }
        }
    }
}
