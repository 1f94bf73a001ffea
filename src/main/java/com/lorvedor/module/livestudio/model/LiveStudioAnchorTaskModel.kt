/*
 * Polls the anchor task list for the current anchor name every 10 seconds and publishes a count of
 * done tasks against the total through LiveData, and opens the task dialog, whose mall links open
 * a web sheet. Setting the name restarts the poll, refreshAuthorTask always cancels the earlier
 * subscription before starting a new one, and onCleared stops it when the ViewModel goes away.
 */
package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.module.livestudio.dialog.AnchorTaskDialog
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.repository.AnchorTaskRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LiveStudioAnchorTaskModel : ViewModel() {

    /**
     * Holds the latest progress; written only on the main thread from the poll's onNext.
     */
    val anchorTaskProgress = MutableLiveData<AnchorTaskProgress>()
    private var mDisposable: Disposable? = null
    private var isAnchor = false// 是否是主播端
    private var mAnchorName:String?=null

    fun setClientType(isAnchor: Boolean) {
        this.isAnchor = isAnchor
    }

    fun setAnchorName(anchorName: String?) {
        mAnchorName = anchorName
        // A new name restarts polling at once; a null or empty name only stops the running poll.
        refreshAuthorTask()
    }

    /**
     * @param isAnchor 是否是主播端。默认是观众端
     */
    fun showAnchorTaskDialog(fragmentManager: FragmentManager,isAnchor:Boolean = false) {
        // A mall click opens a web sheet at 70% of the height, with the login session id added as
        // "sessionid".
        AnchorTaskDialog.Builder(fragmentManager)
            .isAnchor(isAnchor)
            .setAnchorName(mAnchorName)
            .setOnMallClickListener { url ->
                WebViewBottomDialog.Builder(fragmentManager)
                    .setUrl(url)
                    .addParam("sessionid",LoginCache.sessionId)
                    .setHeightPercent(0.7f)
                    .create()
                    .show()
            }.create().show()
    }

    fun refreshAuthorTask() {
        //先取消之前的请求
        stopLoop()
        // With no name the poll stays stopped, so the LiveData keeps its last value.
        if (mAnchorName.isNullOrEmpty()){
            return
        }
        // interval(0, 10s) emits at once and then every 10 seconds; each tick fetches the whole
        // task list again.
        val observable = Observable.interval(
            0,
            10, TimeUnit.SECONDS
        )
            .take(java.lang.Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // 获取主播任务
                AnchorTaskRepository.getAuthorTaskList(mAnchorName)
            }.map { list ->
                // 转为进度数据
                var progress = 0
                for (anchorTask in list){
                    // Tasks with status "1" or "2" count as done; e.g. statuses "1", "2", "0" give
                    // AnchorTaskProgress(2, 3).
                    if ("1" == anchorTask.status ||"2" == anchorTask.status){
                        progress++
                    }
                }
                AnchorTaskProgress(progress, list.size)
            }
            .observeOn(AndroidSchedulers.mainThread())
        // An error ends the stream and onError only prints it, so polling stays stopped until
        // refreshAuthorTask runs again.
        mDisposable =observable.subscribeBy(onError = {
                it.printStackTrace()
            },
                onComplete = { },
                onNext = {
                    anchorTaskProgress.value = it
                })
    }

    private fun stopLoop() {
        // A null or already disposed subscription is skipped; the field keeps the old reference
        // either way.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the poll so no more ticks reach the LiveData after the ViewModel is cleared.
        stopLoop()
    }

    companion object {
        private  val TAG = LiveStudioAnchorTaskModel::class.java.simpleName
    }
}
