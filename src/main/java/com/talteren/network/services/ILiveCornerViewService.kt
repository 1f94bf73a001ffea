/*
 * Two form-encoded POSTs for the live room corner views.
 */
package com.talteren.network.services

import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.StartFansTaskEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播间周礼物与粉丝团任务
 */
interface ILiveCornerViewService {

    /**
     * Weekly gift data for the room, sent as form fields.
     */
    @FormUrlEncoded
    @POST("app/room/weekGift")
    fun getGiftWeekly(
        @FieldMap param: HashMap<String, Any>
    ): Observable<GiftWeeklyEntity>

    /**
     * Starts a fans group task and returns its entity directly.
     */
    @FormUrlEncoded
    @POST("app/fans/group/start/task")
    fun startFansTask(
        @FieldMap param: HashMap<String, Any>
    ):Observable<StartFansTaskEntity>
}
