package com.lorvedor.sdk.network.zeus.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 备注：通用同步返回 ("Content-Type" to "application/json; charset=utf-8",      //要求
"EL-AUTH" to "Bearer <AUTH_TOKEN>",  //动态令牌
"EL-ECT" to "<LOGIN_TOKEN>",       //登陆令牌
"EL-NS" to "1609251503626",           //一次性签名，时间戳
"EL-SIGN" to signature,  //签名
"EL-VER" to "0"     //版本
)
 */
class SignResult : Serializable{

    override fun toString(): String {
        return "SignResult(contentType=$contentType, elauth=$elauth, elect=$elect, elns=$elns, elsign=$elsign, elver=$elver, body=$body)"
    }

    /**
     * body is kept apart from the header fields and is printed last by toString.
     */
    @SerializedName("body")
    var body: String? = null

    /**
     * The serialized names are the header names listed above, such as "EL-SIGN", so Gson maps JSON
     * with those keys straight onto these fields.
     */
    @SerializedName("Content-Type")
    var contentType: String? = null
    @SerializedName("EL-AUTH")
    var elauth: String? = null

    @SerializedName("EL-ECT")
    var elect: String? = null

    @SerializedName("EL-NS")
    var elns: String? = null

    @SerializedName("EL-SIGN")
    var elsign: String? = null
    @SerializedName("EL-VER")
    var elver: String? = null
}
