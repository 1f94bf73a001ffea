/*
 * Refreshes the IM token and performs an IM account transfer using two services on two hosts.
 * IIMService sits on the app-gateway host and IMService on the gateway host. The token call sends
 * only the session id in a fresh map, while the transfer call starts from makeBasicParams. Neither
 * Observable has schedulers set.
 */
package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.AccountTransferEntity
import com.talteren.network.response.ImTokenEntity
import com.talteren.network.services.IIMService
import com.talteren.network.services.IMService
import io.reactivex.Observable

object IMRepository : BaseRepository() {

    private val mIIMService: IIMService
        get() = EVBaseNetworkClient.instance.getAppgwRetrofit(
            HostUtils.getAppgwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(IIMService::class.java)

    private val mService:IMService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            ))
            .create(IMService::class.java)

    /**
     * IM Token
     * @return
     */
    @JvmStatic
    fun refreshImToken(context: Context): Observable<BaseResponse<ImTokenEntity>> {
        // Only sessionid goes into this map, falling back to an empty string when no login session
        // is cached.
        return HashMap<String, Any>().apply {
            this["sessionid"] = LoginCache.sessionId ?: ""
        }.let {
            mIIMService.refreshImToken(it)
        }
    }

    /**
     * im账户转账
     * @param remoteName 转账目标用户名
     * @param count 转账总数
     * @return
     */
    @JvmStatic
    fun imAccountTransfer(remoteName: String?, count: Int): Observable<AccountTransferEntity> {
        // count is sent under the key ecoin and remoteName under toName, with a null name becoming
        // an empty string. For example, (null, 5) sends toName="" and ecoin=5.
        return makeBasicParams().also {
            it["ecoin"] = count
            it["toName"] = remoteName ?: ""
        }.let {
            mService.imAccountTransfer(it)
        }
    }
}
