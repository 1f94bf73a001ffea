/*
 * Wraps a raw OkHttp response together with the two hosts it is tied to.
 */
package com.lorvedor.sdk.network.zeus.bean

import java.io.Serializable

import okhttp3.Response

class RequestResultEntity(val virtualHost: String,//备注：含结果，实际上是一个动态切换的域名
                          val spareHost: String,
                          val response: Response) : Serializable{
    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    var content: String? = null
}
