/*
 * Requests an anchor's rank data from IRoomService on the gw host, using a bare map that holds
 * only the name.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.response.AuthorHourRankEntity
import com.talteren.network.services.IRoomService
import io.reactivex.Observable

object  RoomRepository:BaseRepository(){
    private val mIRoomService:IRoomService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(IRoomService::class.java)

    @JvmStatic
    fun getAuthorRank(name: String?):Observable<AuthorHourRankEntity> =
            HashMap<String, Any>().run {
                // A null name becomes an empty string. No basic params are added and no schedulers
                // are set, so the caller chooses the threads.
                put("name",name?:"")
                mIRoomService.getAuthorRank(this)
            }
}
