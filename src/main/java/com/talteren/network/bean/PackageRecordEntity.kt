/*
 * One package record row. nickname, tool_name and number default to empty strings, not null,
 * create_time stays nullable, and number is text.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PackageRecordEntity : Serializable {
    @SerializedName("create_time")
    var create_time: String? = null

    @SerializedName("type")
    var type = 0

    @SerializedName("nickname")
    var nickname: String = ""

    @SerializedName("tool_name")
    var tool_name: String = ""

    @SerializedName("number")
    var number: String = ""
}
