/*
 * Runs the host-side countdown of a timed round in two phases. startCountDown asks the server for
 * its clock and counts down the seconds until startTime inside the ready view. When that finishes,
 * the start view replaces the ready view and a label counts down the round length, endTime minus
 * startTime. systemTimeHalfway skips the first phase and counts the seconds left until endTime
 * from the server clock. setResult and setInfo pass result lists to the start view, and
 * cleanAndFinish stops both timers and drops the two views.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.view.grab_bench.GrabBenchAnchorReadyView;
import com.valvivio.video.activity_new.view.grab_bench.GrabBenchAnchorStartView;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.serverparam.GrabBenchList;
import com.valvivio.video.net.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GrabBenchAnchorDialog extends Dialog {
    private RelativeLayout groupLayout;
    private TextView startDownTimeText;

    /**
     * Kept so that cleanAndFinish can stop the round-length countdown and the pre-start countdown.
     */
    private Disposable disposable30;
    private Disposable disposable5;

    private GrabBenchAnchorReadyView grabBenchAnchorReadyView;
    private GrabBenchAnchorStartView grabBenchAnchorStartView;

    /**
     * These times are divided by 1000 to get whole seconds, so all three are treated as
     * milliseconds on the server's clock.
     */
    private long currentTime;
    private long startTime;
    private long endTime;

    private void initView() {
        groupLayout = findViewById(R.id.group_view);
        startDownTimeText = findViewById(R.id.start_down_time);
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both child views are created once here and are then moved in and out of groupLayout
        // rather than rebuilt.
        grabBenchAnchorReadyView = new GrabBenchAnchorReadyView(getContext());
        grabBenchAnchorStartView = new GrabBenchAnchorStartView(getContext());
    }

    /**
     * Only the times are stored here; no countdown runs until startCountDown or systemTimeHalfway
     * is called.
     */
    public GrabBenchAnchorDialog(Context context, long startTime, long endTime) {
        super(context, R.style.OutSide_Translucent_NoTitle_Dialog);
        setContentView(R.layout.grab_bench_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.startTime = startTime;
        this.endTime = endTime;
        initView();
    }

    /**
     * Joins a round already under way: if the server clock is 90 500 ms before endTime, integer
     * division gives 90, and the label counts from 90s to 0s. Only the text label changes; the
     * group's views are not swapped.
     */
    public void systemTimeHalfway() {
        ApiHelper.systemTime(this, new LotusCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    currentTime = response.body().getSystemTime();
                    countDown30s((endTime - currentTime) / 1000);
                }
            }
        });
    }

    private void systemTime() {
        ApiHelper.systemTime(this, new LotusCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    currentTime = response.body().getSystemTime();
                    // A start time already reached or passed becomes one second, so the ready
                    // phase still ticks 1 and 0 before the round begins. A start 4 500 ms ahead
                    // truncates to 4, giving 4, 3, 2, 1, 0.
                    long milliSecond = (startTime - currentTime <= 0 ? 1000 : startTime - currentTime);
                    countDown(milliSecond / 1000);
                }
            }
        });
    }

    /**
     * Shows the start view with the list in place of whatever the group held, and recreates the
     * view first if cleanAndFinish has released it.
     */
    public void setResult(List<GrabBenchList> result) {
        groupLayout.removeAllViews();
        if (grabBenchAnchorStartView == null) {
            grabBenchAnchorStartView = new GrabBenchAnchorStartView(getContext());
        }
        groupLayout.addView(grabBenchAnchorStartView);
        grabBenchAnchorStartView.setInfo(result);
    }

    public void startCountDown() {
        systemTime();
    }

    /**
     * Emits second + 1 values one second apart, starting at once, so a value of 3 shows 3s, 2s, 1s
     * and 0s. observeOn moves each value from the interval's background scheduler to the main
     * thread before the TextView is touched.
     */
    private void countDown30s(long second) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1) //设置总共发送的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increase) throws Exception {
                        return second - increase;
                    } //对每次发送的值进行转换
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable30 = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        startDownTimeText.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the same counting scheme for the ready phase. On subscribe, the group shows only the
     * ready view. On completion, the start view replaces it and the round-length countdown begins;
     * for example, a start and end 30 000 ms apart gives 30.
     */
    private void countDown(long second) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1) //设置总共发送的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increase) throws Exception {
                        return second - increase;
                    } //对每次发送的值进行转换
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable5 = d;
                        groupLayout.removeAllViews();
                        groupLayout.addView(grabBenchAnchorReadyView);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Guards against ticks that arrive after cleanAndFinish has cleared this
                        // reference.
                        if (grabBenchAnchorReadyView != null) {
                            grabBenchAnchorReadyView.setTime(String.valueOf(aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        groupLayout.removeView(grabBenchAnchorReadyView);
                        groupLayout.addView(grabBenchAnchorStartView);
                        countDown30s((endTime - startTime) / 1000);
                    }
                });
    }



    /**
     * Disposes whichever timers are still live before the views are released, so no tick reaches a
     * view once its reference is null.
     */
    public void cleanAndFinish() {
        if (disposable30 != null && !disposable30.isDisposed()) {
            disposable30.dispose();
        }
        if (disposable5 != null && !disposable5.isDisposed()) {
            disposable5.dispose();
        }
        grabBenchAnchorStartView.cleanAndFinish();
        grabBenchAnchorStartView = null;
        grabBenchAnchorReadyView = null;
    }

    /**
     * Passes the list to the start view without changing which view is shown; it does nothing once
     * cleanAndFinish has run.
     */
    public void setInfo(List<GrabBenchList> result) {
        if (grabBenchAnchorStartView != null) {
            grabBenchAnchorStartView.setInfo(result);
        }
    }
}
