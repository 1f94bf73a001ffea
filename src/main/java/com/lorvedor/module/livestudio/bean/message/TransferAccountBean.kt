/*
 * Value holder of a non-null order id string and a Long ecoin balance.
 */
package com.lorvedor.module.livestudio.bean.message

data class TransferAccountBean(
    var orderId:String,
    var ecoinBalance:Long
)
