/*
 * Sends watcher-side live-room requests to the gateway host. The service property has only a
 * getter, so each access looks up the gateway host through HostUtils and creates a new
 * LiveWatcherService. Both methods start from the map returned by makeBasicParams and add their
 * own keys before calling the service.
 */
package com.lorvedor.evlivemodule.net.repository

import android.util.Log

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.net.bean.LiveStudioInfo
import com.lorvedor.evlivemodule.net.service.LiveWatcherService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils

import io.reactivex.Observable

object LiveWatcherRepository : BaseRepository() {

    /**
     * 直播间Service
     */
    private val mLiveStudioService: LiveWatcherService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).
                                                           create(LiveWatcherService::class.java)

    /** 获取视频播放的信息 */
    @JvmStatic
    fun prepareLiveStudio(vid: String): Observable<LiveStudioPrepareEntity> {
        // The vid is added to the map returned by makeBasicParams.
        val keyMap = makeBasicParams().apply {
            this["vid"] = vid
        }
        return mLiveStudioService.prepareLiveStudio(keyMap)
    }

    /** 获取视频播放的信息 */
    @JvmStatic
    fun getStudioInfo(vidOrAnchorName: String?, isLiving: Boolean = true): Observable<LiveStudioInfo> {
        val keyMap = makeBasicParams().apply {
            // isLiving decides what the first argument means: when true it is a vid and the
            // logged-in user's name is sent; when false it is an anchor name and vid is sent
            // empty. For example, getStudioInfo("abc", false) sends vid "" and name "abc".
            if (isLiving) {
                put("vid", vidOrAnchorName ?: "")
                put("name", LoginCache.name ?: "")
            } else {
                put("vid", "")
                put("name", vidOrAnchorName ?: "")
            }
        }
        // Logs the chosen vid and name at error level on every call.
        Log.e("getLiveStudioInfo", "${keyMap["vid"]}底层的${keyMap["name"]}")

        return mLiveStudioService.getLiveStudioInfo(keyMap)
    }
}
