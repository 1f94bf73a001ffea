/*
 * Builds RxJava timers that deliver on the Android main thread: a repeating tick, a countdown that
 * stops after a fixed number of steps, and a one-shot delay. Every builder funnels its Observable
 * through one helper that sets the schedulers and subscribes the caller's observer.
 */
package com.valvivio.video.utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaObservableBuildUtil {

    public static void buildIntervalTask(long delay, long interval, TimeUnit unit, Observer<? super Long> observer) {
        Observable<Long> longObservable = Observable.interval(delay, interval, unit);
        threadSchedulerSubIOThreadObOnMainThread(longObservable, observer);
    }

    public static void buildIntervalTask(long interval, TimeUnit unit, Observer<? super Long> observer) {
        buildIntervalTask(0, interval, unit, observer);
    }

    /**
     * take(count + 1) lets ticks 0..count through, and the map turns them into a countdown. For
     * example, count 3 emits 3, 2, 1, 0 and then completes, and count 0 emits a single 0.
     */
    public static void buildIntervalTaskWithCount(long count, long delay, long interval, TimeUnit unit, Observer<? super Long> observer) {
        Observable<Long> longObservable = Observable.interval(delay, interval, unit)
                .take(count + 1)
                .map(aLong -> count - aLong);
        threadSchedulerSubIOThreadObOnMainThread(longObservable, observer);
    }

    public static void buildIntervalTaskWithCount(long count, long interval, TimeUnit unit, Observer<? super Long> observer) {
        buildIntervalTaskWithCount(count, 0, interval, unit, observer);
    }

    /**
     * Subscription is made on the io scheduler, and results are observed on the main thread so the
     * observer can touch views. subscribe(Observer) returns nothing, so the only handle for
     * stopping a timer is the Disposable passed to the observer's onSubscribe.
     */
    private static <T> void threadSchedulerSubIOThreadObOnMainThread(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void buildDelayTask(long delay, TimeUnit unit, Observer<? super Long> observer) {
        threadSchedulerSubIOThreadObOnMainThread(Observable.timer(delay, unit), observer);
    }
}
