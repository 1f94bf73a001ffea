/*
 * onHeaderRequestBuilder gives ZeusHelper.getSignResult the path from getSignPath, the cached
 * session id and the body text, then copies each non-null EL-* field of the result into a header
 * before replacing the body.
 */
package com.lorvedor.sdk.network.interceptor

import android.content.Context
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.network.zeus.ZeusHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Gateway (gw) requests: Zeus signs the path below the service point, the session and the body;
 * the signed body goes out by POST with the EL-* headers. Unsigned when Zeus gives no result.
 */
class LotusHeaderInterceptor(
    context: Context,
    private val isEncrypted: Boolean,
    private val point: String?
) : BaseHeaderInterceptor(context) {

    override fun onHeaderRequestBuilder(request: Request): Request {
        val builder = getBasicRequestBuilder(request)
        val result = ZeusHelper.getSignResult(
            getSignPath(request),
            LoginCache.sessionId,
            getParamContent(request.body) ?: "",
            PARAM_TYPE_JSON,
            isEncrypted
        ) ?: return builder.build()
        LogUtils.i(TAG, "signResult = $result")
        result.contentType?.let { builder.header("Content-Type", it) }
        result.elauth?.let { builder.header("EL-AUTH", it) }
        result.elect?.let { builder.header("EL-ECT", it) }
        result.elns?.let { builder.header("EL-NS", it) }
        result.elsign?.let { builder.header("EL-SIGN", it) }
        result.elver?.let { builder.header("EL-VER", it) }
        // The content type comes from the sign result, else from the original body, else plain
        // UTF-8 text.
        val contentType = result.contentType?.toMediaTypeOrNull() ?: request.body?.contentType()
            ?: "text/plain;charset=utf-8".toMediaTypeOrNull()
        // The method becomes POST even for a GET, and a missing signed body is sent empty.
        return builder.post((result.body ?: "").toRequestBody(contentType)).build()
    }

    /**
     * "/app/user/login?x=1" for ".../<point>/app/user/login?x=1".
     */
    private fun getSignPath(request: Request): String {
        var path = request.url.encodedPath
        val p = point?.trim('/') ?: ""
        // Example: point "/im/" trims to "im", so "/im/app/user/login" loses "/im" and becomes
        // "/app/user/login"; a null or empty point, or a path outside it, is left whole.
        if (p.isNotEmpty() && path.startsWith("/$p/")) {
            path = path.substring(p.length + 1)
        }
        val query = request.url.encodedQuery
        return if (query.isNullOrEmpty()) path else "$path?$query"
    }

    companion object {
        private val TAG = LotusHeaderInterceptor::class.java.simpleName
        private const val PARAM_TYPE_JSON = 1
    }
}
