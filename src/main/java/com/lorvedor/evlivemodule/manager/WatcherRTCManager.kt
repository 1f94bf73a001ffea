/*
 * Viewer-side handling of the mode switches inherited from StudioManager. Entering mic mode
 * initialises the RTC engine with both views and marks the player as linking. Returning to normal
 * or one-way PK leaves and releases the engine and stops the link-mic heartbeat, and two-way PK
 * does nothing.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity

abstract class WatcherRTCManager(
    applicationContext: Context,
    storeOwner: ViewModelStoreOwner
) : StudioManager(applicationContext, storeOwner), LifecycleObserver {

    override fun switchToMic() {
        mIRTCEngine?.initRTCEngine(null, mPusherPreviewView, mEVMediaPlayerView)
        mEVMediaPlayerView?.isMicLinking(true)
    }

    override fun switchToNormal() {
        // The player is unmarked before the engine leaves and is released, which mirrors
        // switchToMic in reverse.
        mEVMediaPlayerView?.isMicLinking(false)
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        HeartbeatsManager.stopLinkMicHeartBeat()
    }

    override fun switchToPK(pkChannelEntity: PkChannelEntity) {

    }

    override fun switchToOneWayPK(pkChannelEntity: PkChannelEntity) {
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        HeartbeatsManager.stopLinkMicHeartBeat()
    }
}
