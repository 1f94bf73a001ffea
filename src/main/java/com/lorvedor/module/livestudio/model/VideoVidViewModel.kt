/*
 * Exposes two LiveData signals to a screen: one fires when the observed lifecycle restarts more
 * than three minutes after it last stopped, the other carries stopped-video ids fetched from
 * VideoRepository. The ON_START and ON_STOP handlers run only after this object is added as an
 * observer of a Lifecycle. refreshStoppedVids starts a one-second ticker whose Disposable is kept
 * here and disposed in onCleared.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.repository.VideoRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VideoVidViewModel : ViewModel(), LifecycleObserver {

    /**
     * Set at construction, so an ON_START within three minutes of creation fires no refresh; every
     * ON_STOP resets it.
     */
    private var histTime = System.currentTimeMillis()

    var isStop = false

    var cuInterval = 0;
    val interval = 60

    val mRefreshData by lazy { MutableLiveData<String>() }

    val mStoppedVid by lazy { MutableLiveData<ArrayList<String>>() }

    private var mDisposable: Disposable? = null


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onParentStart() {
        // 3 * 60 * 1000 = 180000 ms, so stopping for 200 seconds and coming back triggers a
        // refresh.
        if (System.currentTimeMillis() - histTime > 3 * 60 * 1000) {
            mRefreshData.value = ""
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onParentOnStop() {
        histTime = System.currentTimeMillis()
    }

    private fun stoppedVid(time: Long) {

        VideoRepository.stoppedVids(time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<ArrayList<String>, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(data: ArrayList<String>) {
                    // Setting value directly is allowed here because observeOn delivers on the
                    // main thread.
                    mStoppedVid.value = data
                }

                override fun onFail(response: FailResponse<Any>?) {}

                override fun onOtherError(e: Throwable) {}
            })
    }

    fun refreshStoppedVids() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(data: Any) {
                    // The count starts at 0 on the first tick, so the first fetch happens on tick
                    // 60, about a minute after start, and then after every 60 counted ticks. While
                    // isStop is true the count holds, which delays the next fetch.
                    if (cuInterval == interval) {
                        cuInterval = 0;
                        // Passes a timestamp ten minutes (600000 ms) before now.
                        stoppedVid(System.currentTimeMillis() - 10 * 60 * 1000)
                    }
                    if (!isStop) {
                        cuInterval++;
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {}

                override fun onOtherError(e: Throwable) {}

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so onCleared can end the ticker, which otherwise keeps ticking after
                    // the ViewModel is cleared.
                    mDisposable = d
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        mDisposable?.dispose()
        mDisposable = null
    }
}
