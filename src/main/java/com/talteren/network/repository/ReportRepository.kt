/*
 * Sends user and video reports and fetches report reasons through IReportService on the app
 * gateway host. Unlike the repositories built on makeBasicParams, each method starts from an empty
 * HashMap, so only the keys put here are sent. No schedulers are applied, which leaves threading
 * to the caller. @JvmStatic lets Java code call the methods as static ones.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.response.ReportReason
import com.talteren.network.services.IReportService
import io.reactivex.Observable

object ReportRepository : BaseRepository() {
    private val mReportService: IReportService
        get() = EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext())).create(IReportService::class.java)

    /**
     * 用户举报
     */
    @JvmStatic
    fun getUserReport(name: String, description: String): Observable<Any> = HashMap<String, Any>().run {
        put("name", name)
        put("sessionid", LoginCache.getSessionId() ?: "")
        put("description", description)
        mReportService.getUserReport(this)
    }

    /**
     * 视频直播举报
     */
    @JvmStatic
    fun getVideoReport(id: String, description: String): Observable<Any> = HashMap<String, Any>().run {
        // The id argument goes out under the key vid, matching the other stream calls.
        put("vid", id)
        put("sessionid", LoginCache.getSessionId() ?: "")
        put("description", description)
        mReportService.getVideoReport(this)
    }

    /**
     * 举报原因
     */
    @JvmStatic
    fun getReportReason(): Observable<BaseResponse<ReportReason>> = HashMap<String, Any>().run {
        // The cached session id, or an empty string, is the only parameter for the reasons
        // request.
        put("sessionid", LoginCache.getSessionId() ?: "")
        mReportService.getUserReportReason(this)
    }
}
