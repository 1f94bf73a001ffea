/*
 * Two form-encoded POSTs for anchor tasks. Each map entry becomes a body field, and the responses
 * are parsed directly rather than through BaseResponse.
 */
package com.talteren.network.services

import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 主播任务请求
 */
interface IAnchorTaskService {

    /**
     * Returns the viewer-side task items as a plain list.
     */
    @FormUrlEncoded
    @POST("app/anchor/task/viewer/list")
    fun getAuthorTaskList(
        @FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<ArrayList<AnchorTaskItemEntity>>

    /**
     * Returns a single entity for the caller's own task list.
     */
    @FormUrlEncoded
    @POST("app/anchor/task/new/list")
    fun getSelfTaskList(
        @FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<AnchorTaskEntity>
}
