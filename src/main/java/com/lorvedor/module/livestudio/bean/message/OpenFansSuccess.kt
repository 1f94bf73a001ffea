/*
 * Holds an Int balance and an expiry time as a Long.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class OpenFansSuccess(
    var balance: Int,
     var expireAt: Long
) : Serializable {
}
