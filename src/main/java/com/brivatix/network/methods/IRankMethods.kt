/*
 * Retrofit service with one POST endpoint that sends a rank-list body and returns RankListInfo.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.RankListInfo
import com.brivatix.network.body.GetRankListBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IRankMethods {
    // 贡献榜
    @POST("{version}app/rank/asset/rank")
    fun getRankList(@Path("version") version: String,
                    @Body getRankListBody: GetRankListBody): Observable<RankListInfo>
}
