/*
 * Forwards a bridge call's payload unchanged to observers on the bus channel keyed by name.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class LotterySuccessBridgeHandler : BridgeHandler {
    companion object {
        const val name = "onLotterySuccess"
    }
    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // The raw string is passed through as received, so it may be null when the call carries no
        // data.
        LiveDataBusX.getInstance().with(name, String::class.java).value = data
    }

}
