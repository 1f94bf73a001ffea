/*
 * Builds parameter maps for two anchor moderation actions and sends them through
 * IAnchorManagerService on the appgw host. The service getter creates a new Retrofit proxy on each
 * access, using the host it looks up at that moment. Neither method subscribes or sets schedulers,
 * so callers must do both.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.services.IAnchorManagerService

import io.reactivex.Observable

object AnchorManagerRepository : BaseRepository() {

    private val mService: IAnchorManagerService
        get() = EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.applicationContext)).create(
            IAnchorManagerService::class.java)

    /**
     * 冻结用户
     */
    @JvmStatic
    fun doFreezeUser(name: String): Observable<Any> {
        val map = HashMap<String, Any>()
        map["name"] = name
        // The freeze flag is always "1", and unlike doKickOutRoom this map carries no session id.
        map["freez"] = "1"
        return mService.doFreezeUser(map)
    }

    /**
     * 踢出房间
     */
    @JvmStatic
    fun doKickOutRoom(name: String, mTargetName: String, type: String, number: String): Observable<BaseResponse<Any>> {
        val map = HashMap<String, Any>()
        // With no cached session, an empty string is sent under "sessionid".
        map["sessionid"] = LoginCache.getSessionId() ?: ""
        map["anchor_name"] = name
        map["user_name"] = mTargetName
        map["type"] = type

        // 禁言type=1 需要禁言时间
        if (type == "1") {
            // number is sent only when type is "1"; for any other type it is dropped.
            map["time"] = number
        }
        return mService.doKickOutRoom(map)
    }
}
