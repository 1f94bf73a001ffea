/*
 * Date and time helpers built on SimpleDateFormat and Calendar: timestamps to text and back, parts
 * of the current date, zero-padding of date strings, and splitting second counts into hours,
 * minutes and seconds. A new formatter is made on each call, so no formatter instance is shared
 * between calls. Patterns come from TimeFormat or as raw strings. getTimeStamp uses Locale.CHINA
 * and the others the device default locale.
 */
package com.brivatix.common.util

import android.text.TextUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 时间相关的工具类 */
object TimeUtils {

    /** 时间戳转 指定时间格式 */
    fun formatTime(time: Long, timeFormat: TimeFormat): String {
        // Seconds or milliseconds is decided by digit count: a 10-digit value is treated as
        // seconds and multiplied by 1000, and any other length is used as milliseconds.
        val millis = if (time.toString().length == 10) {
            time * 1000 // 10位长度转成 13 位
        } else {
            time
        }
        return try {
            SimpleDateFormat(timeFormat.format, Locale.getDefault()).format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
            "$time"
        }
    }

    /** 指定格式 转成 时间戳 */
    fun formatToTimeMillis(timeFormat: TimeFormat, time: String?): Long = when {
        time.isNullOrEmpty() -> 0L
        else -> try {
            // Null, empty or unparsable input all give 0, so 0 also signals failure. parse reads
            // from the start and may ignore trailing text.
            SimpleDateFormat(timeFormat.format, Locale.getDefault()).parse(time).time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /** 获取系统当前时间*/
    fun getCurrentTimeMillis() = System.currentTimeMillis()


    /** 获取当前的年月日 年月日显示 */
    fun getCurrentDate(): String {
        val date = Date()
        return SimpleDateFormat("yyyy年MM月dd日").format(date)
    }

    /** 获取当前的年月日 yyyy-MM-dd 格式显示 */
    fun getCurrentDate_(): String {
        val date = Date()
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /** 获取当前的年月日 用指定格式显示 */
    fun getCurrentDate(format: String): String {
        val date = Date()
        // An invalid pattern throws IllegalArgumentException here, and it is not caught.
        return SimpleDateFormat(format).format(date)
    }

    /** 时间戳转年月日 */
    fun getDateToString(time: Long): String {
        // Input is milliseconds, with no 10-digit seconds check as in formatTime.
        val date = Date(time)
        return SimpleDateFormat("yyyy年MM月dd日").format(date)
    }

    /** 时间戳转 指定格式 */
    fun getDateToString(time: Long, format: String): String {
        val date = Date(time)
        return SimpleDateFormat(format).format(date)
    }

    /** 年月日转时间戳 */
    fun getStringToDate(time: String): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        var date = Date()
        try {
            date = simpleDateFormat.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If parsing fails, date still holds the current time, so the current millis are returned.
        return date.time
    }

    /** 获取当前的年 */
    fun getYear() = Calendar.getInstance().get(Calendar.YEAR)

    /** 获取当前的月 */
    fun getMonth() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /** 获取当前的日 */
    fun getDay() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** 获取当前的小时 */
    fun getHour() = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /** 获取当前的分 */
    fun getMinute() = Calendar.getInstance().get(Calendar.MINUTE)

    /** yearFormat 日期格式化 */
    fun yearFormat(time: String, separator: String): String {
        // Example: if the text of the current year is Y, "Y-03-09" with separator "-" becomes
        // "03-09", and text without the year only loses a leading separator.
        var ret = time
        if (TextUtils.isEmpty(ret)) return ""
        // The current year is searched for anywhere in the text, but its length is always cut from
        // the front. After that, one leading separator is removed.
        if (time.contains(getYear().toString() + "")) {
            ret = time.substring((getYear().toString() + "").length)
        }
        if (ret.startsWith(separator)) {
            ret = ret.substring((separator).length)
        }
        return ret
    }

    /** 获取当前时间*/
    fun getTime(): String = (System.currentTimeMillis() / 1000).toString()

    /** 打印当前时间是否在指定时段内，始终返回 false */
    fun isInTimes(start_h: Int, start_m: Int, end_h: Int, end_m: Int): Boolean {
        //初始化Calendar为当前时间
        val cal = Calendar.getInstance()
        //获取当前时钟
        val hour = cal[Calendar.HOUR_OF_DAY]
        //获取当前分
        val minute = cal[Calendar.MINUTE]
        //获取当前时间,单位是分钟
        val nowMinutes = hour * 60 + minute
        //设置HH:mm开始时间
        val startMinutes = start_h * 60 + start_m
        //设置截止时间
        val endMinutes = end_h * 60 + end_m
        // Times are compared as minutes since midnight (9:30 gives 570), and the outcome is only
        // printed.
        if (nowMinutes > startMinutes && nowMinutes > endMinutes || nowMinutes < startMinutes) {
            println("在外围")
        } else {
            println("在内围")
        }
        return false
    }

    /** 日期格式化 */
    fun dateTimeFormat(dateTime: String): String? {
        val stringBuilder = StringBuilder()
        try {
            if (TextUtils.isEmpty(dateTime)) return null
            // Splits on single spaces. Tokens with "-" are date fields and tokens with ":" are
            // time fields, each padded by strFormat2, so "24-1-5 8:3:0" gives "24-01-05 08:03:00".
            // Other tokens are dropped, and a time token always adds a leading space.
            val strings = dateTime.split(" ".toRegex()).toTypedArray()
            if (strings.isNotEmpty()) {
                for (s in strings) {
                    if (s.indexOf("-") != -1) {
                        val dateParts = s.split("-".toRegex()).toTypedArray()
                        for (i in dateParts.indices) {
                            stringBuilder.append(TextUtilsEv.strFormat2(dateParts[i]))
                            if (i < dateParts.size - 1) {
                                stringBuilder.append("-")
                            }
                        }
                    } else if (s.indexOf(":") != -1) {
                        stringBuilder.append(" ")
                        val timeParts = s.split(":".toRegex()).toTypedArray()
                        for (i in timeParts.indices) {
                            stringBuilder.append(TextUtilsEv.strFormat2(timeParts[i]))
                            if (i < timeParts.size - 1) {
                                stringBuilder.append(":")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return stringBuilder.toString()
    }


    // 秒数转化为00：00：00格式时间
    fun formatCountdownTime(countdownTime: Long): String {
        //生成字符串拼接对象
        val builder = StringBuilder()
        // For 3725 seconds: h is 1, min is 2, sec is 5, giving "01:02:05". Hours have no upper
        // cap, so 100 or more print in full.
        val h = countdownTime / (60 * 60) //计算当前剩余小时
        if (10 > h) { // 小于10时
            builder.append("0")
        }
        builder.append(h).append(":")
        val min = (countdownTime - h * (60 * 60)) / 60 //计算除小时数以外的分钟数
        if (10 > min) { // 小于10分时
            builder.append("0")
        }
        builder.append(min).append(":")
        val sec = countdownTime - h * (60 * 60) - min * 60 //计算除小时数、分钟数以外的秒数
        if (10 > sec) { // 小于10秒时
            builder.append("0")
        }
        builder.append(sec)
        return builder.toString()
    }

    fun formatCountdownTime2(countdownTime: Long): String {
        val builder = StringBuilder()
        // Only minutes and seconds are printed, so 3725 gives "02分05秒". The hour value is
        // available from formatCountdownTime2Array.
        val timeArr = formatCountdownTime2Array(countdownTime)
        val h = timeArr[0] //计算当前剩余小时
        val min = timeArr[1]
        val sec = timeArr[2]
        if (10 > min) { // 小于10分时
            builder.append("0")
        }
        builder.append(min).append("分")
        if (10 > sec) { // 小于10秒时
            builder.append("0")
        }
        builder.append(sec).append("秒")
        return builder.toString()
    }

    /**
     * 秒转为小时、分钟、秒 数组表示
     */
    fun formatCountdownTime2Array(countdownTime: Long): Array<Long> {
        // Index 0 holds hours, 1 minutes and 2 seconds: 59 gives [0, 0, 59].
        val timeArr = arrayOf(0L, 0L, 0L)
        val h = countdownTime / (60 * 60) //计算当前剩余小时
        timeArr[0] = h
        val min = (countdownTime - h * (60 * 60)) / 60 //计算除小时数以外的分钟数
        timeArr[1] = min
        val sec = countdownTime - h * (60 * 60) - min * 60 //计算除小时数、分钟数以外的秒数
        timeArr[2] = sec
        return timeArr
    }

    fun getTimeStamp(): String {
        val date = Date(System.currentTimeMillis())
        // The locale is fixed at Locale.CHINA regardless of device settings, while the time zone
        // stays the device default.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return format.format(date)
    }
}
