/*
 * Sends PK requests to the ieasy host: stats for a video, the server timestamp config, a PK
 * result, contributor lists, guessing assets, placing guess bets and guess history. Every method
 * builds an ArrayMap of strings with the cached session id and returns the service's Observable
 * without threading. This object does not extend BaseRepository, so no basic params are added.
 */
package com.talteren.network.repository

import androidx.collection.ArrayMap

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.GuessAssetsEntity
import com.talteren.network.bean.pk.GuessBetsResultEntity
import com.talteren.network.bean.pk.GuessHistoryEntity
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PKStatEntity
import com.talteren.network.bean.pk.PkConfig
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.services.PKIEasyService

import io.reactivex.Observable

object PKRepository {

    /**
     * The service is created once, on first use, by lazy. The host read at that moment stays in
     * use for the life of the process, unlike the getter-based services elsewhere that are rebuilt
     * on every access.
     */
    private val mPKService by lazy {
        EVBaseNetworkClient.getInstance()
            .getIeasyRetrofit(HostUtils.getIeasyHost(EVBaseNetworkClient.getApplicationContext()))
            .create(PKIEasyService::class.java)
    }
    fun getPKInfo(vid: String?): Observable<BaseResponse<PKStatEntity>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["vid"] = vid ?: ""
        return mPKService.getPkStatInfo(formValue)
    }

    fun getServiceCurrentTimestamp(): Observable<BaseResponse<PkConfig>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mPKService.getServiceCurrentTimestamp(formValue)
    }

    fun getPKResult(vid: String?, pkId: String?): Observable<BaseResponse<PkResultEntity>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["pkId"] = pkId ?: ""
        // Null vid and pkId become empty strings here.
        formValue["vid"] =vid?:""
        return mPKService.getPKResult(formValue)
    }

    
    fun getContributionUserList(name: String?, pkId: String?): Observable<BaseResponse<PageBean<PKContributionUserEntity>>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["name"] = name ?: ""
        formValue["pkId"] = pkId ?: ""
        // 从0开始，一次取50条
        formValue["start"] = "0"
        // The caller cannot page this list: every call asks for the first 50, sending both count
        // and limit.
        formValue["count"] = "50"
        formValue["limit"] = "50"
        return mPKService.getContributionUserList(formValue)
    }

    fun getPkGuessAssets(pkId: String?, anchorName: String?): Observable<BaseResponse<GuessAssetsEntity>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        // Unlike the methods above, pkId and name are stored as given, so a null argument puts a
        // null value in the map rather than an empty string.
        formValue["pkId"] = pkId
        formValue["name"] = anchorName
        return mPKService.getPkGuessAssets(formValue)
    }

    
    fun putPkGuessBets(pkId: String?, anchorName: String?, peasCount: String?): Observable<BaseResponse<GuessBetsResultEntity>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["pkId"] = pkId
        formValue["name"] = anchorName
        // amount is the caller's string and is stored unchanged, including null.
        formValue["amount"] = peasCount
        return mPKService.putPKGuessBets(formValue)
    }

    fun getPKGuessHistoryList(): Observable<BaseResponse<PageBean<GuessHistoryEntity>>> {
        val formValue = ArrayMap<String, String?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        // Always requests the first 20 history entries; there is no parameter for later pages.
        formValue["start"] = "0"
        formValue["count"] = "20"
        return mPKService.getPKGuessHistoryList(formValue)
    }


     
}
