/*
 * Sends a chat test request and subscribes to it itself, so callers cannot observe or cancel it.
 * Null arguments become empty strings. Results and completion are ignored, and errors are only
 * printed.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.services.IChatTestService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ChatTestRepository : BaseRepository() {

    private val mService: IChatTestService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext)).create(IChatTestService::class.java)

    @JvmStatic
    fun chatTest(from: String?, to: String?, vid: String?, type: String?) {
        val map = HashMap<String, Any>()
        map["from"] = from ?: ""
        map["to"] = to ?: ""
        map["vid"] = vid ?: ""
        map["type"] = type ?: ""
        // Starting from a dummy item and calling the service inside flatMap defers both the proxy
        // lookup and chatTest(map) to subscription time on the io scheduler.
        val observable: Observable<String> = Observable.just("")
        observable.subscribeOn(Schedulers.io())
            .flatMap { mService.chatTest(map) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                },
                onNext = {
                }
            )
    }
}
