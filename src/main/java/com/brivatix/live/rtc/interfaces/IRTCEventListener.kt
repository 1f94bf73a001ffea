/*
 * Callbacks for local join, remote join, and remote offline events; BaseRTC keeps one instance in
 * mRTCEventListener.
 */
package com.brivatix.live.rtc.interfaces

interface IRTCEventListener {
    fun onLocalUserJoined()
    fun onRemoteUserJoined()
    fun onRemoteUserOffline()
}
