package com.prirara.furo.uploader.exception

/**
 * Every field is nullable, so consumers must allow any of them to be absent. Only the message is
 * overridden, and cause stays null.
 */
class OSSServiceException(
    /**
     * The HTTP status code returned from the service.
     * */
    val statusCode: Int?,

    /**
     * The description of the exception in String.
     *
     */
    override val message: String?,

    /**
     * The OSS-provided internal code for the exception.
     * */
    val errorCode: String?,

    /**
     * The 'x-oss-request-id' in the header from the server.
     * */
    val requestId: String?,

    /**
     * The 'x-oss-hostid' in the header from the server.
     * */
    val hostId: String?,

    /**
     * The Raw information of header.
     * */
    val rawMessage: String?,

    /**
     * The part number.
     * */
    val partNumber: String?,

    /**
     * The part ETag.
     * */
    val partEtag: String?,

    ): Exception() {
    /**
     * Lists every field, including the request and host ids, for logging.
     */
    override fun toString(): String {
        return "OSSServiceException(statusCode=$statusCode, message=$message, errorCode=$errorCode, requestId=$requestId, hostId=$hostId, rawMessage=$rawMessage, partNumber=$partNumber, partEtag=$partEtag)"
    }
}
