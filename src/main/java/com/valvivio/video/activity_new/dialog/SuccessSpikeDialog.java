/*
 * Centred dialog that cannot be cancelled, whose confirm text counts down from expireTime seconds
 * and closes the dialog when it reaches zero or when tapped. show() starts an RxJava interval that
 * ticks once per second on the main thread and keeps its Disposable. dismiss() disposes that
 * subscription, notifies the optional listener and then closes the window.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SuccessSpikeDialog extends Dialog {

    private Context mContext;
    private AppCompatTextView confirmTv;

    public SuccessSpikeDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        setContentView(R.layout.dialog_surpass_rank_sucess);
        initView();
    }

    /**
     * Countdown length in seconds, also the first value shown before the first tick.
     */
    private long expireTime = 3;
    private Disposable mDisposable;

    public interface OnDimissListener {
        void dimissListener();
    }

    private OnDimissListener dimissListener;

    private void initView() {
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmTv = findViewById(R.id.tv_rankSucess);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Disposing stops further ticks, so a tap during the countdown does not lead to a second
        // dismiss from onNext.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The listener runs on every dismiss call, before the window is closed.
        if (dimissListener != null) {
            dimissListener.dimissListener();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The text is set before the interval starts so the button is not blank; the first tick
        // arrives immediately and writes the same number.
        confirmTv.setText(String.format(mContext.getString(R.string.count_down_sure), expireTime));
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        // Ticks count up from 0, so with expireTime 3 the text reads 3, 2, 1, and
                        // tick 3 gives 0 and dismisses.
                        long time = expireTime - o;
                        if (time > 0) {
                            confirmTv.setText(String.format(mContext.getString(R.string.count_down_sure), time));
                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setOnDimissListener(OnDimissListener dimissListener) {
        this.dimissListener = dimissListener;
    }

}
