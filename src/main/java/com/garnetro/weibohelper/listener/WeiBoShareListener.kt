/*
 * Share callbacks: loading start and end, then complete, cancel or error.
 */
package com.garnetro.weibohelper.listener

import com.garnetro.weibohelper.entity.WeiBoError

interface WeiBoShareListener {
    fun onLoadingStart()
    fun onLoadingEnd()
    fun onComplete()
    fun onCancel()
    fun onError(error: WeiBoError?)
}
