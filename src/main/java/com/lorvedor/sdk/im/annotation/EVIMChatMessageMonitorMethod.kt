/*
 * Holds one discovered callback: its target object, its reflected method, its annotation tag, and
 * optional delivery filters.
 */
package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.enums.IMSocketStatus
import java.lang.reflect.Method
import kotlin.reflect.KClass

class EVIMChatMessageMonitorMethod(
    var any: Any? = null,
    var method: Method? = null,
    var monitorFilter: Array<MessageType>? = null,
    var socketStatus: Array<IMSocketStatus>? = null,
    var clazz: KClass<*>? = null
)
