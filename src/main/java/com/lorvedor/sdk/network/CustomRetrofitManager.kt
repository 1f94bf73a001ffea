/*
 * Builds and caches one Retrofit per base URL, using Gson conversion and RxJava2 call adapters, on
 * OkHttp clients made from one shared, lazily created builder. getRetrofit turns an ip and port
 * into a base URL through HostUtils, then returns the cached instance for that URL or builds and
 * stores a new one. The shared builder adds a header interceptor, a 15-second call timeout and, in
 * debug mode, full-body logging. It reads EVBaseNetworkClient's option and application context on
 * first use, so EVBaseNetworkClient.init has to run before the first getRetrofit call.
 */
package com.lorvedor.sdk.network

import android.content.Context
import com.lorvedor.sdk.network.interceptor.AppgwHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class CustomRetrofitManager private constructor(context: Context) {

    /**
     * Keyed by the full base URL, so the same ip and port always map to the same Retrofit once it
     * is created.
     */
    private val mRetrofitMap = HashMap<String, Retrofit>()
    private val mHostUtils: HostUtils = HostUtils(context)
    /**
     * Read once on first use; changing mEVOption.isDebugMode afterwards has no effect on this
     * manager.
     */
    private val isDebugMode by lazy {
        EVBaseNetworkClient.mEVOption.isDebugMode
    }


    /**
     * 网络请求的拦截日志类
     */
    private val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val mOkHttpClientBuilder: OkHttpClient.Builder by lazy {
        createBasicOkHttpClientBuilder().addInterceptor(
            AppgwHeaderInterceptor(EVBaseNetworkClient.applicationContext)
        )
    }

    private fun createBasicOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        // callTimeout bounds the whole call, including connecting, redirects and reading the body,
        // to TIME_OUT seconds.
        builder.callTimeout(TIME_OUT, TimeUnit.SECONDS)
        builder.apply {
            if (isDebugMode) {
                interceptor.also(::addInterceptor)
            }
        }
        return builder
    }

    /**
     * 根据ip和port生成baseUrl，并获取对应的Retrofit
     */
    fun getRetrofit(ip: String, port: String): Retrofit {
        return getRetrofit(mHostUtils.makeBaseHost(ip, port))
    }


    private fun getRetrofit(baseUrl: String): Retrofit {
        if (mRetrofitMap.containsKey(baseUrl)) {
            val retrofit = mRetrofitMap[baseUrl]
            if (retrofit != null) {
                return retrofit
            }
        }
        val retrofit = createRetrofit(baseUrl)
        mRetrofitMap[baseUrl] = retrofit
        return retrofit
    }


    private fun createRetrofit(baseUrl: String): Retrofit {
        // Each build() makes a new OkHttpClient from the shared builder, so every base URL gets
        // its own client with the same interceptors and timeout.
        val okHttpClient = mOkHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }


    companion object {
        private var mRetrofitManager: CustomRetrofitManager? = null
        private const val TIME_OUT: Long = 15
        @JvmStatic
        fun getInstance(context: Context): CustomRetrofitManager {
            // Only the context of the first call is kept; later calls return the existing instance
            // whatever context they pass.
            if (mRetrofitManager == null) {
                synchronized(CustomRetrofitManager::class.java) {
                    if (mRetrofitManager == null) {
                        mRetrofitManager = CustomRetrofitManager(context)
                    }
                }
            }
            return mRetrofitManager!!
        }
    }

}
