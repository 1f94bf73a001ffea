/*
 * Fetches the user's watch-task status from UserTaskRepository and publishes each successful
 * result to mWatchTaskData with postValue. cycleUserTaskInfo fetches once right away, then fetches
 * again after every delay seconds on an endless timer. The timer's Disposable is kept in
 * disposable, so a second call while polling is running does nothing, and onCleared stops the
 * polling. userTaskInfoComplete reports a finished task and, on success, starts a fresh status
 * fetch. Failures are only logged.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.Logger
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.repository.UserTaskRepository

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit

class UserTaskVModel : ViewModel() {

    /**
     * Holds the polling subscription and is set in onSubscribe; null or disposed means no poll
     * loop is running.
     */
    var disposable: Disposable? = null
    /**
     * Written only on a successful fetch; postValue lets the callback run off the main thread.
     */
    val mWatchTaskData = MutableLiveData<WatchTaskData>()

    fun userTaskInfo() {
        UserTaskRepository.userTask_status().subscribe(object : CustomObserver<WatchTaskData, Any>(EVBaseNetworkClient.applicationContext) {
            override fun onSuccess(t: WatchTaskData) {
                Logger.d("UserTaskPresenter", t.toString())
                mWatchTaskData.postValue(t)
            }

            override fun onFail(e: FailResponse<Any>?) {
                Logger.e("UserTaskPresenter", e?.message)
            }

            override fun onOtherError(e: Throwable) {
                Logger.e("UserTaskPresenter", e.message)
            }
        })
    }


    /**
     * Parses "min-max" and returns a random value from min up to but not including max, e.g.
     * "20-40" gives 20..39. Null gives 10. An unparsable first part falls back to 20 and an
     * unparsable second part to 30. A single value such as "15" leaves hourMax at 0, so the method
     * returns 15.
     */
    fun getCycleTime(mHourRankRotationL: String?): Long {
        var hourMin = 0L
        var hourMax = 0L
        if (mHourRankRotationL == null) return 10L
        val cycleTime = mHourRankRotationL.split("-")
        if (cycleTime.isNotEmpty()) {
            hourMin = 20L
            try {
                hourMin = cycleTime[0].toLong()
            } catch (e: Exception) {
            }
        }
        if (cycleTime.size > 1) {
            hourMax = 30L
            try {
                hourMax = cycleTime[1].toLong()
            } catch (e: Exception) {
            }
        }
        // nextLong requires the upper bound to be above the lower one
        if (hourMax <= hourMin) return hourMin
        // The upper bound is exclusive, so "10-12" yields only 10 or 11.
        return ThreadLocalRandom.current().nextLong(hourMin, hourMax)
    }

    fun cycleUserTaskInfo(delay: Long) {
        // Prevents a second, parallel poll loop while one is still active.
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        Logger.d("UserTaskVModel", delay.toString())
        // Fetches immediately, because the timer below first emits only after the initial delay.
        userTaskInfo()
        // Each cycle waits delay seconds and then emits, and repeat resubscribes forever. Ticks
        // are moved to the main thread before userTaskInfo runs. Errors and completion are
        // ignored.
        Observable.just("")
            .delay(delay, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // onSubscribe runs during subscribe, so disposable is set before
                    // cycleUserTaskInfo returns.
                    disposable = d
                }

                override fun onNext(t: String) {
                    userTaskInfo()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }


    fun userTaskInfoComplete(duration: Int, taskId: Int) {
        UserTaskRepository.userTask_complete(duration, taskId)
            .subscribe(object : CustomObserver<WatchTaskData, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: WatchTaskData) {
                    Logger.d("UserTaskPresenter", t.toString())
                    // Refetches the status instead of posting the completion response.
                    userTaskInfo()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.e("UserTaskPresenter", e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    Logger.e("UserTaskPresenter", e.message)

                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops only the poll loop; single requests started by userTaskInfo are not tracked here.
        disposable?.dispose()
    }
}
