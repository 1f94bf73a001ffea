/*
 * Single callback that receives the URL of a clickable system message.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

interface ILiveStudioSystemMessageClickListener {
    /**
     * 点击可点击的系统消息 跳转到 URL
     */
    fun onLiveStudioSystemMessageUrlClick(url: String)
}
