/*
 * A single callback with no arguments, which carries no host value.
 */
package com.lorvedor.sdk.network.zeus.listener

/**
 * 动态域名变更监听
 */
 interface OnDynamicHostChangedListener {
    fun onDynamicHostChangedListener()
}
