/*
 * A red envelope inside a message: its title, type, price, id and whether it has been opened.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageRedEnvelopeContent : Serializable {
    @SerializedName("title")
    var title: String? = null /** 标题 */

    @SerializedName("type")
    var type: Int = 1 /** 类型 */

    @SerializedName("price")
    var price: Int? = null /** 价格 */

    /**
     * The id is read from and written to the JSON key content.
     */
    @SerializedName("content")
    var redEnvelopeId: String? = null /** 红包 id */

    @SerializedName("isOpened")
    var isOpened: Boolean = false // 红包是否被打开的状态

    /**
     * Defaults to the creation time in whole seconds, stored as a string; for example, 12345 ms
     * becomes "12".
     */
    @SerializedName("markTime")
    var markTime: String? = "${System.currentTimeMillis() / 1000}" // 红包的时间标记

    override fun toString(): String {
        return "MessageRedEnvelopeContent(title=$title, type=$type, price=$price, redEnvelopeId=$redEnvelopeId, isOpened=$isOpened, markTime=$markTime)"
    }
}
