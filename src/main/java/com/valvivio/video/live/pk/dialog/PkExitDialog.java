/*
 * Shows a blocking confirmation for leaving a PK, with a tip that includes the punishment time and
 * a confirm button counting down 30 seconds. Confirm closes the dialog and forwards the click;
 * cancel only closes it. The countdown starts in show() and, when it runs out, just dismisses
 * without calling the listener, which is the same outcome as cancel.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkExitDialog extends Dialog {

    /**
     * Kept so each tick can format the countdown from string resources.
     */
    private Context context;
    /**
     * Held as a field because show() rewrites its text on every tick.
     */
    TextView tv_pk_confirm;
    private Disposable mDisposable;

    public PkExitDialog(Context context, int punishTime, final View.OnClickListener clickListener) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_exit_pk_layout);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tv_pk_confirm = findViewById(R.id.tv_pk_confirm);
        TextView tv_pk_confirm1 = findViewById(R.id.tv_pk_confirm1);
        TextView tv_pk_cancel = findViewById(R.id.tv_pk_cancel);
        TextView tv_pk_tip = findViewById(R.id.tv_pk_tip);
        tv_pk_cancel.setVisibility(View.VISIBLE);
        tv_pk_confirm.setVisibility(View.VISIBLE);
        // The shared layout has two confirm views; this prompt uses tv_pk_confirm and hides the
        // other.
        tv_pk_confirm1.setVisibility(View.GONE);
        // punishTime is passed as the format argument of the exit_pk_limit string.
        tv_pk_tip.setText(context.getString(R.string.exit_pk_limit, punishTime));
        tv_pk_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first disposes the countdown, then the caller's listener runs with
                // the clicked view.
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

    @Override
    public void show() {
        super.show();

        // Fixed 30-second window: tick 0 shows 30, tick 29 shows 1, and tick 30 leaves zero, which
        // dismisses.
        final long intervalTIme = 30;
        tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), intervalTIme));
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
                        long timeLeft = intervalTIme - aLong;
                        if (timeLeft > 0) {
                            tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), timeLeft));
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

    @Override
    public void dismiss() {
        // Disposing here stops the countdown whichever way the dialog closes, including from the
        // final tick.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }
}
