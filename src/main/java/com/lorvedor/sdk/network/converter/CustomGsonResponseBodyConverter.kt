/*
 * Parses a response body with a Gson adapter and, when the result is a BaseResponse or
 * FailResponse, notifies every listener in EVBaseNetworkClient.mIResponseFailListenerList on the
 * main thread. The text is trimmed, re-encoded and read by the adapter, and other result types are
 * returned with no callbacks. For the two response types, an invalid session clears the message
 * and queues onInvalidSession for each listener, and onResponseFailListener is then queued for
 * each listener in every case.
 */
package com.lorvedor.sdk.network.converter

import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.interfaces.IResponseFailListener
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LogUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

class CustomGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T?> {

    companion object {
        private val TAG = CustomGsonResponseBodyConverter::class.java.simpleName
    }

    /**
     * Listener callbacks run on the main thread, not on the thread that calls convert.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val response = value.string()
        // Drops every leading and trailing character at or below the space, such as newlines and
        // tabs.
        val resultStr = response.trim { it <= ' ' }


        val contentType = value.contentType()

        val charset = if (contentType != null) contentType.charset(Charsets.UTF_8) else Charsets.UTF_8
        // The bytes are encoded and decoded with the body's declared charset, or UTF-8 if none is
        // given.
        val inputStream = ByteArrayInputStream(resultStr.toByteArray(charset!!))
        val reader = InputStreamReader(inputStream, charset!!)
        val jsonReader = gson.newJsonReader(reader)

        try {

            val result = adapter.read(jsonReader)
            LogUtils.i(TAG, "EVBaseNetworkClient.mIResponseFailListenerList.size = " + EVBaseNetworkClient.mIResponseFailListenerList.size)
            for (fail in EVBaseNetworkClient.mIResponseFailListenerList) {
                LogUtils.i(TAG, "mIResponseFailListenerList : $fail")
            }
            if (result is BaseResponse<*>) {
                LogUtils.i(TAG, "BaseResponse = $result")
                if (result.isInvalidSession) {
                    // Cleared before anything is posted, so the listeners all see a null message.
                    result.message=null
                    for (fail in EVBaseNetworkClient.mIResponseFailListenerList) {
                        mHandler.post {
                            LogUtils.i(TAG, "BaseResponse 回调无效登录")
                            fail.onInvalidSession()
                        }
                    }
                }
                // All onInvalidSession posts are queued ahead of these, so on the main looper
                // every listener gets that call before any listener gets this one.
                for (fail in EVBaseNetworkClient.mIResponseFailListenerList) {
                    mHandler.post { fail.onResponseFailListener(result) }
                }
            } else if (result is FailResponse<*>) {
                 LogUtils.i(TAG, "FailResponse = $result")
                if (result.isInvalidSession) {
                    result.message=null
                    for (fail in EVBaseNetworkClient.mIResponseFailListenerList) {
                        mHandler.post {
                            LogUtils.i(TAG, "FailResponse 回调无效登录")
                            fail.onInvalidSession()
                        }
                    }
                }
                for (fail in EVBaseNetworkClient.mIResponseFailListenerList) {
                    mHandler.post { fail.onResponseFailListener(result) }
                }
            }

            return result
        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception leaves convert as an IOException, wrapped when needed, and the body is
            // still closed by the finally block.
            throw if (e is IOException) e else IOException(e)
        } finally {
            value.close()
        }
    }

}
