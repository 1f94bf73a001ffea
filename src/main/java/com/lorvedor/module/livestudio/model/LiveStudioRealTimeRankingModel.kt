/*
 * Polls the hour rank of the current anchor every 10 seconds and publishes it as an Int, and opens
 * the hour rank web sheet. The poll follows a host lifecycle once this object is registered as its
 * observer: ON_CREATE starts it, ON_DESTROY stops it, and setAnchorName restarts it with the new
 * name. Failed fetches are retried after a delay instead of ending the stream.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.repository.RoomRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LiveStudioRealTimeRankingModel : ViewModel(),LifecycleObserver {
    /**
     * Latest hour rank, converted from the response's hourRank by StringUtils.formatToInt and
     * written on the main thread.
     */
    val anchorRank = MutableLiveData<Int>()
    private var mDisposable: Disposable? = null
    private var mAnchorName:String?=null

    fun setAnchorName(anchorName: String?) {
        mAnchorName = anchorName
        refreshAuthorRank()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate(){
        // Does nothing if no name is set yet; a later setAnchorName starts the poll.
        refreshAuthorRank()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy(){
        // Apart from setting an empty name, this is the only place the poll stops, as there is no
        // onCleared override.
        stopLoop()
    }

    /**
     * 小时榜
     */
    fun showHourRankDialog(anchorName:String?,fragmentManager: FragmentManager){
        val url = AppConfig.hourRankUrl
        // A missing or empty configured URL shows a toast instead of the sheet.
        if (url.isNullOrEmpty()){
            FastToast.show(EVBaseNetworkClient.getApplicationContext(),"暂不支持小时榜")
            return
        }
        // The anchor name comes from the argument, not from mAnchorName, and is added as a param
        // next to the session id.
        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(url)
            .addParam("sessionid",LoginCache.sessionId)
            .addParam("anchor_name",anchorName)
            .setHeightPercent(0.7f)
            .create().show()
    }

    private fun refreshAuthorRank() {
        //先取消之前的请求
        stopLoop()
        // An empty name leaves the poll stopped after stopLoop.
        if (mAnchorName.isNullOrEmpty()){
            return
        }
        // interval fetches at once and then every 10 seconds; after an error retryWhen
        // resubscribes the whole chain, so interval starts over from zero with an immediate fetch.
        val observable = Observable.interval(
            0,
            10, TimeUnit.SECONDS
        )
            .take(java.lang.Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // 获取小时榜
                RoomRepository.getAuthorRank(mAnchorName)
            }
            .retryWhen { errors -> errors.delay(10, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
        // After an error the loop starts again 10 seconds later.
        mDisposable =observable.subscribeBy(onError = {
            it.printStackTrace()
        },
            onComplete = { },
            onNext = {
                anchorRank.value = StringUtils.formatToInt(it.hourRank)
            })
    }

    private fun stopLoop() {
        // A null or already disposed subscription is skipped; the field keeps the old reference.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    companion object {
        private  val TAG = LiveStudioRealTimeRankingModel::class.java.simpleName
    }
}
