/*
 * Callback for a tap on an official message item, passing that item's entity.
 */
package com.renrovia.im.view

import com.talteren.network.bean.message.MessageCenterGroupItemEntity

interface IOfficialMessageItemClickListener {
    fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity)
}
