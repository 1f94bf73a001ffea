/*
 * Formats a count of seconds as a countdown string: mm:ss under an hour, h:mm:ss from one hour up,
 * and "00:00" for negative input.
 */
package com.lorvedor.module.livestudio.util

class TimeUtils {
    companion object {
        /** 根据高级变量总秒数 获得 时长00:00字符串（大于1小时，则显示为h:mm:ss）
         * @param time 秒
         */
        @JvmStatic
        fun getCountDownWithLongTime(time: Int): String {
            var millisecond: Int
            var second: Int
            var minute: Int
            var hour: Int
            var result: String? = null
            if (time < 0) result = "00:00"
            else if (time in 0..59) {
                millisecond = time
                // For example, 7 gives "00:07" and 42 gives "00:42".
                result = if (millisecond < 10) "00:0$time"
                else "00:$time"
            } else if (time in 60..3599) {
                second = time
                // For example, 754 gives minute 12 and second 34, so the result is "12:34".
                minute = second / 60 //取整
                second %= 60 //取余
                val minuteret = StringBuilder()
                val secondret = StringBuilder()
                if (minute < 10) {
                    minuteret.append("0").append(minute)
                } else {
                    minuteret.append(minute)
                }
                if (second < 10) {
                    secondret.append("0").append(second)
                } else {
                    secondret.append(second)
                }
                result = minuteret.toString() + ":" + secondret.toString()
            } else if (time >= 3600) {
                millisecond = time
                // Here minute first holds the leftover seconds, then second takes the minutes and
                // minute the seconds. For example, 3725 gives hour 1, leftover 125, second 2 and
                // minute 5, so the result is "1:02:05".
                hour = millisecond / 3600 //取整
                minute = millisecond % 3600 //取余
                second = minute / 60
                minute = minute % 60
                val hourret = StringBuilder()
                val minuteret = StringBuilder()
                val secondret = StringBuilder()
                // Hours are not padded, so 36000 gives "10:00:00".
                hourret.append(hour)
                if (second < 10) {
                    minuteret.append("0").append(second)
                } else {
                    minuteret.append(second)
                }
                if (minute < 10) {
                    secondret.append("0").append(minute)
                } else {
                    secondret.append(minute)
                }
                result = hourret.toString() + ":" + minuteret.toString() + ":" + secondret.toString()
            }
            // Every Int falls into one of the branches, so result is set here.
            return result!!
        }
    }
}
