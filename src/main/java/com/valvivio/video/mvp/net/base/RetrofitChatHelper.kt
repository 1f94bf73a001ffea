/*
 * Builds Retrofit services for a base URL the caller supplies. It uses a plain OkHttp client with
 * 20-second timeouts and full body logging, plus RxJava2 call adapters and Gson and scalar
 * converters. Each getService call constructs a new client and Retrofit; nothing is cached.
 */
package com.valvivio.video.mvp.net.base

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor
import com.valvivio.video.utils.Logger

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitChatHelper {
    private val TAG = "RetrofitHelper"
    private val CONTENT_PRE = "OkHttp: "

    fun <T> getService(url: String, service: Class<T>): T {
        return create(url).create(service)
    }

    private fun create(url: String): Retrofit {
        Logger.e("ssss", "--------------------------------------create")
        val httpClient = OkHttpClient().newBuilder().apply {

            this.readTimeout(20, TimeUnit.SECONDS)
            this.writeTimeout(20, TimeUnit.SECONDS)
            this.connectTimeout(20, TimeUnit.SECONDS)

            // Level.BODY writes the headers and bodies of every request and response through Log.e
            // under TAG.
            this.addInterceptor(HttpLoggingInterceptor {
                        Log.e(TAG, "$CONTENT_PRE$it")
                    }.apply { level = HttpLoggingInterceptor.Level.BODY })
        }

        // Gson is registered first, so it is tried before the scalars converter for each type; the
        // base URL must end with a slash or Retrofit rejects it.
        val retrofit = Retrofit.Builder().baseUrl(url)
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        return retrofit

    }

    /**
     * 获取 valvivio 的网络链接
     * */
    fun assembleChatUrl(ip: String, port: String): String{
        return "http://${ip}:${port}/"
    }
}
