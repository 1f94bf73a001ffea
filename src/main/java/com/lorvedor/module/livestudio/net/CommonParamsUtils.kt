/*
 * Adds the cached login session id to a request parameter map, or an empty value if none is
 * cached.
 */
package com.lorvedor.module.livestudio.net

import com.lorvedor.sdk.network.util.LoginCache

/**
 * @description: 接口请求参数
 */
object CommonParamsUtils {

    fun appendCommonParams(params: MutableMap<String, String>) {
        params["sessionid"] = LoginCache.sessionId.orEmpty()
    }
}
