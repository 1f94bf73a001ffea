/*
 * Turns epoch timestamps into Chinese-style chat labels by testing a timestamp against the current
 * day, yesterday, week, month and year, and picking the first label that fits. Each isX predicate
 * builds Calendar instances in the device's default time zone and compares fields, so results
 * depend on the clock and zone at call time. getChatTime supplies the period-of-day plus HH:mm
 * part and getChatDate the day part, and the getChatTime* entry points join them with two spaces.
 * Inputs arrive either as seconds (string or long) or as milliseconds, and only the seconds
 * variants scale by 1000.
 */
package com.lorvedor.module.immodule.util

import android.annotation.SuppressLint
import android.content.Context
import com.lorvedor.module.immodule.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {


    /**
     * Unparseable input becomes 0 via getLongFromString, which produces a full year-month-day
     * label rather than an error.
     */
    fun getChatTimeString(context: Context, timeSecond: String): String {
        val timeMillis = getLongFromString(timeSecond)
        return getChatTimeString(context, timeMillis)
    }

    /**
     * Same branching as the seconds overload, but the argument is already in milliseconds, so it
     * is used without scaling.
     */
    fun getChatTimeMillisecond(context: Context, timeTarget: Long): String {
        var timeToTime = timeTarget

        return if (isToday(timeToTime)) {
            getChatTime(context, timeToTime)
        } else if (isYestoday(timeToTime)) {
            context.getString(R.string.txt_yestoday) + "  " + getChatTime(context, timeToTime)
        } else {
            getChatDate(context, timeToTime) + "  " + getChatTime(
                context,
                timeToTime
            )
        }
    }

    fun getChatTimeString(context: Context, timeSecond: Long): String {
        // Converts seconds to milliseconds, e.g. 1700000000 becomes 1700000000000; very large
        // inputs overflow Long.
        val timestamp = timeSecond * 1000

        return if (isToday(timestamp)) {
            getChatTime(context, timestamp)
        } else if (isYestoday(timestamp)) {
            context.getString(R.string.txt_yestoday) + "  " + getChatTime(context, timestamp)
        } else {
            getChatDate(context, timestamp) + "  " + getChatTime(context, timestamp)
        }
    }

    /**
     * Compares year, month and day-of-month rather than elapsed time, so 23:59 and 00:01 on the
     * next day count as different days.
     */
    fun isToday(timeKey: Long): Boolean {
        val now = Calendar.getInstance()
        val curYear = now[Calendar.YEAR]
        val curMonth = now[Calendar.MONTH]
        val curDayOfMonth = now[Calendar.DAY_OF_MONTH]

        val calendar = Calendar.getInstance()
        calendar.time = Date(timeKey)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        return ((curYear == year) &&
                (curMonth == month) &&
                (curDayOfMonth == dayOfMonth))
    }


    //获取具体聊天时间
    fun getChatTime(context: Context, timeKey: Long): String {
        val timeBuffer = StringBuilder()

        val time = Calendar.getInstance()
        time.setTime(Date(timeKey))
        val hour = time[Calendar.HOUR_OF_DAY]
        val minute = time[Calendar.MINUTE]

        // Hours 0 and 23 fall through to the final branch, and the label is appended directly
        // before the digits with no space.
        if (1 <= hour && hour <= 5) {
            timeBuffer.append(context.getString(R.string.txt_before_morning))
        } else if (6 <= hour && hour <= 11) {
            timeBuffer.append(context.getString(R.string.txt_morning))
        } else if (hour == 12) {
            timeBuffer.append(context.getString(R.string.txt_noon))
        } else if (13 <= hour && hour <= 17) {
            timeBuffer.append(context.getString(R.string.txt_afternoon))
        } else if (18 <= hour && hour <= 22) {
            timeBuffer.append(context.getString(R.string.txt_night))
        } else {
            timeBuffer.append(context.getString(R.string.txt_middle_night))
        }
        // Zero-pads hour and minute to two digits, so 9:05 yields the morning label followed by
        // 09:05.
        if (hour < 10) {
            timeBuffer.append("0")
        }
        timeBuffer.append(hour)
        timeBuffer.append(":")
        if (minute < 10) {
            timeBuffer.append("0")
        }
        timeBuffer.append(minute)
        return timeBuffer.toString()
    }


    fun isYestoday(timeKey: Long): Boolean {
        // Adding exactly 24 hours moves a timestamp from yesterday into today, while a timestamp
        // from today moves into tomorrow and returns false.
        return isToday(timeKey + 86400000L)
    }

    fun getChatDate(context: Context, timeKey: Long): String {
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(timeKey))
        var timeString = ""
        // Callers test today and yesterday first, so weekday names appear only for other days of
        // the same week. Where the week starts follows the default locale's first day of week.
        if (isThisWeek(timeKey)) {
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> timeString = context.getString(R.string.txt_week_7)
                Calendar.MONDAY -> timeString = context.getString(R.string.txt_week_1)
                Calendar.TUESDAY -> timeString = context.getString(R.string.txt_week_2)
                Calendar.WEDNESDAY -> timeString = context.getString(R.string.txt_week_3)
                Calendar.THURSDAY -> timeString = context.getString(R.string.txt_week_4)
                Calendar.FRIDAY -> timeString = context.getString(R.string.txt_week_5)
                Calendar.SATURDAY -> timeString = context.getString(R.string.txt_week_6)
            }
        } else if (isThisMonth(timeKey)) {
            // The month and year branches use the same pattern, so only dates from earlier years
            // include the year.
            timeString = getCurrentTimeFormat(timeKey, "MM月dd日") ?: return timeString
        } else if (isThisYear(timeKey)) {
            timeString = getCurrentTimeFormat(timeKey, "MM月dd日") ?: return timeString
        } else {
            timeString = getCurrentTimeFormat(timeKey, "yyyy年MM月dd日") ?: return timeString
        }
        return timeString
    }

    fun getCurrentTimeFormat(time: Long, format: String): String {
        return getCurrentTimeFormat(Date(time), format)
    }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentTimeFormat(date: Date, format: String): String {
        // Creates a new formatter on each call, with Chinese locale and the default time zone.
        return SimpleDateFormat(format, Locale.CHINA).format(date)
    }

    fun getCurrentTimeFormat(format: String): String {
        return getCurrentTimeFormat(Date(), format)
    }


    fun isThisWeek(timeKey: Long): Boolean {
        val now = Calendar.getInstance()
        val curYear = now[Calendar.YEAR]
        val curMonth = now[Calendar.MONTH]
        // Month must also match, so days of the current week that fall in the previous month fail
        // this check and drop to the month or year branches.
        val curWeekOfMonth = now[Calendar.WEEK_OF_MONTH]

        val calendar = Calendar.getInstance()
        calendar.time = Date(timeKey)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val weekOfMonth = calendar[Calendar.WEEK_OF_MONTH]

        return ((curYear == year) &&
                (curMonth == month) &&
                (curWeekOfMonth == weekOfMonth))
    }

    fun isThisMonth(timeKey: Long): Boolean {
        val now = Calendar.getInstance()
        val curYear = now[Calendar.YEAR]
        val curMonth = now[Calendar.MONTH]

        val calendar = Calendar.getInstance()
        calendar.time = Date(timeKey)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]

        return ((curYear == year) &&
                (curMonth == month))
    }


    fun isThisYear(timeKey: Long): Boolean {
        val now = Calendar.getInstance()
        val curYear = now[Calendar.YEAR]

        val calendar = Calendar.getInstance()
        calendar.time = Date(timeKey)
        val year = calendar[Calendar.YEAR]

        return ((curYear == year))
    }

    /**
     * Any exception, for example from "abc" or "1.5", yields 0 instead of propagating.
     */
    fun getLongFromString(time: String): Long {
        return try {
            time.toLong()
        } catch (e: Exception) {
            0
        }
    }
}
