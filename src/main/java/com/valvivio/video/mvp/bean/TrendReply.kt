/*
 * A mutable data holder pairing cid with its replies count.
 */
package com.valvivio.video.mvp.bean

data class TrendReply(

/**评论id*/
    var cid:Int,

/**评论数量*/
    var replies:Int,
)
