/*
 * Holds three nullable strings that outside code can read but cannot assign, because their setters
 * are private.
 */
package com.lorvedor.evlivemodule.net.bean

class LiveStudioInfo {
    var vid: String? = null  // 直播课vid
        private set
    var hcsIp: String? = null  // 直播ip
        private set
    var hcsPort: String? = null //直播端口
        private set
}
