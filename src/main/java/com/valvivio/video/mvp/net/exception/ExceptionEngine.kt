/*
 * Turns any throwable from a network call into an ApiException: an HTTP error is parsed from its
 * error body, and anything else becomes a generic failure with code -1.
 */
package com.valvivio.video.mvp.net.exception

import android.util.Log

import com.valvivio.video.utils.GsonUtil

import java.io.IOException

import retrofit2.HttpException

object ExceptionEngine {
    @Throws(IOException::class)
    fun handleException(e: Throwable): ApiException {
        var ex: ApiException?
        if (e is HttpException) {
            val json = e.response()?.errorBody()?.string()
            ex = GsonUtil.fromJson(json, ApiException::class.java)
            // If the error body does not parse into an ApiException, code -100 is returned with
            // the original error attached.
            if (ex == null) {
                ex = ApiException(-100, "返回错误解析失败",e)
            }
            return ex
        } else {
            e.printStackTrace()
            Log.e("ssss", Unit.toString() +"   "+e.message)
            ex = ApiException()
            ex.message = "网络不太给力"
            ex.code = -1
            return ex
        }
    }
}
