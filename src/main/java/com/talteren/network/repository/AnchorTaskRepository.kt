/*
 * Requests anchor task lists through IAnchorTaskService on the gw host, rebuilding the proxy on
 * each access. Both maps carry the session id under "sessionid" rather than the "sid" key from
 * makeBasicParams, with an empty string when no session is cached. The returned observables are
 * unsubscribed and have no schedulers set.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import com.talteren.network.services.IAnchorTaskService

import io.reactivex.Observable

object AnchorTaskRepository : BaseRepository() {
    private val mIAnchorTaskService get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext))
        .create(IAnchorTaskService::class.java)

    @JvmStatic
    fun getAuthorTaskList(name: String?): Observable<ArrayList<AnchorTaskItemEntity>> {
        val map = HashMap<String, Any>()
        map["sessionid"] = LoginCache.getSessionId() ?: ""
        // A null name is sent as an empty string.
        map["name"] = name ?: ""
        return mIAnchorTaskService.getAuthorTaskList(map)
    }

    @JvmStatic
    fun getSelfTaskList(): Observable<AnchorTaskEntity> {
        val map = HashMap<String, Any>()
        map["sessionid"] = LoginCache.getSessionId() ?: ""
        return mIAnchorTaskService.getSelfTaskList(map)
    }
}
