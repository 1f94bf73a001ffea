/*
 * Sends like requests and live-room info requests for a stream to IPraiseService on the gw host.
 * Each method starts from makeBasicParams and adds the stream's name and vid, plus a count for the
 * like calls. It then hands the map to the matching service call and returns an Observable
 * subscribed on the IO scheduler and observed on the main thread. No state is kept between calls,
 * and the service is rebuilt every time it is accessed.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.LIvingInfoBean
import com.talteren.network.bean.LIvingInfoData
import com.talteren.network.services.IPraiseService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PraiseRepository:BaseRepository(){
    /**
     * Built from the gw host with getGwRetrofit, unlike the app gateway used by the pay and report
     * repositories, and recreated on every read.
     */
    private val mPraiseService:IPraiseService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext())).create(IPraiseService::class.java)

    /**
     * 主播点赞
     */
    fun livingPraise(name:String, vid:String, num:Int):Observable<LIvingInfoData> =
            makeBasicParams().run {
                put("name",name)
                put("vid",vid)
                // The count is passed through unchecked, so zero or negative values reach the
                // server as given.
                put("num",num)
                mPraiseService.livingPraise(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * 获取直播点赞信息
     */
    fun getLivingPraiseMmd(name:String, vid:String, num:Int):Observable<Any> =
            makeBasicParams().run {
                put("name",name)
                put("vid",vid)
                put("num",num)
                mPraiseService.getLivingPraiseMmd(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * Takes the same name, vid and num fields as livingPraise and getLivingPraiseMmd; only the
     * service endpoint differs, and the response stays untyped as Any.
     */
    fun livingPraiseSend(name:String, vid:String, num:Int):Observable<Any> =
            makeBasicParams().run {
                put("name",name)
                put("vid",vid)
                put("num",num)
                mPraiseService.livingPraiseSend(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * 获取直播间信息
     */
    fun getLivingInfo(name: String,vid: String):Observable<LIvingInfoData> =
            makeBasicParams().run {
                // Unlike the like calls, this sends no count, only name and vid on top of the
                // basic params.
                put("name",name)
                put("vid",vid)
                mPraiseService.getLivingInfo(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }


    /**
     * 直播点赞信息
     */
    fun livingPraiseInfo(name: String,vid:String):Observable<LIvingInfoBean> =
            makeBasicParams().run {
                put("name",name)
                put("vid",vid)
                mPraiseService.livingPraiseInfo(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }


}
