/*
 * Backs the launch flow: it checks the cached session with ISplashService on the gw host and
 * fetches the list of splash posters.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.SplashPosterEntity
import com.talteren.network.services.ISplashService
import io.reactivex.Observable

object SplashRepository : BaseRepository() {
    private val mISplashService: ISplashService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(ISplashService::class.java)

    @JvmStatic
    fun checkSession(): Observable<Any> = HashMap<String, Any>().run {
        // The same cached session id goes out under both sid and sessionid, and each falls back to
        // an empty string when none is cached.
        put("sid", LoginCache.getSessionId() ?: "")
        put("sessionid", LoginCache.getSessionId() ?: "")
        mISplashService.checkSession(this)
    }

    @JvmStatic
    fun getSplashPoster(): Observable<ArrayList<SplashPosterEntity>> {
        // Takes no parameters and sets no schedulers, so the poster list is requested as is and
        // the caller picks the threads.
        return mISplashService.getSplashPoster()
    }
}
