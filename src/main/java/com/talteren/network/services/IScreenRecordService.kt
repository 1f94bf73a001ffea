package com.talteren.network.services

import com.talteren.network.bean.PublicResult

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @ClassName IScreenRecordService
 */
interface IScreenRecordService {

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/record/upload")
    fun uploadVideo(@FieldMap param: HashMap<String, Any>
    ): Observable<PublicResult>

}
