/*
 * Answers a bridge call directly through its callback with the share platform list from
 * ShareContentUtils, without using the bus.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.talteren.bridge.utils.ShareContentUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ShareArrayBridgeHandler : BridgeHandler {
    companion object {
        const val name = "thirdpartyShareSupportivePlatforms"
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        // The request data is not read, so the answer depends only on ShareContentUtils.
        val shareArray = ShareContentUtils.getWebShareJsonArray()
        // With a null callback, the list is dropped.
        function?.onCallBack(shareArray)
    }
}
