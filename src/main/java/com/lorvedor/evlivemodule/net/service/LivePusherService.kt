/*
 * Declares Retrofit POST calls under app/live/ plus video/live/status. Each decodes straight into
 * its own response model instead of a BaseResponse wrapper. Calls marked @Body send one object
 * serialized by the converter, while @FormUrlEncoded calls send their map entries as form fields
 * in the request body.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.body.request.live.StartLiveBody
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LivePusherService {

    /**
     * Both startLive overloads post to app/live/start. This one is marked deprecated and sends a
     * StartLiveBody as the body, while the overload below sends form fields.
     */
    @Deprecated("")
    @POST("app/live/start")
    fun startLive(@Body liveStartBean: StartLiveBody): Observable<StartLiveEntity>
    @FormUrlEncoded
    @POST("app/live/start")
    fun startLive(@FieldMap params: MutableMap<String, Any>): Observable<StartLiveEntity>

    @FormUrlEncoded
    @POST("app/live/trtc/usersign")
    fun getTRTCSign(@FieldMap params: MutableMap<String, Any>): Observable<TRTCSignEntity>

    @POST("app/live/prepare")
    fun prepareLive(@Body liveStartBean: PrepareLiveBody): Observable<PrepareLiveEntity>

    @FormUrlEncoded
    @POST("app/live/stop")
    fun stopLive(@FieldMap params: MutableMap<String, Any>): Observable<AnchorLiveStopEntity>

    @POST("video/live/status")
    fun liveHeartbeats(@Body body: LiveHeartbeatsBody): Observable<Any>
}
