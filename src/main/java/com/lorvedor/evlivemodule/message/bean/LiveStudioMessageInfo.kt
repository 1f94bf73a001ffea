/*
 * Wraps a server reply, made up of a result code, a message and the decoded entity, and adds
 * helpers that classify the reply by its exact code.
 */
package com.lorvedor.evlivemodule.message.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveStudioMessageInfo(
        @SerializedName("rv")
        val code: String? = null,
        @SerializedName("re")
        val message: String? = null,
        @SerializedName("ri")
        val data: LiveStudioMessageEntity? = null
): Serializable {
        /**
         * The comparison is exact and case-sensitive, and a null code makes this check and the
         * other two return false.
         */
        fun isSuccess(): Boolean {
                return code == "ok"
        }

        fun isShutUp(): Boolean{
                return code == "E_USER_SHUTUP"
        }

        fun isSensitive(): Boolean{
                return code == "E_COMMENT_SENSITIVE"
        }
}
