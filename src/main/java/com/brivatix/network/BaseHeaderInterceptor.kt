/*
 * Base OkHttp interceptor that rebuilds each outgoing request through the subclass hook
 * onHeaderRequestBuilder, logs every resulting header, then passes the request on down the chain.
 * getBasicRequestBuilder supplies the shared headers that a hook can start from.
 */
package com.brivatix.network

import android.content.Context
import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class BaseHeaderInterceptor(val context: Context) : Interceptor {

    /**
     * Read once at construction; when null, no User-Agent header is added.
     */
    private val mUserAgent: String? = NetworkConfig.getUserAgent(context)

    protected fun getBasicRequestBuilder(request: Request): Request.Builder {
        val builder = request.newBuilder()
        // addHeader appends, so any value already on the request is kept alongside this one.
        mUserAgent?.let { builder.addHeader("User-Agent", it) }
        builder.addHeader("Charset", "utf-8")
        builder.addHeader("app_device_type", "android")
        return builder
    }

    abstract fun onHeaderRequestBuilder(request: Request): Request.Builder

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = onHeaderRequestBuilder(chain.request()).build()
        for (pair in request.headers) {
            Log.i(TAG, pair.first + " : " + pair.second)
        }
        return chain.proceed(request)
    }

    companion object {
        private val TAG: String = BaseHeaderInterceptor::class.java.simpleName
    }
}
