/*
 * Centered, non-cancelable dialog shown while an invite waits for an answer. It plays looping
 * animations on three images and counts down seconds. show(expireTime, content) starts a
 * one-second RxJava interval and keeps its subscription in mDisposable. The dialog closes itself
 * when the count reaches zero, and dismiss stops both the interval and the animations before
 * closing.
 */
package com.valvivio.video.live.pk.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qzsoup.R;
import com.valvivio.video.live.pk.CustomRotateAnim;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PkWaitingDialog extends Dialog {
    @BindView(R.id.iv_appoint_left)
    ImageView ivAppointLeft;
    @BindView(R.id.iv_appoint_lightning)
    ImageView ivAppointLightning;
    @BindView(R.id.iv_appoint_right)
    ImageView ivAppointRight;
    @BindView(R.id.tv_appoint_content)
    TextView tvAppointContent;
    @BindView(R.id.tv_appoint_second)
    TextView tvAppointSecond;
    private Unbinder mUnbinder;
    private Context context;
    /**
     * Subscription for the current countdown, replaced on each show. dismiss disposes it so the
     * ticks stop.
     */
    private Disposable mDisposable;
    private AnimatorSet mAnimatorSet;

    public PkWaitingDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_appoint_invite_layout);
        mUnbinder = ButterKnife.bind(this);
        this.context = context;
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        // Back and outside taps do not close it. It ends only when the countdown runs out or a
        // caller dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    /**
     * Animations and content text are set on every call. The countdown starts only when expireTime
     * is positive; otherwise the seconds text is not updated and the dialog stays open until a
     * caller dismisses it.
     */
    public void show(final long expireTime, String content) {
        super.show();
        startAnimation();
        tvAppointContent.setText(content);
        if (expireTime > 0) {
            tvAppointSecond.setText(String.format(context.getString(R.string.second_flag), expireTime));
            // The first tick arrives at once with value 0, then one arrives each second. Ticks are
            // observed on the main thread so the views can be updated.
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
                            // Remaining seconds are expireTime minus the ticks elapsed. Example:
                            // expireTime 3 shows 3, 2 and 1 at ticks 0 to 2, and dismisses at tick
                            // 3.
                            long endTime=expireTime-aLong;
                            if (endTime>0){
                                tvAppointSecond.setText(String.format(context.getString(R.string.second_flag),endTime));
                            }else{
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
     * Disposes the countdown, cancels the animator set and clears the view animations, so nothing
     * keeps running against the views once the window is gone.
     */
    @Override
    public void dismiss() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        ivAppointLeft.clearAnimation();
        ivAppointRight.clearAnimation();
        super.dismiss();
    }

    /**
     * Runs two endlessly repeating rotations on the side images. The centre image fades out and
     * back while scaling up to double size and back, all on a one-second cycle.
     */
    private void startAnimation() {
        CustomRotateAnim rotateLeftAnimation = new CustomRotateAnim();
        CustomRotateAnim rotateRightAnimation = new CustomRotateAnim();
        rotateLeftAnimation.setDuration(1000);
        rotateLeftAnimation.setRepeatCount(Animation.INFINITE);
        rotateRightAnimation.setDuration(1000);
        rotateRightAnimation.setRepeatCount(Animation.INFINITE);
        ivAppointLeft.startAnimation(rotateLeftAnimation);
        ivAppointRight.startAnimation(rotateRightAnimation);
        ObjectAnimator objectHiddenAnim = ObjectAnimator.ofFloat(ivAppointLightning, "alpha", 1f, 0f, 1f);
        objectHiddenAnim.setDuration(1000);
        objectHiddenAnim.setRepeatCount(-1);
        ObjectAnimator objectScaleAnimX = ObjectAnimator.ofFloat(ivAppointLightning, "scaleX", 1f, 2, 1);
        objectScaleAnimX.setDuration(1000);
        objectScaleAnimX.setRepeatCount(-1);
        ObjectAnimator objectScaleAnimY = ObjectAnimator.ofFloat(ivAppointLightning, "scaleY", 1f, 2, 1);
        objectScaleAnimY.setDuration(1000);
        objectScaleAnimY.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectHiddenAnim, objectScaleAnimX, objectScaleAnimY);
        // Setting the set's duration applies 1000 ms to every child animator, which matches the
        // values set on each one.
        animatorSet.setDuration(1000);
        animatorSet.start();
        // Kept so dismiss can cancel it.
        mAnimatorSet = animatorSet;
    }
}
