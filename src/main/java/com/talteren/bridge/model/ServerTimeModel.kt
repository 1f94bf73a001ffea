/*
 * Keeps one mutable timestamp on the companion, starting at the local time when the class first
 * loads.
 */
package com.talteren.bridge.model

import androidx.lifecycle.ViewModel

class ServerTimeModel : ViewModel() {
    companion object {

        // 连接服务器时的时间戳
        var serviceCurrentTimestamp: Long = System.currentTimeMillis()
    }
}
