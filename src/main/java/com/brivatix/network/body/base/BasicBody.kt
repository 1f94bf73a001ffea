package com.brivatix.network.body.base

/**
 * 描述：body 基类
 */
open class BasicBody {
    /**
     * 客户端 Ip
     */
    var clientIp: String? = null
    /**
     * 推送 id
     */
    var pushId: String? = null
    /**
     * 链路跟踪 id
     */
    var traceId: String? = null
}
