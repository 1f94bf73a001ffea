/*
 * Carries the result of a transfer: an order number and a remaining balance, both nullable
 * strings.
 */
package com.lorvedor.module.immodule.bean

data class TransferAccountResponse(val order_no: String?=null,
                                   val remain_ecoin: String?=null)
