/*
 * Wraps older appgw endpoints: the hot live list, IM token refresh, paid-video switching, live
 * payment, votes and ticket watching. The first four build a map with the cached session id and
 * apply subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()). The request
 * therefore runs on an IO thread and results reach subscribers on the Android main thread. The
 * last two forward a map built by the caller unchanged and set no schedulers.
 */
package com.talteren.network.repository

import android.content.Context

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.response.ImTokenEntity
import com.talteren.network.response.UserTickResultEntity
import com.talteren.network.response.VideoListInfo
import com.talteren.network.services.IOldMethods

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object OldRepository : BaseRepository() {
    /**
     * This getter creates a new IOldMethods proxy from the appgw Retrofit on every read.
     */
    private val mIUserService: IOldMethods
        get() {
            val client = EVBaseNetworkClient.getInstance()
            val context = EVBaseNetworkClient.getApplicationContext()
            return client.getAppgwRetrofit(HostUtils.getAppgwHost(context)).create(
                    IOldMethods::class.java)
        }
     

    @JvmStatic
    fun getHotLiveList(context: Context, start: Int = 0, count: Int = 20): Observable<BaseResponse<VideoListInfo>> {
        val formValue = HashMap<String, Any?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["start"] = start.toString()
        formValue["count"] = count.toString()
        formValue["live"] = 0.toString()
        return mIUserService.getHotLiveList(formValue).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
       
    }

    @JvmStatic
    fun refreshImToken(context: Context): Observable<BaseResponse<ImTokenEntity>> {
        val formValue = HashMap<String, Any?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return mIUserService.refreshImToken(formValue).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun videoPaySwitch(context: Context, oldVid: String?, newVid: String?, switchType: String?, price: String?): Observable<BaseResponse<Any>> {
        val formValue = HashMap<String, Any?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["oldvid"] = oldVid ?: ""
        formValue["newvid"] = newVid ?: ""
        formValue["switchtype"] = switchType ?: ""
        // A null price is sent as "0", while the other null arguments become empty strings.
        formValue["price"] = price ?: "0"
        return mIUserService.videoPaySwitch(formValue).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun livepay(context: Context, vid: String?): Observable<BaseResponse<Any>> {
        val formValue = HashMap<String, Any?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        formValue["vid"] = vid ?: ""
        return mIUserService.livepay(formValue).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun videoSupportOrTread(map: Map<String, String>): Observable<Any> {
        return mIUserService.videoSupportOrTread(map)
    }
     
    /**
     * Uses the same pass-through as above, with the result typed as UserTickResultEntity.
     */
    @JvmStatic
    fun WatchByTicket(map: Map<String, String>): Observable<BaseResponse<UserTickResultEntity>> {
        return mIUserService.WatchByTicket(map)
    }
     
}
