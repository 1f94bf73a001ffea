/*
 * Parses a bridge call's JSON payload into a GiftWebInfo and posts it on the bus channel keyed by
 * name.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import java.io.Serializable

class GiftBridgeHandler : BridgeHandler {
    companion object {
        const val name = "sendPresents"
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // The channel is typed to GiftWebInfo, so observers receive the parsed object, not the raw
        // string.
        LiveDataBusX.getInstance().with(name, GiftWebInfo::class.java)
            .value = GsonUtils.fromJson(data, GiftWebInfo::class.java)
    }

    class GiftWebInfo : Serializable {
        /**
         * Keeps -1 when the payload has no id field.
         */
        var id: Int = -1
    }
}
