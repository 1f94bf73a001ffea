/*
 * Base for OkHttp interceptors: intercept lets the subclass rebuild the request, logs its method
 * and URL, and passes the rebuilt one on. getBasicRequestBuilder starts that rebuild with the
 * shared headers, and getParamContent reads the body as text for signing.
 */
package com.lorvedor.sdk.network.interceptor

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * Common headers of every client; subclasses rebuild the request in onHeaderRequestBuilder.
 */
abstract class BaseHeaderInterceptor(val context: Context) : Interceptor {

    protected fun getBasicRequestBuilder(request: Request): Request.Builder {
        val builder = request.newBuilder()
        // header replaces earlier values; the User-Agent is only set when a custom one is
        // configured.
        EVBaseNetworkClient.mEVOption.customLotusUserAgent?.let { builder.header("User-Agent", it) }
        builder.header("Charset", "utf-8")
        builder.header("app_device_type", "android")
        return builder
    }

    /**
     * The body as text in its own charset (UTF-8 when none is given), or null without a body.
     */
    protected fun getParamContent(body: RequestBody?): String? {
        if (body == null) {
            return null
        }
        val buffer = Buffer()
        body.writeTo(buffer)
        // A content type without a charset also falls back to UTF-8.
        return buffer.readString(body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
    }

    abstract fun onHeaderRequestBuilder(request: Request): Request

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The rebuilt request, not the original, is both logged and sent.
        val request = onHeaderRequestBuilder(chain.request())
        LogUtils.i(TAG, "${request.method} ${request.url}")
        return chain.proceed(request)
    }

    companion object {
        private val TAG = BaseHeaderInterceptor::class.java.simpleName
    }
}
