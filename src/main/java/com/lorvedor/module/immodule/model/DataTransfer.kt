/*
 * Decodes the loosely typed data of a message Content into the typed field that matches its type
 * code, and ChatSurroundingModel applies this to every interaction notification item. The same
 * type codes decide which preview text a message group shows.
 */
package com.lorvedor.module.immodule.model

import com.lorvedor.module.immodule.bean.Content
import com.lorvedor.module.immodule.bean.InteractiveNotificationData
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.NewFriendData
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.bean.SystemMessageData
import com.brivatix.common.util.GsonUtils

object DataTransfer {
    const val SYSTEM_MESSAGE = 0
    const val NEW_FRIEND = 2
    const val INTERACTIVE_NOTIFICATION = 4

    /**
     * Round-trips data through JSON with GsonUtils to turn it into the class for its type: 0 fills
     * systemMessageData, 2 fills newFriendData and 4 fills interactiveNotificationData. Other
     * types and null input pass through untouched, and the same object is returned after being
     * changed in place.
     */
    fun doAction(message: Content?): Content? {
        message?.let {
            when(it.type){
                SYSTEM_MESSAGE -> it.systemMessageData = GsonUtils.fromJson(GsonUtils.toJson(it.data),SystemMessageData::class.java)
                NEW_FRIEND -> it.newFriendData = GsonUtils.fromJson(GsonUtils.toJson(it.data),NewFriendData::class.java)
                INTERACTIVE_NOTIFICATION -> it.interactiveNotificationData = GsonUtils.fromJson(GsonUtils.toJson(it.data),InteractiveNotificationData::class.java)
            }
        }
        return message
    }

    fun doA(t: PageBean<InteractiveNotificationItemResponse>): PageBean<InteractiveNotificationItemResponse> {
        t.items.forEach{
            it.content
        }
        return t
    }

}
