/*
 * Holds a group's counts, title, type and latest content; text fields default to null, but counts
 * must be supplied.
 */
package com.lorvedor.module.immodule.bean

@Deprecated("")
data class Group(
    val groupid: Int,
    var icon: String?=null,
    var lastest_content: LastestContent?=null,
    val readcnt: Int,
    var title: String?=null,
    val total: Int,
    var type: String?=null,
    val unread: Int,
    var update_time: String?=null
)
