/*
 * Picks an avatar-frame URL for a live-studio watcher. The first uui entry with type 1 has its
 * level mapped to a frame through AppResources, and a null uui or no such entry returns null.
 */
package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.brivatix.commen.util.Logger
import com.talteren.network.AppResources

private val TAG = ResourcesUtils::class.java.simpleName

object ResourcesUtils {

    /**
     * 根据用户数据，选择对应的头像框
     * @param liveStudioUserInfo
     * @return 头像框资源
     */
    fun getWatcherAvatarFrame(liveStudioUserInfo: LiveStudioUserInfo): String? {
        liveStudioUserInfo.uui?.forEach { uui ->
            Logger.i(TAG, "uui = $uui")
            if (1 == uui.type) {
                val nobleLevel = uui.level
                return AppResources.getUserInfoDialogAvatarByNobleLevel(nobleLevel).url
            }
        }
        return null
    }

}
