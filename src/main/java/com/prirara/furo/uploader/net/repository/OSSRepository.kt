/*
 * Builds parameter maps for the upload server's STS and OSS endpoints and returns the service's
 * Observables without subscribing, so no request is sent until the caller subscribes. Each call
 * creates a fresh OSSService.
 */
package com.prirara.furo.uploader.net.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.prirara.furo.uploader.net.bean.OSSOption
import com.prirara.furo.uploader.net.bean.STSOption
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.net.services.OSSService
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

@Suppress("unused")
object OSSRepository {
    /**
     * Resolves the gateway host from the application context on every call and creates the
     * Retrofit service from it.
     */
    private fun getOssService(): OSSService {
        return EVBaseNetworkClient.instance.getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext)).create(OSSService::class.java)
    }

    /**
     * Only getOssCdnUrl uses these params; the STS calls build maps without sessionid.
     */
    private fun makeBasicParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sessionid"] = ""
        return params
    }

    @JvmStatic
    fun getOssCdnUrl(): Observable<Any> {
        val params = makeBasicParams()
        return getOssService().getOssCdnUrl(params)

    }

    /**
     * 获取STS密钥
     */
    @JvmStatic
    fun getStsUploadToken(uploadType: UploadType): Observable<STSOption> {
        val params = HashMap<String, String>()
        params["uploadType"] = uploadType.type
        return getOssService().getStsUploadToken(params)
    }

    /**
     * 获取上传地址和模块配置信息
     */
    @JvmStatic
    fun getStsUploadConfig(
        uploadType: UploadType,
        mediaModule: String,
        fileSuffix: String,
        extraParams: Map<String, String>? = null
    ): Observable<OSSOption> {
        val params = HashMap<String, String>()
        params["uploadType"] = uploadType.type
        params["fileSuffix"] = fileSuffix
        params["appModule"] = mediaModule

        if (extraParams != null) {
            // Extra entries are copied last, so a key such as uploadType, fileSuffix or appModule
            // here overrides the value set above.
            for((key, value) in extraParams) {
                params[key] = value
            }
        }
        return getOssService().getStsUploadConfig(params)
    }
}
