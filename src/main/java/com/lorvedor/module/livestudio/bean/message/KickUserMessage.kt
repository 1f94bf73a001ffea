package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * A user kicked out of the room: content is shown to that user, sys_msg to the room's managers.
 */
class KickUserMessage : Serializable {
    var name: String? = null
    var content: String? = null
    var sys_msg: String? = null
}
