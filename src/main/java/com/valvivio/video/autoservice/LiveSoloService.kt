/*
 * Implements the live solo bridge, letting other modules open the solo screen and drive the
 * anchor's solo state. A shared preparation flag and a live-recording flag live on the application
 * object. The prepare and cancel calls form a pair: prepare stores the solo id, starts the
 * heartbeat and announces the start on the event bus, and cancel removes the id, stops the
 * heartbeat and announces the stop.
 */
package com.valvivio.video.autoservice

import android.content.Context
import android.content.Intent

import com.google.auto.service.AutoService
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.talteren.bridge.auto_service.ILiveSoloService
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.db.Preferences
import com.valvivio.video.live.solo.AnchorHeartbeatManager

import org.greenrobot.eventbus.EventBus

@AutoService(ILiveSoloService::class)
class LiveSoloService : ILiveSoloService {
    override fun startLiveSoloActivity(context: Context, any: Any) {
        // Payloads of any other type are silently ignored. The smart cast lets putExtra accept the
        // entity as its Parcelable or Serializable form.
        if (any !is AnchorAcceptSoloEntity2) return

        val intent = Intent(context, LiveSoloActivity::class.java)
        intent.putExtra("data",any)
        context.startActivity(intent)
    }

    override fun isSoloPrepared(): Boolean {
        return YZBApplication.getApp().isPrepareSolo
    }

    override fun setSoloPrepared(isPrepared: Boolean) {
        YZBApplication.getApp().isPrepareSolo = isPrepared
    }

    override fun anchorLiveSoloCancel() {
        Preferences.getInstance().remove("key_solo_id")
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat()
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.MSG_ANCHOR_STOP_SOLO_IN_LIVE))
    }

    override fun anchorLiveSoloPrepare(soloId: Int, heartbeatInterval: Int) {
        // The id is stored as text under the same key that the cancel call removes.
        Preferences.getInstance().putString("key_solo_id", soloId.toString())
        AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(heartbeatInterval)
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.MSG_ANCHOR_START_SOLO_IN_LIVE))
    }

    override fun isStreamActivityLive(isLive: Boolean) {
        YZBApplication.getApp().isRecordActivityLive = isLive
    }
}
