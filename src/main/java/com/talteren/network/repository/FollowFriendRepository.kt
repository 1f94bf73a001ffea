/*
 * Follows and unfollows a user by name through IFollowFriend on the gateway host. Neither method
 * uses makeBasicParams; each builds a fresh HashMap. Each map holds the login session id, or an
 * empty string when LoginCache has none, plus the name. vid is added only when it is present.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.services.IFollowFriend
import io.reactivex.Observable

object FollowFriendRepository : BaseRepository() {

    private val mFollowFriendService: IFollowFriend
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(IFollowFriend::class.java)

    @JvmStatic
    fun unFollowFriend(name: String,vid: String): Observable<FollowFriendEntity> {
            val hashMap = HashMap<String, Any>().also {
                it["sessionid"] = LoginCache.sessionId ?: ""
                it["name"] = name
                // An empty vid is left out of the map rather than sent as an empty value.
                if (vid.isNotEmpty()) {
                    it["vid"] = vid
                }
            }
        return mFollowFriendService.unFollowFriend(hashMap)
    }

    fun followFriend(name: String?,vid: String? = null): Observable<FollowFriendEntity> {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["sessionid"] = LoginCache.sessionId ?: ""
        // A null name is sent as an empty string, and a null or empty vid is omitted. For example,
        // followFriend("a") sends only sessionid and name.
        hashMap["name"] = name ?: ""
        if (!vid.isNullOrEmpty())
        {
            hashMap["vid"] = vid ?: ""
        }
        return mFollowFriendService.followFriend(hashMap)
    }
}
