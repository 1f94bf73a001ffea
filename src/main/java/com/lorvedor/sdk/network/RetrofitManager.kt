/*
 * Hands out Retrofit instances for several gateways. Each is backed by an OkHttpClient built from
 * a shared base (15-second call timeout, body logging in debug mode) plus a gateway-specific
 * header interceptor. A getter first resolves a virtual host name to a concrete URL through the
 * domain pool, falling back to the locally stored server config. It then reuses or creates a
 * Retrofit cached under that URL. The class is a process-wide singleton obtained through
 * getInstance.
 */
package com.lorvedor.sdk.network

import android.content.Context
import com.lorvedor.sdk.network.converter.CustomGsonConverterFactory
import com.lorvedor.sdk.network.interceptor.AppgwHeaderInterceptor
import com.lorvedor.sdk.network.interceptor.IMHeaderInterceptor
import com.lorvedor.sdk.network.interceptor.LotusHeaderInterceptor
import com.lorvedor.sdk.network.util.ConfigUtils
import com.lorvedor.sdk.network.util.LogUtils
import com.lorvedor.sdk.network.zeus.DomainPool
import com.lorvedor.sdk.network.zeus.ServerConfigHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * @Description: Retrofit管理类
 */
internal class RetrofitManager private constructor(context: Context) {
    /**
     * This is read once on first use, so later changes to the option do not change which builders
     * get the logging interceptor.
     */
    private val isDebugMode by lazy { EVBaseNetworkClient.mEVOption.isDebugMode }
    private val interceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    private var mHostUtils = HostUtils(context)
    /**
     * The builder is created on the first call and then reused, so the isEncrypted and point
     * passed that first time stay in its interceptor for all later calls.
     */
    private var mLotusOkHttpClientBuilder: OkHttpClient.Builder? = null
    private var mLotusUnencryptedOkHttpClientBuilder: OkHttpClient.Builder? = null

    private fun getLotusOkHttpClientBuilder(
        isEncrypted: Boolean,
        point: String?
    ): OkHttpClient.Builder {
        if (null == mLotusOkHttpClientBuilder) {
            mLotusOkHttpClientBuilder = createBasicOkHttpClientBuilder()
                .addInterceptor(
                    LotusHeaderInterceptor(
                        EVBaseNetworkClient.applicationContext,
                        isEncrypted,
                        point
                    )
                )
        }
        return mLotusOkHttpClientBuilder!!
    }

    private fun getLotusUnencryptedOkHttpClientBuilder(
        isEncrypted: Boolean,
        point: String?
    ): OkHttpClient.Builder {
        if (null == mLotusUnencryptedOkHttpClientBuilder) {
            mLotusUnencryptedOkHttpClientBuilder = createBasicOkHttpClientBuilder()
                .addInterceptor(
                    LotusHeaderInterceptor(
                        EVBaseNetworkClient.applicationContext,
                        isEncrypted,
                        point
                    )
                )
        }
        return mLotusUnencryptedOkHttpClientBuilder!!
    }

    /**
     * This plain builder has no header interceptor and is used for the log gateway.
     */
    private val mOkHttpClientBuilder by lazy { createBasicOkHttpClientBuilder() }

    private val mAppgwOkHttpClientBuilder: OkHttpClient.Builder by lazy {
        createBasicOkHttpClientBuilder()
            .addInterceptor(AppgwHeaderInterceptor(EVBaseNetworkClient.applicationContext))
    }

    private val mIeasyOkHttpClientBuilder: OkHttpClient.Builder by lazy {
        createBasicOkHttpClientBuilder()
            .addInterceptor(AppgwHeaderInterceptor(EVBaseNetworkClient.applicationContext))
    }

    private val mIMOkHttpClientBuilder: OkHttpClient.Builder by lazy {
        createBasicOkHttpClientBuilder()
            .addInterceptor(IMHeaderInterceptor(EVBaseNetworkClient.applicationContext))
    }

    /**
     * Keyed by the resolved host URL alone, not by gateway type, so whichever getter first asks
     * for a given URL fixes the client and interceptor that every later getter receives for that
     * URL.
     */
    private val mRetrofitHashMap = HashMap<String, Retrofit>()

