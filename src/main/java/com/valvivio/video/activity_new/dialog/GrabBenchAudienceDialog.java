/*
 * Audience side of the same timed round. It shows a five-column grid of entries, a pre-start
 * countdown, a button that is active only while the round runs, and a status line for the outcome.
 * setInitData stores the times and id and resets visibility. systemTimeStart reads the server
 * clock and starts the pre-start countdown, and when that completes the round countdown starts.
 * Taps during the round send a grab request, and the status it returns picks the message shown.
 * isCanShow reports whether the dialog has not been shown since the last round ended.
 * cleanAndFinish disposes all three subscriptions.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.GrabBenchAudienceViewAdapter;
import com.valvivio.video.bean.GrabBenchGrabResponse;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.serverparam.GrabBenchList;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.rxjava.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GrabBenchAudienceDialog extends Dialog {
    private TextView downTime;
    private Button grabBenchButton;
    private TextView statusText;
    private GrabBenchAudienceViewAdapter audienceViewAdapter;
    private RecyclerView recyclerView;
    private List<GrabBenchList> list;
    private Disposable disposable30;
    private Disposable disposable5;
    /**
     * The click subscription is made once in initView and stays live until cleanAndFinish.
     */
    private Disposable disposableClick;
    /**
     * Set when the pre-start countdown begins and cleared by any handled grab response, so the end
     * of the round shows the finished message only when no result arrived.
     */
    private boolean isShowGameOver;
    private TextView startDownTime;
    /**
     * Cleared by every show() and set again only when a round countdown completes.
     */
    private boolean isCanShow = true;

    private long currentTime;
    private int grabBenchId;

    public GrabBenchAudienceDialog(Context context) {
        super(context, R.style.OutSide_Translucent_NoTitle_Dialog);
        setContentView(R.layout.grab_bench_audience_dialog);
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initView();
        initData();
    }

    /**
     * setResult and setInfo later refill this same list object in place and then notify the
     * adapter; they never pass it a new list.
     */
    private void initData() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        audienceViewAdapter = new GrabBenchAudienceViewAdapter();
        audienceViewAdapter.setList(list);
        recyclerView.setAdapter(audienceViewAdapter);
    }

    private long startTime;
    private long endTime;

    /**
     * Hiding the button and the status line clears any outcome from an earlier round. Call this
     * before systemTimeStart, because both countdowns read these times.
     */
    public void setInitData(long startTime, long endTime, int grabBenchId) {
        downTime.setVisibility(View.VISIBLE);
        grabBenchButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        this.startTime = startTime;
        this.endTime = endTime;
        this.grabBenchId = grabBenchId;
    }

    public void systemTimeStart() {
        ApiHelper.systemTime(this, new LotusCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response != null && response.body() != null) {
                    currentTime = response.body().getSystemTime();
                    // The same clamp as the host side: a start time that has already passed counts
                    // down for one second.
                    long milliSecond = (startTime - currentTime <= 0 ? 1000 : startTime - currentTime);
                    audienceViewAdapter.notifyDataSetChanged();
                    countDown(milliSecond / 1000);
                }
            }
        });
    }


    /**
     * Every show marks the dialog as open until the current round's countdown ends.
     */
    @Override
    public void show() {
        super.show();
        isCanShow = false;
    }

    /**
     * Sends the user number and the id as a string. Statuses 1 and 3 both show success with the
     * returned number, and 2 shows the no-bench message. Each of these also hides the button and
     * clears isShowGameOver so the message stays when the round ends. Any other status changes
     * nothing and leaves the button usable.
     */
    private void startGrabBenchGrab() {
        ApiHelper.startGrabBenchGrab(getContext(), Preferences.getInstance(getContext()).getUserNumber(), grabBenchId + "", new LotusCallback<GrabBenchGrabResponse>() {
            @Override
            public void onSuccess(Response<GrabBenchGrabResponse> response) {
                if (response != null) {
                    // Only the response is null-checked; body() is read directly.
                    if (response.body().getStatus() == 1) {
                        setGrabSuccess(response.body().getBenchNo());
                        grabBenchButton.setVisibility(View.GONE);
                        isShowGameOver = false;
                    } else if (response.body().getStatus() == 2) {
                        grabBenchButton.setVisibility(View.GONE);
                        setGrabNoBench();
                        isShowGameOver = false;
                    } else if (response.body().getStatus() == 3) {
                        setGrabSuccess(response.body().getBenchNo());
                        grabBenchButton.setVisibility(View.GONE);
                        isShowGameOver = false;
                    }

                }
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        downTime = findViewById(R.id.down_time);
        grabBenchButton = findViewById(R.id.grab_bench);
        statusText = findViewById(R.id.status);
        startDownTime = findViewById(R.id.start_down_time);
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // quick double tap sends one request.
        RxView.clicks(grabBenchButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableClick = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        startGrabBenchGrab();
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
     * Round phase: the button appears on subscribe and the label counts from Ns down to 0s. On
     * completion the button hides, the finished status shows if no result came, and isCanShow
     * becomes true.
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
                        grabBenchButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        startDownTime.setText(aLong+"s");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        grabBenchButton.setVisibility(View.GONE);
                        setGrabGameOver();
                        isCanShow = true;
                    }
                });
    }

    /**
     * Pre-start phase: the round label shows a --s placeholder while the large number counts down.
     * On completion that number hides, the button appears and the round countdown runs for
     * (endTime - startTime) / 1000 seconds.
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
                        startDownTime.setText("--s");
                        isShowGameOver = true;
                        downTime.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        downTime.setText(String.valueOf(aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        downTime.setVisibility(View.GONE);
                        grabBenchButton.setVisibility(View.VISIBLE);
                        countDown30s((endTime - startTime) / 1000);
                    }
                });
    }

    /**
     * Runs at the end of every round, but shows the message only while isShowGameOver is still
     * set.
     */
    private void setGrabGameOver() {
        if (isShowGameOver) {
            setDrawable(R.drawable.grab_bench_finish_emoji);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(getContext().getString(R.string.grab_bench_finish));
        }
    }

    private void setGrabSuccess(int benchNumber) {
        setDrawable(R.drawable.grab_bench_success_emoji);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.grab_bench_success, benchNumber));
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are first set to its minimum
     * size; it is placed left of the status text.
     */
    public void setDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        statusText.setCompoundDrawables(drawable, null, null, null);
    }

    private void setGrabNoBench() {
        setDrawable(R.drawable.grab_bench_no_bench_emoji);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.grab_bench_no_bench));
    }

    /**
     * Copies the results and pads with empty entries up to five so the first grid row is full; two
     * results get three blanks, and five or more are kept as they are.
     */
    public void setResult(List<GrabBenchList> result) {
        list.clear();
        list.addAll(result);
        if (list.size() < 5) {
            int size = result.size();
            for (int i = size; i < 5; i++) {
                list.add(new GrabBenchList());
            }
        }
        audienceViewAdapter.notifyDataSetChanged();
    }

    /**
     * Same refill and padding as setResult.
     */
    public void setInfo(List<GrabBenchList> result) {
        list.clear();
        list.addAll(result);
        if (list.size() < 5) {
            int size = result.size();
            for (int i = size; i < 5; i++) {
                list.add(new GrabBenchList());
            }
        }
        audienceViewAdapter.notifyDataSetChanged();
    }

    /**
     * Disposing the click subscription stops the button from sending further grab requests.
     */
    public void cleanAndFinish() {
        if (disposable30 != null && !disposable30.isDisposed()) {
            disposable30.dispose();
        }
        if (disposable5 != null && !disposable5.isDisposed()) {
            disposable5.dispose();
        }
        if (disposableClick != null && !disposableClick.isDisposed()) {
            disposableClick.dispose();
        }
        list.clear();
    }

    public boolean isCanShow() {
        return isCanShow;
    }
}
