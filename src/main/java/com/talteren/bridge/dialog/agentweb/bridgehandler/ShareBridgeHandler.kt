/*
 * Passes a share request's raw payload to observers on the bus channel keyed by name and leaves
 * parsing to them.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ShareBridgeHandler : BridgeHandler {
    companion object {
        const val name = "thirdpartyShare"
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // Data is forwarded as is and may be null, and nothing is sent back through function.
        LiveDataBusX.getInstance().with(name, String::class.java).value = data
    }
}
