/*
 * Holds one notification's ids, type and Long time, plus nullable sender name, logo, text and
 * graphic.
 */
package com.lorvedor.module.immodule.bean

data class InteractiveNotificationData(
    var logo: String?=null,
    val msg_id: Int,
    var name: String?=null,
    var nickname: String?=null,
    val target_id: Int,
    var text: Text?=null,
    val time: Long,
    val type: Int,
    var graphic: String?=null,
)
