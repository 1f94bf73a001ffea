package com.talteren.network.services

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @ClassName     ClipsService
 * @Description   短视频相关的接口访问
 */
interface ClipsService {

    /**
     * 短视频的详情
     */
    @FormUrlEncoded
    @POST("clips/watch")
    fun clipsDetail(@FieldMap param:HashMap<String, Any>):
            Observable<ShortVideoDetails>

    /**
     * 短视频列表(我的关注和推荐以及默认的数据)
     */
    @FormUrlEncoded
    @POST("clips/list")
    fun clipsList(@FieldMap param:HashMap<String, Any>):
            Observable<PageBean<ShortVideoListBean>>

    }
