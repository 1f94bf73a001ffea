/*
 * Tracks solo-live prepared state for the anchor and opens solo-live screens.
 */
package com.talteren.bridge.auto_service

import android.content.Context

interface ILiveSoloService {
    fun setSoloPrepared(isPrepared: Boolean)
    fun isSoloPrepared(): Boolean
    fun startLiveSoloActivity(context: Context, any: Any)
    fun anchorLiveSoloCancel()
    fun isStreamActivityLive(isLive: Boolean)
    fun anchorLiveSoloPrepare(soloId: Int, heartbeatInterval: Int)
}
