/*
 * Declares the Retrofit endpoints for teenager mode: listing its videos, entering, checking the
 * password, changing settings, leaving, and fetching room watch data. Each method sends the given
 * HashMap as fields of a form-encoded POST and returns an RxJava Observable, so no request runs
 * until something subscribes.
 */
package com.talteren.network.services

import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit accepts the NetUrl paths only because they are compile-time const values; watchRoom
 * uses LOTUS_ROOM_WATCH, which lies outside the hibi/app/teenager path group.
 */
interface ITeenagerService {
    /**
     * 青少年模式视频列表
     */
    @FormUrlEncoded
    @POST(NetUrl.TEENAGER_LIST)
    fun teenager_list(@FieldMap param: HashMap<String, Any>): Observable<TeenagerListInfo>

    /**
     * 进入青少年模式
     */
    @FormUrlEncoded
    @POST(NetUrl.TEENAGER_ENTER)
    fun teenager_enter(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /**
     * 青少年模式密码验证
     */
    @FormUrlEncoded
    @POST(NetUrl.TEENAGER_PSWD_CHECK)
    fun teenager_pswd_check(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /**
     * 青少年设置模式
     */
    @FormUrlEncoded
    @POST(NetUrl.TEENAGER_SETTING)
    fun teenager_setting(@FieldMap param: HashMap<String, Any>): Observable<PublicResult>

    /*
    * 退出青少年模式
    * */
    @FormUrlEncoded
    @POST(NetUrl.TEENAGER_EXIST)
    fun teenager_exist(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /**
     * 观看房间信息
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_ROOM_WATCH)
    fun watchRoom(@FieldMap param: HashMap<String, Any>): Observable<VideoPrepareEntity>

}
