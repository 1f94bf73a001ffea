/*
 * Non-cancelable centered dialog that asks the user to accept or decline a revenge PK challenge
 * described by a PkRevengeApplyEntity, with a countdown on the accept button. show does nothing
 * once the entity's delay-expire time has passed. Otherwise it shows the entity's content and,
 * while the expire time is still ahead, ticks once a second on the main thread. Decline, accept
 * and timeout each report through PkConfirmCallback and then call dismiss, which disposes the
 * timer.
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
import com.valvivio.video.bean.pk.PkRevengeApplyEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkReceiveRevengeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_name;
    private TextView tv_pk_confirm;
    private Disposable mDisposable;
    /**
     * Set on each show and called once per outcome.
     */
    private PkConfirmCallback mConfirmCallback;
    private Context context;

    public PkReceiveRevengeDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_revenge_challenge_layout);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Back presses and outside touches do not close it, so it closes through a button, the
        // timer, or an outside call to dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tv_pk_cancel = (TextView) findViewById(R.id.tv_pk_cancel);
        tv_pk_confirm = (TextView) findViewById(R.id.tv_pk_confirm);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pk_cancel.setOnClickListener(this);
        tv_pk_confirm.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Decline reports onCancel(false), to tell it apart from a timeout.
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
        // Every click closes the dialog, including clicks on other views that reach this listener.
        dismiss();
    }

    public void show(PkRevengeApplyEntity pkRevengeApplyEntity, PkConfirmCallback callback) {
        // Times are epoch milliseconds. Past the delay-expire time the dialog never shows and the
        // callback is never called.
        if (System.currentTimeMillis() > pkRevengeApplyEntity.getDelayExpireTime()) return;
        super.show();
        mConfirmCallback = callback;
        tv_name.setText(pkRevengeApplyEntity.getContent());
        // Whole seconds left, truncated: an expire time 25,500 ms ahead gives 25, and one less
        // than 1,000 ms ahead gives 0, which skips the countdown and leaves the layout's button
        // text.
        final long expireTime = (pkRevengeApplyEntity.getExpireTime() - System.currentTimeMillis()) / 1000;
        if (expireTime > 0) {
            tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), expireTime));
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            // Ticks count from 0, so with 25 seconds, tick 0 shows 25 and tick 25
                            // reaches 0, reports onCancel(true) and closes.
                            long lastTime = expireTime - value;
                            if (lastTime > 0) {
                                tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), lastTime));
                            } else {
                                if (mConfirmCallback != null) {
                                    mConfirmCallback.onCancel(true);
                                }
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
    }

    /**
     * Outcome of the challenge; isTimeOver is true only when the countdown ran out.
     */
    public interface PkConfirmCallback {
        void onConfirm();

        void onCancel(boolean isTimeOver);


    }
}
