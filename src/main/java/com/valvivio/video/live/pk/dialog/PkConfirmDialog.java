/*
 * Shows a blocking prompt with the opponent's avatar and nickname from a PkMatchEntity, asking the
 * user to accept a PK within 30 seconds. Unlike the revenge prompt, the countdown starts in the
 * constructor, so it runs from creation rather than from show(). Clicks and the end of the
 * countdown both go to PkConfirmCallback and then dismiss, and the dismiss override disposes the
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.pk.PkMatchEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 邀请他人pk成功弹窗
 *
 */
public class PkConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView mTvNickname;
    private ImageView mIvPhoto;
    private TextView mButtonCancel;
    private TextView mButtonSubmit;
    /**
     * Set from the constructor argument before any view is wired, so clicks and ticks see it from
     * the start; when it is null, results are not reported anywhere.
     */
    private PkConfirmCallback mConfirmCallback;
    private Disposable mDisposable;

    public PkConfirmDialog(final Context context, PkMatchEntity pkMatchEntity, PkConfirmCallback comfirmClickListener) {
        super(context, R.style.Dialog_FullScreen);
        mConfirmCallback = comfirmClickListener;
        setContentView(R.layout.dialog_pk_invite_layout);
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
        mIvPhoto = (ImageView) findViewById(R.id.iv_pk_icon);
        mTvNickname = (TextView) findViewById(R.id.tv_pk_name);
        mButtonCancel = (TextView) findViewById(R.id.tv_pk_cancel);
        mButtonSubmit = (TextView) findViewById(R.id.tv_pk_confirm);
        mButtonCancel.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);

        // The avatar loads through Glide only with a non-null context; the nickname is set either
        // way.
        if (context != null) {
            Glide.with(context).load(pkMatchEntity.getOtherSideLogoUrl()).into(mIvPhoto);
        }
        mTvNickname.setText(pkMatchEntity.getOtherSideNickname());
        // Fixed 30-second window, independent of the match entity.
        final long inviteTimeout = 30;
        mButtonSubmit.setText(String.format(context.getString(R.string.count_down_pk_sure), inviteTimeout));
        // Ticks start at once and repeat each second: tick 0 shows 30, tick 29 shows 1, and tick
        // 30 leaves zero, which calls onCancel(true) and dismisses, disposing this subscription.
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
                        long min = inviteTimeout - aLong;
                        if (min > 0) {
                            mButtonSubmit.setText(String.format(context.getString(R.string.count_down_pk_sure), min));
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

    /**
     * A click on cancel reports onCancel(false) and a click on confirm reports onConfirm(); either
     * way the dialog then closes and the countdown stops.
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

    @Override
    public void dismiss() {
        // Stops the countdown so no tick can fire the timeout callback after a click has already
        // closed the dialog.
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
