/*
 * Fetches the weekly gift ranking list for an anchor through RoomControllerService on the gw host
 * and returns the Observable without any scheduler setup.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.services.RoomControllerService
import io.reactivex.Observable

object RoomControllerRepository :BaseRepository(){
    private val mService: RoomControllerService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(RoomControllerService::class.java)

    fun getWeekLuxuryRankViewData(anchorName: String?):Observable<List<GiftWeeklyEntity>> =
            makeBasicParams().run {
                // A null anchorName is sent as an empty string rather than being dropped, so the
                // name key is always present.
                put("name",anchorName?:"")
                mService.getWeekLuxuryRankViewData(this)
            }
}
