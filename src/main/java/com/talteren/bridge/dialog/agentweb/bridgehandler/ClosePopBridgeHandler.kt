/*
 * Handles a bridge call by logging its payload and signalling observers on the bus channel keyed
 * by name.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ClosePopBridgeHandler : BridgeHandler {
    companion object {
        const val name = "closePopup"
    }
    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // The payload is dropped, so the empty string only marks that the call happened.
        LiveDataBusX.getInstance().with(name, String::class.java).value = ""
    }

}
