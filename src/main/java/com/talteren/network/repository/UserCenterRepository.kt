/*
 * Builds request parameter maps for the upload-related gateway calls and hands them to a
 * UserCenterService proxy. The returned Observables subscribe on the RxJava io scheduler and
 * deliver results on the Android main thread. Each method starts from makeBasicParams and then
 * adds its own keys.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.services.UserCenterService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserCenterRepository : BaseRepository() {
    /**
     * This property has no backing field, so every read runs this getter and asks the gateway
     * Retrofit for a new service proxy against the current gateway host.
     */
    private val mService: UserCenterService
        get() {
            return EVBaseNetworkClient.getInstance()
                .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(UserCenterService::class.java)
        }

    fun upLoad(
        cover: String,
        fileSize: String,
        filename: String,
        mimeType: String,
        type: Int
    ): Observable<Any> {
        val params = makeBasicParams()

        params["cover"] = cover
        params["fileSize"] = fileSize
        params["filename"] = filename
        params["mimeType"] = mimeType
        params["type"] = type

        return mService.upLoad(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun upLoadVideoThumbd(
        vid: String,
        thumb: String
    ): Observable<Any> {
        val params = makeBasicParams()

        params["vid"] = vid
        params["thumb"] = thumb


        return mService.upLoadVideoThumbd(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
