/*
 * Fetches the user's package gifts, package record history and the WxToken response through
 * IGiftMethods. IGiftMethods is built on the app-gateway host rather than the gateway host. Each
 * method builds its own HashMap starting with the login session id, empty when absent, instead of
 * calling makeBasicParams. The result is returned wrapped in BaseResponse with no schedulers set.
 */
package com.talteren.network.repository

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.WxTokenResponse
import com.talteren.network.services.IGiftMethods
import io.reactivex.Observable

object GiftRepository : BaseRepository() {

    private val mIGiftMethods: IGiftMethods
        get() = EVBaseNetworkClient.instance.getAppgwRetrofit(
            HostUtils.getAppgwHost(
                EVBaseNetworkClient.applicationContext
            )
        )
            .create(IGiftMethods::class.java)

    @JvmStatic
    fun getUserPackageTools(context: Context, isAnchor: Boolean, fansGroupId: String? = null): Observable<BaseResponse<PageBean<PackageGift>>> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["sessionid"] = LoginCache.sessionId ?: ""
        // start and count are fixed strings, so every call sends offset "0" and count "100"
        // regardless of the caller. is_anchor becomes "1" or "0".
        hashMap["start"] = "0"
        hashMap["count"] = "100"
        hashMap["is_anchor"] = if (isAnchor) "1" else "0"
        // fid is sent for any non-null id; an empty string still passes this check and is sent.
        if (fansGroupId != null) {
            hashMap["fid"] = fansGroupId
        }
        return mIGiftMethods.getUserPackageTools(hashMap)
    }

    @JvmStatic
    fun getPackageToolRecords(
        start: Int,
        type: String
    ): Observable<BaseResponse<PageBean<PackageRecordEntity>>> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["sessionid"] = LoginCache.sessionId ?: ""
        // Here start is passed through as the caller's Int, while count stays the fixed string
        // "10".
        hashMap["start"] = start
        hashMap["count"] = "10"
        hashMap["type"] = type
        return mIGiftMethods.getPackageToolRecords(hashMap)
    }

    fun getWxToken(amount:String): Observable<BaseResponse<WxTokenResponse>> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["sessionid"] = LoginCache.sessionId ?: ""
        hashMap["amount"] = amount
        return mIGiftMethods.getWxToken(hashMap)
    }
}
