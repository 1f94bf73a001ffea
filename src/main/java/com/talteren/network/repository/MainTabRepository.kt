/*
 * Fetches the main tab data. getMainTab fills in the basic params plus the session id and calls
 * the gw-host service, returning its Observable with no threading applied.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.MainTabFragmentEntry
import com.talteren.network.services.IMainTabService

import io.reactivex.Observable

object MainTabRepository : BaseRepository() {

    /**
     * Looks up the gw Retrofit and creates a fresh service proxy on every call, so getMainTab
     * builds one per request.
     */
    fun getMService(): IMainTabService {
        var client = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
        return client.create(IMainTabService::class.java)
    }

    @JvmStatic
    fun getMainTab(): Observable<MainTabFragmentEntry> {
        var formValue = makeBasicParams()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""

        return getMService().mainTab(formValue)
    }


}
