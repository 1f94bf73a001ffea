/*
 * Builds a fresh Retrofit and OkHttp client for each download call and returns the body as an
 * Observable. The URL is split into a base URL, which Retrofit takes, and a path passed to the
 * request. The listener goes into that call's interceptor, so progress for the returned body
 * reaches only that listener. Nothing is shared between calls.
 */
package com.brivatix.resources.download

import com.brivatix.common.util.Logger
import io.reactivex.Observable
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object Downloader {

    private val TAG = Downloader::class.java.simpleName

    /**
     * Connect timeout in seconds; read and write timeouts keep OkHttp's defaults.
     */
    private const val DEFAULT_TIMEOUT = 15


    /**
     * Splits the url into a base url and a path and starts the download through Retrofit.
     */
    @Throws(MalformedURLException::class)
    fun download(url: String,
                        downloadListener: JsDownloadListener
    ): Observable<ResponseBody> {

        Logger.i(TAG, "download   url = $url")

        // Throws MalformedURLException for an unparseable url, as declared above.
        val u = URL(url)

        val protocol = u.protocol//协议
        val host = u.host//主机ip
        // Is -1 when the url has no explicit port, so the base URL omits it.
        val port = u.port//端口号
        val path = u.file//文件路径
        val baseUrl = if (port == -1) String.format("%s://%s/", protocol, host) else String.format("%s://%s:%d/", protocol, host, port)
        var finalPath = path

        if (path.startsWith("/")) {
            // Drops only the first slash, so "/f/x.zip" becomes "f/x.zip".
            finalPath = path.replaceFirst("/", "")
        }

        Logger.i(TAG, "protocol = $protocol")
        Logger.i(TAG, "host = $host")
        Logger.i(TAG, "port = $port")
        Logger.i(TAG, "baseUrl = $baseUrl")
        Logger.i(TAG, "path = $path")
        Logger.i(TAG, "finalPath = $finalPath")


        return getRetrofit(baseUrl, downloadListener).create(DownloadRetrofitMethods::class.java).download(path)
    }

    /**
     * 获取Retrofit
     */
    private fun getRetrofit(baseUrl: String, downloadJsDownloadListener: JsDownloadListener): Retrofit {

        // Retrofit requires the base URL to end in "/", which the format above guarantees.
        return Retrofit.Builder().baseUrl(baseUrl)
                .client(getOkHttpClient(downloadJsDownloadListener))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * 获取OkHttpClient
     */
    private fun getOkHttpClient(downloadListener: JsDownloadListener): OkHttpClient {
        val downloadInterceptor = JsDownloadInterceptor(downloadListener)

        // The interceptor runs on every response from this client, including retried connections.
        return OkHttpClient.Builder()
                .addInterceptor(downloadInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .build()
    }


}
