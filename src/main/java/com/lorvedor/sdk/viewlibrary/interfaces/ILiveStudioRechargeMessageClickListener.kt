/*
 * Single no-argument callback fired when a recharge message is clicked.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

interface ILiveStudioRechargeMessageClickListener {
    /**
     * 点击直播间中的充值消息
     */
    fun onLiveStudioRechargeMessageClick()
}
