/*
 * Shows a centered popup with a name and an icon picked by an integer type, whose confirm button
 * counts down and closes the popup on its own when time runs out. show sets the text and icon,
 * then subscribes to an RxJava interval that ticks each second on the main thread. Each tick
 * rewrites the button label with the seconds left and calls dismiss when none remain. The
 * overridden dismiss disposes that stored subscription before closing, so the timer stops whether
 * the user taps confirm or the countdown ends.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * pk拒绝复仇dialog
 */
public class PkRevengeDialog extends Dialog {

    /**
     * Type codes for show, which choose the icon; a value outside 1 to 6 matches no case, so the
     * icon keeps whatever image it last had and the countdown stays at 10.
     */
    public static final int REFUSE_PK = 1;//拒绝pk
    public static final int AGREE_PK = 2;//同意pk
    public static final int AGREE_APPOINT_PK = 3;//同意指定pk
    public static final int REFUSE_APPOINT_PK = 4;//拒绝指定pk
    public static final int APPOINT_PK_TIME_OUT = 5;//指定pk超时
    public static final int PK_PUNISH = 6;  //pk惩罚

    /**
     * Seconds before the dialog closes itself. Each show call starts it at 10, and types 4 and 5
     * set it to 3.
     */
    private long expireTime = 10;
    /**
     * Subscription of the running countdown, kept so dismiss can stop it; it stays null until the
     * first show.
     */
    private Disposable mDisposable;
    ImageView refuseIcon;
    TextView refuseName;
    TextView tv_pk_confirm;
    private Context context;

    public PkRevengeDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        this.context = context;
        setContentView(R.layout.dialog_pk_refuse_revenge_layout);

        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        // Neither back nor a touch outside closes the dialog, so only the confirm button or the
        // countdown does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tv_pk_confirm = findViewById(R.id.tv_pk_confirm);
        refuseName = findViewById(R.id.refuse_name);
        refuseIcon = findViewById(R.id.refuse_icon);
        tv_pk_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, which also disposes the countdown.
                dismiss();
            }
        });
    }

    public void show(String name,int type) {
        super.show();

        refuseName.setText(name);
        expireTime = 10;
        switch (type) {
            case REFUSE_PK:
                //拒绝复仇
                refuseIcon.setImageResource(R.drawable.ic_refuse_revenge);
                break;
            case AGREE_PK:
                //同意pk
                refuseIcon.setImageResource(R.drawable.ic_agree_revenge);
                break;
            case AGREE_APPOINT_PK:
                //同意指定pk
                refuseIcon.setImageResource(R.drawable.ic_agree_appoint_pk);
                break;
            case REFUSE_APPOINT_PK:
                //拒绝指定pk
                expireTime = 3;
                refuseIcon.setImageResource(R.drawable.ic_refuse_revenge);
                break;
            case APPOINT_PK_TIME_OUT:
                //指定pk超时
                expireTime = 3;
                refuseIcon.setImageResource(R.drawable.ic_refuse_revenge);
                break;
            case PK_PUNISH:
                //pk惩罚
                refuseIcon.setImageResource(R.drawable.ic_exit_pk);
                break;
        }

        if (expireTime > 0){
            tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), expireTime));
            // The interval emits 0, 1, 2 and so on, the first at once and then one per second, on
            // an io thread; observeOn moves each tick to the main thread because the handler
            // touches views.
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
                            // Seconds left are expireTime minus the tick: with expireTime 3 the
                            // ticks 0, 1 and 2 show 3, 2 and 1, and tick 3 gives 0 and closes the
                            // dialog about three seconds after show.
                            long time = expireTime -aLong;
                            if (time > 0) {
                                tv_pk_confirm.setText(String.format(context.getString(R.string.count_down_pk_sure), time));
                            }else {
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

    @Override
    public void dismiss() {
        // Null when dismiss runs before any show has started a countdown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.dismiss();
    }


}
