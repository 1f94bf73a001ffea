package com.talteren.network.services

import com.talteren.network.bean.MainTabFragmentEntry

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @ClassName IMainTabService
 */
interface IMainTabService {

    /**
     * 获取频道列表
     */
    @FormUrlEncoded
    @POST("app/init/menu")
    fun mainTab(@FieldMap param: HashMap<String, Any>): Observable<MainTabFragmentEntry>

}
