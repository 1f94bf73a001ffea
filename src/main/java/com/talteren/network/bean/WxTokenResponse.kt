/*
 * Holds sixteen nullable, mutable String fields with no defaults, so every constructor call must
 * pass each one, even if null.
 */
package com.talteren.network.bean

import java.io.Serializable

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
