/*
 * Holds a text entry's optional content, its numeric ids, publish time, replyTo value and a nested
 * UserInfo.
 */
package com.lorvedor.module.immodule.bean

data class Text(val author: Boolean, val cid: Int, var content: String?=null, val pid: Int, val publishTime: Long, val replyTo: String, val userInfo: UserInfo)
