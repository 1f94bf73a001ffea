/*
 * Serializable pair of nullable strings, orderId and token, both reassignable after construction.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class PalPayTokenResponse(var orderId: String?, var token: String?) : Serializable {
}
