/*
 * Converts the Alibaba Cloud OSS SDK's client and service exceptions into the uploader's own
 * exception types by copying their fields one to one, keeping no state.
 */
package com.prirara.furo.uploader.util

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException

object DataTransfer {

    /**
     * 阿里云的客户端异常转Client异常
     */
    fun clientException2OSSClientException(clientException: ClientException): OSSClientException {
        // The cancellation flag is carried over, so a cancelled upload can still be told apart
        // from other client failures after conversion.
        return OSSClientException(
                clientException.message,
                clientException.cause,
                clientException.isCanceledException
        )
    }

    /**
     * 阿里云的服务异常转Sever异常
     */
    fun serviceException2OSSServiceException(serviceException: ServiceException): OSSServiceException {
        // Arguments are positional, so their order must match the OSSServiceException constructor;
        // part number and ETag are passed even when they are empty.
        return OSSServiceException(
                serviceException.statusCode,
                serviceException.message,
                serviceException.errorCode,
                serviceException.requestId,
                serviceException.hostId,
                serviceException.rawMessage,
                serviceException.partNumber,
                serviceException.partEtag
        )
    }
}
