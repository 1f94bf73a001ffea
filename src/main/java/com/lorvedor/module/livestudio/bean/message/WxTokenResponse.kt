/*
 * Response record whose sixteen nullable string properties are named exactly as their keys, since
 * none carries a serialized-name annotation.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Backticks let package serve as a property name despite being a Kotlin keyword.
 */
data class WxTokenResponse(
    var appid: String?,
    var code_url: String?,
    var mch_id: String?,
    var mweb_url: String?,
    var noncestr: String?,
    var orderid: String?,
    var `package`: String?,
    var partnerid: String?,
    var prepay_id: String?,
    var prepayid: String?,
    var result_code: String?,
    var return_code: String?,
    var return_msg: String?,
    var sign: String?,
    var timestamp: String?,
    var trade_type: String?
) : Serializable
