/*
 * Compound view whose progress bar fills over a CountDown of time milliseconds, recording the
 * elapsed milliseconds on each tick. startTimer resets the bar and starts the countdown. stopTimer
 * freezes the bar and cancleTimer also empties it, and both mark the stop as caller-made so that
 * only a natural finish calls TimerCallBackListener.autoFinish.
 */
package com.lorvedor.module.livestudio.util.screenshots;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvedor.module.livestudio.R;
import com.brivatix.common.util.CountDown;

public class TimerTextView extends ConstraintLayout {
    ProgressBar progress;
    /**
     * Also the progress bar's maximum, so progress is measured in milliseconds.
     */
    private int time = 16000;// 倒计时毫秒数
    CountDown countDown = new CountDown();
    /**
     * Set by stopTimer and cancleTimer and cleared by startTimer, so a stop made by the caller
     * never counts as an automatic finish.
     */
    private boolean isStoppedByCaller = false;
    private int elapsedTime = 0;

    public TimerTextView(Context context) {
        this(context, null);
    }
    public TimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.time_text_view, this);
        progress = findViewById(R.id.progress);
    }

    public void stopTimer() {
        isStoppedByCaller = true;
        countDown.cancel();
    }

    /**
     * Same as stopTimer, but the bar is also reset to 0.
     */
    public void cancleTimer() {
        isStoppedByCaller = true;
        countDown.cancel();
        progress.setProgress(0);
    }

    /**
     * Holds the last tick's value. startTimer does not reset it, so it shows the previous run's
     * value until the first new tick.
     */
    public int getElapsedTime() {
        return elapsedTime;
    }

    public void startTimer() {
        isStoppedByCaller = false;
        progress.setProgress(0);
        progress.setMax(time);
        countDown.start(time, 1L, new CountDown.TimeListenerMs() {
            @Override
            public void callback(long ms) {
                // Progress is time minus ms. For example, ms = 4000 gives 16000 − 4000 = 12000.
                // The last value stays readable through getElapsedTime after stopping.
                elapsedTime = (int) (time - ms);
                progress.setProgress(elapsedTime);
            }

            @Override
            public void callback(long ms, long ms1, long ms2) {

            }

            @Override
            public void onFinish() {
                // The flag check keeps a stopped or cancelled countdown from calling autoFinish.
                if (listener != null && !isStoppedByCaller) {
                    listener.autoFinish();
                }
            }
        });
    }

    /**
     * When null, a natural finish is ignored.
     */
    TimerCallBackListener listener;

    public void setCallBackListener(TimerCallBackListener listener) {
        this.listener = listener;
    }

    public interface TimerCallBackListener {
        void autoFinish();
    }

}
