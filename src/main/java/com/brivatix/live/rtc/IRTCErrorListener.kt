/*
 * Lets an engine report errors, each tagged with the engine's type.
 */
package com.brivatix.live.rtc

import com.brivatix.live.rtc.enums.RTCEngineType

interface IRTCErrorListener {

    fun onRTCError(rtcEngineType: RTCEngineType?, errorMessage: String?)

}
