package com.valvivio.video.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The "send code" button: after a tap it counts down 60 s, disabled, then shows its text again. */
public class TimeButton extends AppCompatButton {

    private static final long LENGTH = 60 * 1000L;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTime() {
        clearTimer();
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            reset();
        }
    }

    private void reset() {
        mTimer = null;
        if (mText != null) {
            setText(mText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            reset();
        }
    }
}
