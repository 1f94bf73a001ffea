package com.brivatix.common.util

import android.os.CountDownTimer

/**
 * 倒计时：每个间隔回调剩余的时、分、秒（TimeListenerMs 另回调剩余毫秒），结束或取消时回调 onFinish
 */
class CountDown {
    private var ct: CountDownTimer? = null
    var listener: TimeListener? = null

    /**
     * 停止倒计时；监听者收到一次 onFinish 后被清掉
     */
    fun cancel() {
        listener?.onFinish()
        listener = null
        ct?.cancel()
        ct = null
    }

    fun start(millisInFuture: Long, countDownInterval: Long, listener: TimeListener) {
        cancel()
        this.listener = listener
        ct = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                if (this@CountDown.listener !== listener) return
                if (listener is TimeListenerMs) {
                    listener.callback(millisUntilFinished)
                }
                val info = millisToHMS(millisUntilFinished)
                listener.callback(info.hours, info.minutes, info.seconds)
            }

            override fun onFinish() {
                if (this@CountDown.listener === listener) {
                    cancel()
                }
            }
        }.start()
    }

    private fun millisToHMS(millis: Long): TimeInfo {
        val hours = (millis / (1000 * 60 * 60)).coerceAtLeast(0)
        val minutes = (millis % (1000 * 60 * 60) / (1000 * 60)).coerceAtLeast(0)
        val seconds = (millis % (1000 * 60) / 1000).coerceAtLeast(0)
        return TimeInfo(hours, minutes, seconds)
    }

    interface TimeListener {
        fun callback(hours: Long, minutes: Long, seconds: Long)
        fun onFinish()
    }

    interface TimeListenerMs : TimeListener {
        fun callback(ms: Long)
    }

    class TimeInfo(var hours: Long, var minutes: Long, var seconds: Long)
}
