/*
 * Builds form maps for two live-room calls, one for room floating info and one for grabbing a
 * seat, and hands them to a Retrofit service bound to the appgw host. Each request starts from
 * makeBasicParams and adds the cached session id. It returns the service's Observable without
 * choosing threads, so the caller picks the schedulers.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.services.ILiveStudioService

import io.reactivex.Observable

object LiveStudioRepositoryOld : BaseRepository() {
    /**
     * This is a getter, not a stored field: each read asks the network client for the appgw
     * Retrofit and creates a new service proxy.
     */
    private val mILiveStudioService: ILiveStudioService
        get() {
            val client = EVBaseNetworkClient.getInstance()
            val context = EVBaseNetworkClient.getApplicationContext()
            return client.getAppgwRetrofit(HostUtils.getAppgwHost(context)).create(
                    ILiveStudioService::class.java)
        }


    fun getLiveRoomFloatingInfo(vid: String?, roomid: String?): Observable<BaseResponse<RoomInfoEntity>> {
        val formValue = makeBasicParams()
        // Null ids are sent as empty strings rather than left out of the map.
        formValue["vid"] = vid ?: ""
        formValue["roomid"] = roomid ?: ""
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""

        return mILiveStudioService.getLiveRoomFloatingInfo(formValue)
    }

    fun grabASeat(vid: String?, name: String?, level: Int, ecoin: Int): Observable<BaseResponse<SeatInfoEntity>> {
        val formValue = makeBasicParams()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["name"] = name ?: ""
        formValue["level"] = "$level"
        formValue["ecoin"] = "$ecoin"
        formValue["vid"] = vid ?: ""

        return mILiveStudioService.grabASeat(formValue)
    }
}
