/*
 * Logs an incoming bridge call and signals observers on the bus channel keyed by name, without
 * replying.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class GetLotteryBridgeHandler : BridgeHandler {
    companion object {
        const val name = "getLotteryTicket"
    }
    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // Observers get an empty string whatever data held, so only the arrival of the call
        // matters.
        LiveDataBusX.getInstance().with(name, String::class.java).value = ""
    }

}
