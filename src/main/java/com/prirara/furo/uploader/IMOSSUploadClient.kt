/*
 * Uploads a local media file to an OSS bucket and builds the public URL for it. uploadMedia builds
 * the object key from OSSOption and attaches server callback parameters and variables. It then
 * builds an OSSClient whose credential provider fetches STS tokens for the upload type derived
 * from the file's MIME type, and runs the put synchronously. makeMediaUrl only formats strings
 * from the same OSSOption.
 */
package com.prirara.furo.uploader

import android.content.Context

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.net.bean.OSSOption
import com.prirara.furo.uploader.net.bean.STSOption
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.net.repository.OSSRepository
import com.prirara.furo.uploader.util.MediaUtils
import com.prirara.furo.uploader.util.StringUtils

internal object IMOSSUploadClient {

    private fun getOssUploadClient(context: Context, uploadType: UploadType
                                   , ossEndPoint: String): OSSClient {
        // The SDK calls this whenever it needs credentials, and it blocks the calling thread until
        // the repository emits one STS token.
        val stsTokenProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken {
                val stsToken = OSSRepository.getStsUploadToken(uploadType)
                        .blockingSingle() as STSOption
                val accessKeyId = stsToken.accessKeyId
                val accessKeySecret = stsToken.accessKeySecret
                val securityToken = stsToken.securityToken
                val expiration = stsToken.expiration
                return OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
            }
        }
        // Allows up to 5 retries, 15-second connect and socket timeouts, and at most 5 concurrent
        // requests.
        val config = ClientConfiguration.getDefaultConf().apply {
            maxErrorRetry = 5
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            connectionTimeout = 15 * 1000
        }
        return OSSClient(context, ossEndPoint, stsTokenProvider, config)
    }

    @Throws(ClientException::class, ServiceException::class)
    fun uploadMedia(context: Context, mediaModule: String
                    , ossOption: OSSOption
                    , name: String, uploadEntity: UploadEntity
                    , progressCallback: OSSProgressCallback<PutObjectRequest>): PutObjectResult {
        // Directory and file name are joined with no separator, so a nested key needs uploadDir to
        // end in a slash: "img/" + "a.jpg" gives "img/a.jpg".
        val objectKey = "${ossOption.uploadDir}${ossOption.fileName}"
        val putObjectRequest = PutObjectRequest(ossOption.bucketName
                , objectKey, uploadEntity.getLocalMediaPath()).apply {
            callbackParam = getCallbackParam(ossOption)
            callbackVars = getCallbackVars(ossOption, name, mediaModule)
        }
        // A new client, and with it a new token provider, is built on every call, and the token
        // request uses the type derived from the MIME type.
        val client = getOssUploadClient(context
                , MediaUtils.getUploadType(uploadEntity.getMimeType())
                , ossOption.endPoint)
        putObjectRequest.progressCallback = progressCallback
        // Blocks until OSS answers, reporting progress through progressCallback in the meantime,
        // and throws on client or service errors.
        return client.putObject(putObjectRequest)
    }

    private fun getCallbackParam(ossOption: OSSOption): Map<String, String?> {
        val callbackParam = hashMapOf<String, String?>()
        // OSS fills ${mimeType} and ${size} itself, while the x:-prefixed names come from
        // callbackVars below; a missing callbackUrl becomes an empty string.
        callbackParam["callbackBody"] = "filename=\${x:filename}&mimeType=\${mimeType}&size=\${size}&name=\${x:name}&system=\${x:system}&version=\${x:version}&moduleName=\${x:moduleName}&appName=\${x:appName}"
        callbackParam["callbackUrl"] = ossOption.callbackUrl ?: ""
        return callbackParam
    }

    private fun getCallbackVars(ossOption: OSSOption, name: String
                                , mediaModule: String): Map<String, String?> {
        val callbackVars = hashMapOf<String, String?>()
        // Each key here must match an ${x:...} placeholder in callbackBody, and a null fileName is
        // sent as an empty string.
        callbackVars["x:filename"] = ossOption.fileName ?: ""
        callbackVars["x:name"] = name
        callbackVars["x:system"] = "android"   //暂定为android
        callbackVars["x:version"] = "1.0.0"    //暂定为1.0.0
        callbackVars["x:moduleName"] = mediaModule
        callbackVars["x:appName"] = "renrovia"
        return callbackVars
    }

    /**
     * 获取媒体链接
     * return  http://<endPoint>/<bucketName>/<uploadDir>/<fileName>
     */
    fun makeMediaUrl(ossOption: OSSOption): String {
        val originBucketDomain = StringUtils.removeStartsAndEndsSlash(
                ossOption.endPoint) ?: ""
        val bucketName = StringUtils.removeStartsAndEndsSlash(ossOption.bucketName)
        val uploadDir = StringUtils.removeStartsAndEndsSlash(ossOption.uploadDir)
        val fileName = StringUtils.removeStartsAndEndsSlash(ossOption.fileName)
        val bucketDomain = if (originBucketDomain.startsWith("http")) {
            originBucketDomain
        } else {
            String.format("http://%s", originBucketDomain)
        }
        return String.format("%s/%s",bucketDomain
                , String.format("%s/%s/%s",bucketName, uploadDir, fileName))
    }

}
