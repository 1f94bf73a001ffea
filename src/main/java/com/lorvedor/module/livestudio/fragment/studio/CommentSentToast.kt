/*
 * Shows a confirmation toast through the network client's application context, so it needs no
 * fragment or activity reference.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast

val CommentSentToast: () -> Unit = {
    FastToast.show(EVBaseNetworkClient.applicationContext, "弹幕发送成功")
}
