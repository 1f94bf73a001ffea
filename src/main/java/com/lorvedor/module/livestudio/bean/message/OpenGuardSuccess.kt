/*
 * Groups anchor, plain and VIP levels, a vip value, three Int amounts and nullable logourl, name
 * and nickname; Serializable like the other message beans.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class OpenGuardSuccess(var anchorlevel: Int,
                       var barley: Int,
                       var ecoin: Int,
                       var level: Int,
                       var logourl: String?,
                       var name: String?,
                       var nickname: String?,
                       var riceroll: Int,
                       var vip: Int,
                       var viplevel: Int) : Serializable