    private fun createBasicOkHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // callTimeout bounds the whole call, including connecting, redirects and reading the body,
        // to TIME_OUT seconds.
        builder.callTimeout(TIME_OUT, TimeUnit.SECONDS)
        if (isDebugMode) {
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    /**
     * 这个是用来找备用域名的
     */
    private fun getSpareHost(virtualHost: String): String {
        // Resolution order: the domain pool first, then the first URL formatted from the local
        // config entry for this virtual host, then an empty string when both give nothing.
        var spareHost = DomainPool.getDomainHost(virtualHost)

        if (spareHost.isNullOrEmpty()) {
            val localConfigEntities = ServerConfigHelper.readLocalServerConfig()
            spareHost =
                ConfigUtils.formatLocalConfigEntityToUrlWithPoint(localConfigEntities[virtualHost]).firstOrNull()
        }

        return spareHost ?: ""
    }

    internal fun getAppgwRetrofit(virtualHost: String): Retrofit {
        val spareHost = getSpareHost(virtualHost)
        var retrofit = mRetrofitHashMap[spareHost]
        if (null == retrofit) {
            retrofit = createRetrofit(spareHost, mAppgwOkHttpClientBuilder.build())
            mRetrofitHashMap[spareHost] = retrofit
        }
        return retrofit
    }

    /**
     * 需要加密和解密的网关服务放OkHttpClient
     */
    internal fun getGwRetrofit(virtualHost: String, isEncrypted: Boolean = true): Retrofit {
        // Only the point of the local config entry is read here, and it reaches the interceptor
        // only if this call is the one that creates the Lotus builder.
        val localConfigEntity = ServerConfigHelper.readLocalServerConfig()[virtualHost]
        val point = localConfigEntity?.point
        val spareHost = getSpareHost(virtualHost)
        var retrofit = mRetrofitHashMap[spareHost]
        if (null == retrofit) {
            retrofit = createRetrofit(
                spareHost,
                getLotusOkHttpClientBuilder(isEncrypted, point).build()
            )
            mRetrofitHashMap[spareHost] = retrofit
        }
        return retrofit
    }

    internal fun getMsgRetrofit(virtualHost: String): Retrofit {
        val spareHost = getSpareHost(virtualHost)
        var retrofit = mRetrofitHashMap[spareHost]
        if (null == retrofit) {
            retrofit = createRetrofit(spareHost, mIMOkHttpClientBuilder.build())
            mRetrofitHashMap[spareHost] = retrofit
        }
        return retrofit
    }

    internal fun getLogRetrofit(virtualHost: String): Retrofit {
        val spareHost = getSpareHost(virtualHost)
        var retrofit = mRetrofitHashMap[spareHost]
        if (null == retrofit) {
            retrofit = createRetrofit(spareHost, mOkHttpClientBuilder.build())
            mRetrofitHashMap[spareHost] = retrofit
        }
        return retrofit
    }

    internal fun getIeasyRetrofit(virtualHost: String): Retrofit {
        LogUtils.i("getIeasyRetrofit", "getIeasyRetrofit($virtualHost)")
        val spareHost = getSpareHost(virtualHost)
        var retrofit = mRetrofitHashMap[spareHost]
        if (null == retrofit) {
            retrofit = createRetrofit(spareHost, mIeasyOkHttpClientBuilder.build())
            mRetrofitHashMap[spareHost] = retrofit
        }
        return retrofit
    }

    private fun createRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        LogUtils.i("createRetrofit", "baseUrl = $baseUrl")
        // Any URL starting with "http" passes, https included. Otherwise a builder with no base
        // URL is built, and Retrofit's build throws IllegalStateException, so an unresolved
        // virtual host fails here and nothing is cached.
        return if (baseUrl.isNotEmpty() && baseUrl.startsWith("http")) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
        } else {
            Retrofit.Builder().build()
        }
    }

    companion object {
        private const val TIME_OUT = 15L
        private var mRetrofitManager: RetrofitManager? = null

        @JvmStatic
        internal fun getInstance(context: Context): RetrofitManager {
            // Double-checked locking: the context is used only by the call that creates the
            // instance, and contexts passed afterwards are ignored.
            mRetrofitManager ?: synchronized(RetrofitManager::class.java) {
                mRetrofitManager ?: RetrofitManager(context).also { mRetrofitManager = it }
            }

            return mRetrofitManager!!
        }
    }
}
