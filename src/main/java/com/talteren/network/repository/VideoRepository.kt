/*
 * Asks VideoService on the gateway host for a list of strings tied to a timestamp. The request is
 * built on makeBasicParams and returned without any scheduler changes.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.services.lotus.VideoService

import io.reactivex.Observable

object VideoRepository : BaseRepository() {
    private val mService: VideoService
        get() {
            return EVBaseNetworkClient.getInstance()
                .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(VideoService::class.java)
        }

    /**
     * @param timestamp 时间戳
     */
    fun stoppedVids(timestamp: Long): Observable<java.util.ArrayList<String>> {
        val params = makeBasicParams()
        // The timestamp is passed as a Long value and is not converted to a string.
        params["name"] = timestamp
        return mService.stoppedVids(params)
    }
}
