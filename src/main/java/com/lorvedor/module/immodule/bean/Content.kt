/*
 * Gson-mapped message content: a raw payload read from the "data" key, a type code, and optional
 * typed payloads set separately.
 */
package com.lorvedor.module.immodule.bean

import com.google.gson.annotations.SerializedName

data class Content(@SerializedName("data") val data: Any,
                   val type: Int,
                   var interactiveNotificationData: InteractiveNotificationData? = null,
                   var newFriendData: NewFriendData? = null,
                   var systemMessageData: SystemMessageData? = null)
