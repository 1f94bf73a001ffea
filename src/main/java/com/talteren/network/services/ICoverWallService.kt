package com.talteren.network.services

import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 *
 * @ClassName ICoverWallService
 */
interface ICoverWallService {

    /**
     * 获取用户自定义背景资源
     */
    @FormUrlEncoded
    @POST("hibi/user/coverWall/list")
    fun coverWallList(@FieldMap param: HashMap<String, Any>
    ): Observable<PageBean<CoverWall>>

    /**
     * 上传用户自定义背景资源
     */
    @FormUrlEncoded
    @POST("hibi/user/coverWall/upload")
    fun upLoadCoverWall(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>

    /**
     * 删除用户自定义背景
     */
    @FormUrlEncoded
    @POST("hibi/user/coverWall/delete")
    fun deleteCoverWall(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>

    /**
     * 设置用户自定义背景
     */
    @FormUrlEncoded
    @POST("hibi/user/coverWall/set")
    fun selectCoverWall(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>

    /**
     * 设置直播间封面墙
     */
    @FormUrlEncoded
    @POST("app/video/coverWall/set")
    fun setLiveCoverWall(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>
}
