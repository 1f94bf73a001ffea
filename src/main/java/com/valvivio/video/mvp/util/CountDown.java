/*
 * Wraps an Android CountDownTimer so that a listener gets the remaining time, split into hours,
 * minutes and seconds, on each tick, and gets onFinish when the countdown ends or is cancelled.
 * start first cancels any running countdown, which fires the previous listener's onFinish, then
 * stores the new listener and starts a fresh timer. The timer's own finish goes through cancel, so
 * both ending paths notify and then clear the listener.
 */
package com.valvivio.video.mvp.util;

import android.os.CountDownTimer;

public class CountDown {
    private CountDownTimer ct;
    public TimeListener listener;

    /**
     * The listener is notified and dropped before the timer stops, so a second call reaches no
     * listener; any exception from stopping is printed and swallowed.
     */
    public void cancel() {
        if (listener != null) {
            listener.onFinish();
        }
        listener = null;
        try {
            if (ct != null) {
                ct.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, leaving 125,000 ms for 2 minutes, leaving 5,000 ms for 5
     * seconds; negative input can give negative parts, which are clamped to 0.
     */
    private TimeInfo millisToHMS(long timeMillisecond) {
        long hours = timeMillisecond / (1000 * 60 * 60);
        timeMillisecond -= (hours * (1000 * 60 * 60));

        long minuts = timeMillisecond / (1000 * 60);
        timeMillisecond -= (minuts * (1000 * 60));
        long seconds = timeMillisecond / 1000;

        if (hours < 0) {
            hours = 0;
        }

        if (minuts < 0) {
            minuts = 0;
        }

        if (seconds < 0) {
            seconds = 0;
        }
        return new TimeInfo(hours, minuts, seconds);
    }

    /**
     * start is the total duration and jgTime the tick interval, both in milliseconds.
     */
    public void start(long start, long jgTime, final TimeListener listener) {
        cancel();
        this.listener = listener;
        ct = new CountDownTimer(start, jgTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    TimeInfo tf = millisToHMS(millisUntilFinished);
                    listener.callback(tf.hours, tf.minutes, tf.seconds);
                }
            }

            @Override
            public void onFinish() {
                CountDown.this.cancel();
            }
        };
        ct.start();
    }

    public interface TimeListener {
        void callback(long hour, long minuts, long seconds);
        void onFinish();
    }

    public class TimeInfo {
        public long year;
        public long hours;
        public long minutes;
        public long seconds;

        /**
         * The three-argument constructor, which millisToHMS uses, leaves year at 0.
         */
        public TimeInfo(long year, long hours, long minutes, long seconds){
            this.year = year;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public TimeInfo(long hours, long minutes, long seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }
}
