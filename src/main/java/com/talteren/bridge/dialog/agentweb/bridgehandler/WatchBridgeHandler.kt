/*
 * Decodes a bridge call's JSON into a WatchInfo and publishes it on the bus channel keyed by name.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class WatchBridgeHandler : BridgeHandler {

    companion object {
        const val name = "watch"
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        Logger.d("BridgeHandler", "data= " + data)
        // Observers get the parsed object, and fields missing from the JSON keep their
        // empty-string defaults.
        LiveDataBusX.getInstance().with(name, WatchInfo::class.java)
            .value = GsonUtils.fromJson(data, WatchInfo::class.java)
    }

    /**
     * Holds the id and type read from the watch payload.
     */
    class WatchInfo {
        var id: String = ""
        var type: String = ""
    }
}
