/*
 * Centered dialog that states a PK penalty time and offers confirm and cancel, with the confirm
 * label counting down from 10 seconds. Each show starts an RxJava interval that ticks on the main
 * thread and rewrites the label, and the last tick closes the dialog. dismiss disposes the
 * interval, so no tick touches the views once it is closed, whether it closed by a button, by
 * timeout or by an outside touch.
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
import com.valvivio.video.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * pk失败或者放弃处罚提示弹窗
 */
public class PkPunishDialog extends Dialog {

    private TextView tv_pk_confirm;
    /**
     * Subscription of the running countdown; null until the first show.
     */
    private Disposable mDisposable;

    public PkPunishDialog(Context context, int punishTime, final View.OnClickListener clickListener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_exit_pk_layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tv_pk_confirm = (TextView) findViewById(R.id.tv_pk_confirm);
        TextView tv_pk_cancel = (TextView) findViewById(R.id.tv_pk_cancel);
        TextView tv_pk_tip = (TextView) findViewById(R.id.tv_pk_tip);
        // The punish time is formatted into the exit_pk string once, at construction.
        String tipText = context.getResources().getString(R.string.exit_pk, punishTime);
        tv_pk_tip.setText(tipText);
        tv_pk_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog before calling the listener, which must be non-null
                // because it is called unconditionally.
                dismiss();
                clickListener.onClick(v);
            }
        });

        tv_pk_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * Both the initial text and tick 0 show 10; tick 3 shows 7, and tick 10 gives 0 and closes the
     * dialog without calling the confirm listener.
     */
    private void showTime() {
        long time = 10;

        tv_pk_confirm.setText(String.format(getContext().getString(R.string.count_down_pk_sure), time));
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
                        Logger.e("value", "" + value);
                        long lastTime = 10 - value;
                        if (lastTime > 0) {
                            tv_pk_confirm.setText(String.format(getContext().getString(R.string.count_down_pk_sure), lastTime));
                        } else {
                            // Disposed here before closing; dismiss disposes again, which is
                            // harmless for an already disposed subscription.
                            mDisposable.dispose();
                            cancel();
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

    @Override
    public void dismiss() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Every show starts a new countdown; the previous one was disposed when the dialog was
        // dismissed.
        super.show();
        showTime();
    }


}
