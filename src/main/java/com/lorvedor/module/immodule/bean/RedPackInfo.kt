/*
 * Value type for a red packet: its counts, its total value, and optional display fields for logo,
 * nickname, send time and title.
 */
package com.lorvedor.module.immodule.bean

data class RedPackInfo(val count: Int, val getNumber: Int, var logourl: String?=null,
                       var nickname: String?=null,
                       var sendTime:String?=null,
                       var title:String?=null,
                       val totalValue: Int)
