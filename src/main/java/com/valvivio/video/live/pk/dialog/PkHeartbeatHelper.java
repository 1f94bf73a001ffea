/*
 * Keeps one process-wide PK heartbeat: initPKPing() starts a repeating RxJava timer that sends a
 * GET to the heartbeat endpoint on each tick, carrying the current isPk flag. setPk and
 * setHeartbeatTimeDelay change state that is read later, by the next ping and by the next start
 * respectively. closePkHeartbeat() cancels in-flight requests by tag and disposes the timer.
 */
package com.valvivio.video.live.pk.dialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.video.net.ApiConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * pk的心跳维持
 * 
 */
public class PkHeartbeatHelper {

    /**
     * Holds the running timer for closePkHeartbeat(); replaced each time initPKPing() subscribes.
     */
    private Disposable mDisposable;
    /**
     * Period in seconds; read only when initPKPing() starts the timer, so changing it afterwards
     * does not alter a running heartbeat.
     */
    private long mHeartbeatTimeDelay = 5;
    private static volatile PkHeartbeatHelper mInstance;
    /**
     * Sent as the isPk parameter and read at each ping, so a change takes effect from the next
     * request.
     */
    private boolean isPk;

    private PkHeartbeatHelper() {

    }

    /**
     * Creates the instance lazily on first call while holding the class lock, so concurrent
     * callers share one object.
     */
    public static PkHeartbeatHelper get() {
        synchronized (PkHeartbeatHelper.class) {
            if (mInstance == null) {
                synchronized (PkHeartbeatHelper.class) {
                    if (mInstance == null)
                        mInstance = new PkHeartbeatHelper();
                }

            }
            return mInstance;
        }
    }

    /**
     * Pings every mHeartbeatTimeDelay seconds. The first ping comes after one full period, not at
     * once: with a delay of 5, pings go out at 5s, 10s and so on. A delay that is not positive
     * falls back to 5.
     */
    public void initPKPing() {
        if (mHeartbeatTimeDelay <= 0) {
            mHeartbeatTimeDelay = 5;
        }
        Observable.interval(mHeartbeatTimeDelay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        requestPing();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestPing() {
            // Requests are tagged with this instance so closePkHeartbeat() can cancel them, and
            // they are not retried; the response body is ignored.
            OkGo.<String>get(ApiConstant.getGetPkHeartbeat())
                    .tag(this)
                    .retryCount(0)
                    .params("isPk", isPk)
                    .execute(new RetInfoCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
    }

    public void setPk(boolean pk) {
        isPk = pk;
    }

    public void setHeartbeatTimeDelay(long heartbeatTimeDelay) {
        mHeartbeatTimeDelay = heartbeatTimeDelay;
    }

    public void closePkHeartbeat() {
        // Failures while cancelling or disposing are printed rather than thrown, so closing does
        // not propagate an exception.
        try {
            OkGo.getInstance().cancelTag(this);
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
