/*
 * Logs a bridge call and posts an empty string on the bus channel keyed by name as a bare signal.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class PushToRechargeBridgeHandler : BridgeHandler {
    companion object {
        const val name = "pushToRecharge"
    }
    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // Any incoming data is discarded, and function is not called, so the page gets no reply.
        LiveDataBusX.getInstance().with(name, String::class.java).value = ""
    }

}
