/*
 * Concrete header interceptor that applies only the shared User-Agent, Charset and app_device_type
 * headers.
 */
package com.brivatix.network

import android.content.Context
import okhttp3.Request

class HeaderInterceptor(context: Context) : BaseHeaderInterceptor(context) {
    override fun onHeaderRequestBuilder(request: Request): Request.Builder {
        // 可自行添加新的公共参数到头部
        return getBasicRequestBuilder(request)
    }
}
