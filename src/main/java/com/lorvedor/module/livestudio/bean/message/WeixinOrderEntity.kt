package com.lorvedor.module.livestudio.bean.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * WeChat app-pay order parameters returned by the quick recharge request.
 */
class WeixinOrderEntity : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    @SerializedName("package")
    var packageX: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
