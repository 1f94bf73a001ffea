/*
 * Returns live recommendations as an RxJava stream. A body carrying the given name is built on the
 * caller's thread. The request runs on the IO scheduler, and results arrive on the Android main
 * thread.
 */
package com.brivatix.network.manager

import android.content.Context

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.brivatix.network.BaseRetrofitManager
import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.body.GetLiveRecommendBody
import com.brivatix.network.methods.IVideoMethods

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.jvm.JvmStatic

object VideoManager : BaseRetrofitManager() {

    /**
     * This getter has no backing field, so every read calls create again with the gateway host
     * looked up at that moment.
     */
    private val mIVideoMethods: IVideoMethods
        get() = EVBaseNetworkClient.instance
            .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext))
            .create(IVideoMethods::class.java)

    @JvmStatic
    fun getLiveRecommend(context: Context, name: String?): Observable<ArrayList<RecommendUserEntity>> {
        val getLiveRecommendBody = GetLiveRecommendBody()
        getLiveRecommendBody.name = name
        // Nothing is sent until subscription; flatMap puts the request on the IO thread that
        // subscribeOn chose.
        return Observable.just(getLiveRecommendBody)
            .subscribeOn(Schedulers.io())
            .flatMap {
                mIVideoMethods
                    .getLiveRecommend(getLotusVersion(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
