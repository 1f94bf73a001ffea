/*
 * Implements LiveSoloService by passing each call, with the caller's map unchanged, to a Retrofit
 * proxy of the same interface built against the gateway host. Unlike PrepareRepository, it adds no
 * session id or other fields of its own, so every field a request needs must already be in the
 * map. Callers can use this object wherever a LiveSoloService is expected.
 */
package com.lorvedor.module.livestudio.net.solo

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import io.reactivex.Observable

object LiveSoloRepository : LiveSoloService {

    /**
     * A getter with no backing field: every forwarded call recreates the proxy and looks up the
     * gateway host again.
     */
    private val gwService: LiveSoloService
        get() {
            return EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(LiveSoloService::class.java)
        }


    override fun liveSoloAnchorAccept(map: Map<String, String>): Observable<AnchorAcceptSoloEntity2> {
        return gwService.liveSoloAnchorAccept(map)
    }

    override fun liveSoloAnchorCancel(map: Map<String, String>): Observable<Any> {
        return gwService.liveSoloAnchorCancel(map)
    }

    override fun liveSoloAnchorStart(map: Map<String, String>): Observable<AnchorCallEntity2> {
        return gwService.liveSoloAnchorStart(map)
    }

    override fun liveSoloWatcherCall(map: Map<String, String>): Observable<UserCallEntity2> {
        return gwService.liveSoloWatcherCall(map)
    }

    override fun liveSoloHeartbeat(map: Map<String, String>): Observable<Any> {
        return gwService.liveSoloHeartbeat(map)
    }

    override fun getLiveSoloInfo(map: Map<String, String>): Observable<AnchorAcceptSoloEntity2> {
        return gwService.getLiveSoloInfo(map)
    }
}
