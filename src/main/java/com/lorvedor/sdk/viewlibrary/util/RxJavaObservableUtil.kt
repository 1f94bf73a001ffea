/*
 * Builds RxJava timers that subscribe on the IO scheduler and deliver values on the Android main
 * thread. The builders that take an Observer end in threadSchedulerSubIOThreadObOnMainThread,
 * which subscribes it at once. The timer therefore starts immediately, and the Disposable passed
 * to that Observer's onSubscribe is the handle for stopping it. buildCountDownTask instead returns
 * an Observable that nothing has subscribed to yet.
 */
package com.lorvedor.sdk.viewlibrary.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object RxJavaObservableUtil {

    /**
     * 创建一个倒计时的定时器 每秒从 count - 1 递减 到达0 停止
     */
    fun buildCountDownTask(count: Long) : Observable<Long> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count)
            .subscribeOn(Schedulers.io())
            .map { count - it - 1 }
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * 创建一个定时器 从 0 开始每个周期递增
     */
    fun buildIntervalTask(
        period: Long,
        unit: TimeUnit?,
        observer: Observer<Long>
    ) {
        // Delegates with zero initial delay, so 0 arrives right away, followed by 1, 2 and so on,
        // one per period, with no end.
        return buildIntervalTask(0, period, unit, observer)
    }

    fun buildIntervalTask(
        initialDelay: Long,
        period: Long,
        unit: TimeUnit?,
        observer: Observer<Long>
    ) {
        Observable.interval(initialDelay, period, unit)
            .threadSchedulerSubIOThreadObOnMainThread(observer)
    }

    /**
     * 创建一个倒计时的定时器 从 count 个时间单位递减 到达0 停止
     */
    fun buildIntervalTaskWithCount(
        count: Long,
        period: Long,
        unit: TimeUnit?,
        observer: Observer<Long>
    ) {
        buildIntervalTaskWithCount(count, 0, period, unit, observer)
    }

    /**
     * 创建一个倒计时的定时器 从 count 个时间单位递减 到达0 停止
     */
    fun buildIntervalTaskWithCount(
        count: Long,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit?,
        observer: Observer<Long>
    ) {
        // take(count + 1) emits count + 1 values; for count = 3 the map turns ticks 0..3 into 3,
        // 2, 1, 0 and then completes, whereas buildCountDownTask(3) emits 2, 1, 0.
        Observable.interval(initialDelay, period, unit).take(count + 1)
            .map { count - it }
            .threadSchedulerSubIOThreadObOnMainThread(observer)
    }

    /**
     * 创建一个定时器延迟 delay 个时间单位执行任务
     */
    fun buildDelayTask(delay: Long, unit: TimeUnit?, observer: Observer<Long>) {
        // timer emits a single 0L after the delay and then completes.
        Observable.timer(delay, unit)
            .threadSchedulerSubIOThreadObOnMainThread(observer)
    }

    /**
     * 创建一个任务，并指定IO线程执行，并在主线程得到结果
     */
    fun <T> Observable<T>.schedulerIOThreadToMainThread() = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * 创建一个任务，并指定IO线程执行，并在主线程得到结果，并指定观察者得到监听
     */
    fun <T> Observable<T>.threadSchedulerSubIOThreadObOnMainThread(observer: Observer<in T>) =
        this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
}
