/*
 * Named SimpleDateFormat patterns, passed to TimeUtils.formatTime and
 * TimeUtils.formatToTimeMillis.
 */
package com.brivatix.common.util

enum class TimeFormat(val format: String) {
    YY_MM_DD("yy-MM-dd"),                            // 18-01-01
    YYYY_MM_DD("yyyy-MM-dd"),                        // 2018-01-01
    MM_DD_HH_ss("MM/dd HH:mm"),                      // 01/01 00:00
    yyyy_MM_dd_HH_mm_ss("yyyy/MM/dd HH:mm:ss"),
    yyyy_MM_dd_HH_mm_ss2("yyyy-MM-dd HH:mm:ss")
}
