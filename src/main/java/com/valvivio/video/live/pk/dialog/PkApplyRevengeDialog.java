/*
 * Shows a blocking prompt that offers a revenge PK, with a confirm button counting down the
 * seconds the entity allows. show() stores the callback and, when the timeout is positive, starts
 * a one-second RxJava interval whose ticks rewrite the button text on the main thread. A click, or
 * the countdown reaching zero, reports through PkConfirmCallback and then dismisses. The dismiss
 * override disposes the interval so no tick runs after the dialog is gone.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.pk.PkResultEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 有人申请反pk
 *
 */
public class PkApplyRevengeDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so each tick can format the countdown text from string resources.
     */
    private Context context;
    private PkConfirmCallback mConfirmCallback;
    /**
     * Handle of the running countdown; null until show() starts one, which is why dismiss() checks
     * it before disposing.
     */
    private Disposable mDisposable;
    TextView tv_pk_confirm;

    public PkApplyRevengeDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_pk_revenge_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        // Back and outside touches are disabled, so the dialog closes by a button or by the
        // timeout, and each of these reports to the callback.
        setCancelable(false);

        TextView tv_pk_cancel = findViewById(R.id.tv_pk_cancel);
        tv_pk_confirm = findViewById(R.id.tv_pk_confirm);
        tv_pk_cancel.setOnClickListener(this);
        tv_pk_confirm.setOnClickListener(this);
    }

    /**
     * The callback runs before dismiss(), and either button closes the dialog; a cancel by click
     * passes false, which tells it apart from the timeout path that passes true.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tv_pk_cancel == v.getId()) {
            if (mConfirmCallback != null) {
                mConfirmCallback.onCancel(false);
            }
        }

        if (R.id.tv_pk_confirm == v.getId()) {
            if (mConfirmCallback != null) {
                mConfirmCallback.onConfirm();
            }
        }

        dismiss();
    }

    public void show(PkResultEntity pkResultEntity, final PkConfirmCallback onClickListener) {
        super.show();
        mConfirmCallback = onClickListener;
        final long revengeApplyTimeout = pkResultEntity.getRevengeApplyTimeout();
        // With a timeout of zero or less no timer starts, the button keeps its layout text, and
        // the dialog waits for a click.
        if (revengeApplyTimeout > 0) {
            tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), revengeApplyTimeout));
            // Tick n arrives n seconds after subscribing, with tick 0 at once. With a timeout of
            // 10, tick 0 shows 10, tick 9 shows 1, and tick 10 leaves zero, which reports
            // onCancel(true) and dismisses.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            long timeLeft = revengeApplyTimeout - aLong;
                            if (timeLeft > 0) {
                                tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), timeLeft));
                            } else {
                                if (mConfirmCallback != null) {
                                    mConfirmCallback.onCancel(true);
                                }
                                dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    @Override
    public void dismiss() {
        // Disposing stops the interval, so a dismiss from a click or from the final tick itself
        // ends the countdown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }

    public interface PkConfirmCallback {

        void onCancel(boolean isTimeout);

        void onConfirm();
    }
}
