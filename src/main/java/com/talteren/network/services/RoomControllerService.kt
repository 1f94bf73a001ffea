/*
 * Declares the weekly gift ranking call, which posts the map as form fields to
 * LOTUS_WEEK_GIFT_LIST and emits the ranking as a list of GiftWeeklyEntity.
 */
package com.talteren.network.services

import com.talteren.network.bean.GiftWeeklyEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomControllerService {
    /**
     * 获取周礼物榜单
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_WEEK_GIFT_LIST)
    fun getWeekLuxuryRankViewData(
        @FieldMap map: HashMap<String, Any>
    ): Observable<List<GiftWeeklyEntity>>
}
