/*
 * Reads and reports watch-task progress through IUserTaskService. Each request starts from
 * makeBasicParams, and the returned Observables do their network work on the io scheduler and emit
 * on the Android main thread.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.services.IUserTaskService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserTaskRepository : BaseRepository() {
    /**
     * This getter has no backing field, so each call gets a new proxy from the gateway Retrofit.
     */
    private val mService: IUserTaskService
        get() {
            return EVBaseNetworkClient.getInstance()
                .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(IUserTaskService::class.java)
        }

    /**
     * 获取用户任务状态
     */
    fun userTask_status(): Observable<WatchTaskData> {
        val params = makeBasicParams()

        return mService.userTask_status(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun userTask_complete(
        duration: Int,
        taskId: Int
    ): Observable<WatchTaskData> {
        val params = makeBasicParams()
        // Both Int values go into the map as numbers; how they are serialized is left to the
        // service layer.
        params["duration"] = duration
        params["taskId"] = taskId
        return mService.userTask_complete(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
