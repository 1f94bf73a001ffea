/*
 * Holds a lambda that, when invoked, shows a fixed toast using the network client's application
 * context.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast

private val WorldChatSendSuccessToast = {
    FastToast.show(
        EVBaseNetworkClient.applicationContext,
        "世界喇叭发送成功"
    )
}
