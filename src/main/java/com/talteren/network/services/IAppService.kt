package com.talteren.network.services

import com.brivatix.resources.bean.AppResourcesEntity
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.NewBaseInfoEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 统一管理应用信息接口
 */
@Deprecated(message = "根据swagger分类进行迁移")
interface IAppService {

    /**
     * 获取基础信息
     */
    @POST("app/init/info")
    fun getAppConfigInfo(
    ): Observable<AppConfigEntity>

    /**
     * @Description 新版刷新接口
     */
    @FormUrlEncoded
    @POST("app/init/info")
    fun refreshAppConfigInfoHibi(
        @FieldMap param: HashMap<String, Any>
    ): Observable<NewBaseInfoEntity>

    /**
     * 获取应用资源
     */
    @FormUrlEncoded
    @POST("app/init/resources")
    fun getAppResourcesInfo(
        @FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<AppResourcesEntity>

}
