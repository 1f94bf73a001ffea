/*
 * Gson fills each nullable field from its JSON key, and each stays null when its key is absent.
 * expiration is kept as a raw string.
 */
package com.prirara.furo.uploader.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * STS 临时密钥
 */
class STSOption : Serializable {
    @SerializedName("accessKeyId")
    var accessKeyId: String? = null

    @SerializedName("accessKeySecret")
    var accessKeySecret: String? = null

    @SerializedName("securityToken")
    var securityToken: String? = null

    @SerializedName("expiration")
    var expiration: String? = null
}
