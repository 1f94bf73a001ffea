/*
 * State of a message being sent: progress as an integer, or the failure's throwable, code and
 * text.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EVIMSendMessageExtraInfo : Serializable {

    /**
     * The error property is stored under the JSON key throwable.
     */
    @SerializedName("throwable")
    var error: Throwable? = null /** 错误回调 */

    @SerializedName("failCode")
    var failCode: String? = null /** 错误回调 code */

    @SerializedName("failMessage")
    var failMessage: String? = null /** 错误回调的错误消息 */

    @SerializedName("progress")
    var progress: Int = 0 /** 发送消息的进度 */
}
