package com.talteren.network.services

import com.talteren.network.bean.WatchTaskData

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

//用户任务相关的接口服务
interface IUserTaskService {

    /**
     * 完成用户任务
     */
    @FormUrlEncoded
    @POST(NetUrl.USERTASK_COMPLETE)
    fun userTask_complete(@FieldMap param: HashMap<String, Any>): Observable<WatchTaskData>

    /**
     * 当日用户任务完成状态
     */
    @FormUrlEncoded
    @POST(NetUrl.USERTASK_STATUS)
    fun userTask_status(@FieldMap param: HashMap<String, Any>): Observable<WatchTaskData>
}
