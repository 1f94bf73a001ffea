/*
 * Retrofit interface for the solo-room flow. The anchor can start, cancel or accept a call, and
 * the user can fetch room details, place a call and send heartbeats. Each method is a
 * form-urlencoded POST built from the given map and returns the parsed body as an Observable. The
 * start and cancel paths match those in PrepareService, but here start parses into
 * AnchorCallEntity2 instead of MlStartResponse.
 */
package com.lorvedor.module.livestudio.net.solo

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveSoloService {

    /**
     * 创建独播间
     */
    @FormUrlEncoded
    @POST("ml/anchor/start")
    fun liveSoloAnchorStart(@FieldMap map: Map<String, String>): Observable<AnchorCallEntity2>

    /**
     * 取消独播间
     */
    @FormUrlEncoded
    @POST("ml/anchor/cancel")
    fun liveSoloAnchorCancel(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * 接受连线
     */
    @FormUrlEncoded
    @POST("ml/anchor/accept")
    fun liveSoloAnchorAccept(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity2>


    /**
     * 独播间详情
     */
    @FormUrlEncoded
    @POST("ml/user/info")
    fun getLiveSoloInfo(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity2>

    /**
     * 用户发起连线
     */
    @FormUrlEncoded
    @POST("ml/user/call")
    fun liveSoloWatcherCall(@FieldMap map: Map<String, String>): Observable<UserCallEntity2>

    /**
     * 心跳
     */
    @FormUrlEncoded
    @POST("ml/user/updateHeartBt")
    fun liveSoloHeartbeat(@FieldMap map: Map<String, String>): Observable<Any>
}
