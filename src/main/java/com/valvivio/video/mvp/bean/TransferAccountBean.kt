/*
 * Holds an orderId paired with an ecoinBalance stored as Long.
 */
package com.valvivio.video.mvp.bean

data class TransferAccountBean(
    var orderId: String,
    var ecoinBalance: Long,
)
