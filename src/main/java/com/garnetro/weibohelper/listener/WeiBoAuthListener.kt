/*
 * Login callback that receives only errors, which may be null.
 */
package com.garnetro.weibohelper.listener

import com.garnetro.weibohelper.entity.WeiBoError

interface WeiBoAuthListener {
    fun onError(error: WeiBoError?)
}
