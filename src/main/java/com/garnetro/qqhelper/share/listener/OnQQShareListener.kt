/*
 * Share request callbacks: start, then complete, cancel or error.
 */
package com.garnetro.qqhelper.share.listener

interface OnQQShareListener {
    fun onQQShareStart()
    fun onQQShareComplete(result: Any?)
    fun onQQShareCancel()
    fun onQQShareError(errorCode: Int?, errorMessage: String?, errorDetail: String?)
}
