package com.talteren.network.services

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.TypeImageInfo

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 修改头像
 */
interface IChangeAvatarService {

    /**
     * 获取系统头像资源
     */
    @FormUrlEncoded
    @POST("app/user/system/avatar/list")
    fun systemAvatar(@FieldMap param: HashMap<String, Any>
    ): Observable<PageBean<TypeImageInfo>>

    /**
     * 获取用户自定义头像资源
     */
    @FormUrlEncoded
    @POST("hibi/user/custom/avatar/list")
    fun avatarList(@FieldMap param: HashMap<String, Any>
    ): Observable<PageBean<TypeImageInfo>>

    /**
     * 上传用户自定义头像资源
     */
    @FormUrlEncoded
    @POST("hibi/user/upload/custom/avatar")
    fun upLoadAvatar(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>

    /**
     * 设置用户自定义头像
     */
    @FormUrlEncoded
    @POST("hibi/user/custom/avatar/set")
    fun selectAvatar(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>

    /**
     * 删除用户自定义头像
     */
    @FormUrlEncoded
    @POST("hibi/user/custom/avatar/delete")
    fun deleteAvatar(@FieldMap param: HashMap<String, Any>
    ): Observable<Any>
}
