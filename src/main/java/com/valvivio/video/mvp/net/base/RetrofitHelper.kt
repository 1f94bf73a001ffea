/*
 * Builds Retrofit services for the app's main hosts and chooses between two request setups. With
 * isEncryption true, requests pass through EncryptionHeaderInterceptor and go to
 * ApiConstant.getLotusHost() plus a slash. Otherwise, an inline interceptor adds language,
 * session, user agent and charset headers, and the base URL is ApiConstant.getHost(). Both setups
 * share 20-second timeouts, body logging, ZeusHttpDns resolution and RxJava2, Gson and scalar
 * conversion. Each call builds a new client.
 */
package com.valvivio.video.mvp.net.base

import com.brivatix.network.zeus.ZeusHttpDns
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.net.interceptor.EncryptionHeaderInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import com.valvivio.video.mvp.util.LogUtil
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.RequestUtil
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.PhoneUtils

import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitHelper {

    private val TAG = "RetrofitHelper"
    private val CONTENT_PRE = "OkHttp: "

    fun <T> getService(isEncryption: Boolean, service: Class<T>): T {
        return create(isEncryption).create(service)
    }

    private fun create(isEncryption: Boolean): Retrofit {
        Logger.e("ssss", "-------------------------------------RetrofitHelper -create")
        val httpClient = OkHttpClient().newBuilder().apply {

            this.readTimeout(20, TimeUnit.SECONDS)
            this.writeTimeout(20, TimeUnit.SECONDS)
            this.connectTimeout(20, TimeUnit.SECONDS)

            // Logging is added before the header interceptor, so logged requests do not show the
            // headers that interceptor adds later.
            this.addInterceptor(HttpLoggingInterceptor {
                LogUtil.longlog(TAG, "$CONTENT_PRE$it")
            }.apply { level = HttpLoggingInterceptor.Level.BODY })

            if (isEncryption)
                this.addInterceptor(EncryptionHeaderInterceptor())
            else this.addInterceptor { chain ->
                // Unencrypted requests carry language, session and user agent headers
                val request = chain.request()
                // add keeps any existing values under these names, while set below replaces any
                // User-Agent and Charset values.
                val builder: Headers.Builder = request.headers.newBuilder()
                builder.add("HTTP_ACCEPT_LANGUAGE", PhoneUtils.getLanguageId())
                builder.add("sessionid", YZBApplication.getSessionId())
                // If building the app user agent throws, the default user agent is used instead;
                // the finally block sets Charset in either case.
                try {
                    builder.set("User-Agent", RequestUtil.getAppUA())
                } catch (e: Exception) {
                    builder.set("User-Agent", RequestUtil.getDefaultUA())
                } finally {
                    builder.set("Charset", "utf-8")
                }
                Logger.e("OkHttpRequestUa", builder.get("User-Agent") + "    " + RequestUtil.getDefaultUA())
                // Only the headers are replaced; the method, URL and body of the original request
                // pass through unchanged.
                chain.proceed(request.newBuilder().headers(builder.build()).build())
            }

            // Host names are resolved through ZeusHttpDns instead of OkHttp's default system
            // resolver.
            dns(ZeusHttpDns())
        }

        var url = ApiConstant.getLotusHost() + "/"
        Logger.i("OKHttpInterceptor", "OKHttpInterceptor  url = $url")
        // The unencrypted base URL gets no added slash, so ApiConstant.getHost() must already end
        // with one for Retrofit to accept it.
        if (!isEncryption) {
            Logger.i("OKHttpInterceptor", "OKHttpInterceptor  isEncryption = $isEncryption")
            url = ApiConstant.getHost()
        }
        Logger.i("OKHttpInterceptor", "OKHttpInterceptor  url = $url")
        // As in RetrofitChatHelper, Gson is registered before scalars, so Gson is tried first for
        // each type.
        val retrofit = Retrofit.Builder().baseUrl(url)
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        return retrofit
    }
}
