/*
 * The live-studio module's contract: open a room as a viewer, check whether the user is live, and
 * show prize results.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.PrizeData

interface ILiveStudioModuleService {

    fun startLiveStudioWatcherLiveType(
        activity: Activity,
        vid: String,
        permission: Int,
        position: Int,
        type: Int
    )

    fun isMeOnLiving(): Boolean

    /**
     * The short overload; its implementation chooses the permission, position and type.
     */
    fun startLiveStudioWatcherLiveType(activity: Activity, vid: String)

    //显示抽奖结果
    fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?)
}
