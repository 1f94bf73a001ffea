/*
 * Receives login errors as a code, a message and an optional detail.
 */
package com.garnetro.qqhelper.login.listener

interface OnQQAuthLoginListener {
    fun onQQAuthLoginError(errorCode: Int?, errorMessage: String?, errorDetail: String?)
}
