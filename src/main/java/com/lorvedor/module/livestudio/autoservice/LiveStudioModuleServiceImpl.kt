/*
 * Implements the bridge service interface and is registered through AutoService, so another module
 * can obtain it without depending on this one. Each method is a thin forwarder: it shows a prize
 * dialog, opens a live room through LiveStudioManager, or compares the current anchor with the
 * logged-in user. It keeps no state of its own.
 */
package com.lorvedor.module.livestudio.autoservice

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.PrizeData
import com.google.auto.service.AutoService

@AutoService(ILiveStudioModuleService::class)
class LiveStudioModuleServiceImpl : ILiveStudioModuleService {
    /**
     * A null PrizeData shows nothing and raises no error; the dialog is built and shown only when
     * data is present.
     */
    override fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?) {
        if (data != null) {
            PrizeSuccessDialog(manager)
                .setData(data)
                .show()
        }
    }

    /**
     * This short overload goes through liveRoomToAnotherLiveRoom, not startLiveStudioWatcher, so
     * it does not pass permission, position or type.
     */
    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String) {
        LiveStudioManager.liveRoomToAnotherLiveRoom(activity, vid)
    }

    override fun startLiveStudioWatcherLiveType(
        activity: Activity,
        vid: String,
        permission: Int,
        position: Int,
        type: Int
    ) {
        // The studio type is always LIVE here, whatever type the caller passes; type is forwarded
        // as a separate argument.
        LiveStudioManager.startLiveStudioWatcher(
            activity,
            vid,
            ScrollableLiveStudioAdapter.StudioType.LIVE,
            permission,
            position,
            type
        )
    }

    override fun isMeOnLiving(): Boolean {
        // True only when the anchor name from AnchorInfoUtils equals the cached login name,
        // compared case-sensitively; for example "Ann" and "ann" give false.
        return AnchorInfoUtils.getAnchorName()
            .equals(LoginCache.name)
    }
}
