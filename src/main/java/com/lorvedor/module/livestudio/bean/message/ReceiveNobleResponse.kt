/*
 * Serializable wrapper around a single Int status value that can be reassigned after construction.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class ReceiveNobleResponse(var receive_noble_status: Int) : Serializable {
}
