/*
 * Produces each outgoing request by building the Request.Builder that
 * BaseHeaderInterceptor.getBasicRequestBuilder returns for it, so any headers or other changes
 * come from that shared base method rather than from this class.
 */
package com.lorvedor.sdk.network.interceptor

import android.content.Context
import okhttp3.Request
import okio.Buffer
import java.nio.charset.Charset

class AppgwHeaderInterceptor(context: Context) : BaseHeaderInterceptor(context) {

    companion object {
        private val TAG = AppgwHeaderInterceptor::class.java.simpleName
    }

    override fun onHeaderRequestBuilder(request: Request): Request {
        val builder = getBasicRequestBuilder(request)
        val body = request.body
        val sb = Buffer()
        if (body != null)
            body!!.writeTo(sb)
        val charset = Charset.forName("UTF-8")
        val contentType = body?.contentType()
        if (contentType != null) {
            contentType.charset(charset)
        }
        return builder.build()
    }
}
