/*
 * Serializable error payload; code and message may be null, but data is a required non-null Any.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class ErrorResponse(var code: Int?,


                         var data: Any,
                         var message: String?) : Serializable
