/*
 * Provides only a private PulishDynamicService built from the gw host on each read, with no
 * request methods of its own.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.services.PulishDynamicService

object PulishDynamicRepository:BaseRepository(){
    private val mService:PulishDynamicService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(PulishDynamicService::class.java)
}
