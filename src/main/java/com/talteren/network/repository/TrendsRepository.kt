/*
 * Publishes a post with text and an optional image or video through TrendsService on the gw host,
 * without setting schedulers.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.services.TrendsService
import io.reactivex.Observable

object TrendsRepository : BaseRepository() {
    private val mTrendsService: TrendsService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(TrendsService::class.java)

    /**
     * 发布动态
     */
    fun appTrendsPublish(content: String?, image: String?, video: String?): Observable<Any> = makeBasicParams().run {
        // Null content is sent as an empty string. A null image or video leaves its key out
        // entirely, so the server sees a missing key rather than an empty value.
        put("content", content ?: "")
        image?.apply { put("image", this) }
        video?.apply { put("video", this) }
        mTrendsService.appTrendsPublish(this)
    }
}
