/*
 * Exception for a client-side upload failure, carrying its message, cause and a cancellation flag
 * that may be null.
 */
package com.prirara.furo.uploader.exception

class OSSClientException(
    override val message: String?,
    override val cause: Throwable?,
    val isCancelled: Boolean?
): Exception() {
    override fun toString(): String {
        return "OSSClientException(message=$message, cause=$cause, isCancelled=$isCancelled)"
    }
}
