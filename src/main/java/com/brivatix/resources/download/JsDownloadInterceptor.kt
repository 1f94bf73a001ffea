/*
 * Swaps each response body for a JsResponseBody so the listener hears about start, progress and
 * completion while the body is read.
 */
package com.brivatix.resources.download

import okhttp3.Interceptor
import okhttp3.Response

class JsDownloadInterceptor(
        //下载进度监听，这里用的是js的下载进度
        private val downloadListener: JsDownloadListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalResponse = chain.proceed(chain.request())

        // onStartDownload fires here, when the response arrives and before any body bytes are
        // read.
        return originalResponse.newBuilder()
                .body(JsResponseBody(originalResponse.body!!, downloadListener))
                .build()
    }

}
