/*
 * Error handed to login and share listeners: a code and an optional message.
 */
package com.garnetro.weibohelper.entity

data class WeiBoError(val errorCode: Int, val errorMessage: String?)
