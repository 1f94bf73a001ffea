package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Server dates are "yyyy-MM-dd HH:mm:ss"; spans and expiry values are
 * seconds.
 */
public class DateTimeUtil {

    public static final long T_MINUTE = 60;
    public static final long T_HOUR = 60 * T_MINUTE;
    public static final long T_DAY = 24 * T_HOUR;

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Milliseconds of a server date, 0 when it can't be read. */
    public static long formatServerDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatToServerDate(long millis) {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).format(new Date(millis));
    }

    public static String getFormatDate(String serverDate, String pattern) {
        long millis = formatServerDate(serverDate);
        return millis == 0 ? (serverDate == null ? "" : serverDate) : getFormatDate(millis, pattern);
    }

    public static String getFormatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Today's messages show the time, older ones the date. */
    public static String formatToCustom(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean sameDay = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return getFormatDate(millis, sameDay ? "HH:mm" : "yy-MM-dd");
    }

    public static String formatToCustom(String serverDate) {
        long millis = formatServerDate(serverDate);
        return millis == 0 ? "" : formatToCustom(millis);
    }

    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** month is 1 to 12. */
    public static String getConstellation(Context context, int month, int day) {
        int index = month - 1;
        if (index < 0 || index > 11) {
            return "";
        }
        return day < CONSTELLATION_EDGE_DAYS[index] ? CONSTELLATIONS[index] : CONSTELLATIONS[index + 1];
    }

    /** From a "yyyy-MM-dd" birthday; "" when it can't be read. */
    public static String getConstellation(Context context, String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday));
            return getConstellation(context, birth.get(Calendar.MONTH) + 1, birth.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            return "";
        }
    }

    /** Elapsed milliseconds as HH:mm:ss. */
    public static String getDurationTime(Context context, long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Remaining seconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String getCountDownWithLongTime(long seconds) {
        seconds = Math.max(seconds, 0);
        if (seconds >= T_HOUR) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long toMillis(long time) {
        // Values below 10^12 are seconds.
        return time < 1000000000000L ? time * 1000 : time;
    }

    public static String getGuardExpireTime(long expireTime) {
        return getFormatDate(toMillis(expireTime), "yyyy-MM-dd");
    }

    public static String getGuardExpireTime(String expireTime) {
        return getFormatDate(expireTime, "yyyy-MM-dd");
    }

    public static String getDeadlineTime(long expireTime) {
        return getFormatDate(toMillis(expireTime), "yyyy-MM-dd");
    }

    /** Days, or hours when under a day, left until the expiry time. */
    public static String getGuardCountdownTime(Context context, long expireTime) {
        long left = (toMillis(expireTime) - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "0小时";
        }
        if (left >= T_DAY) {
            return (left / T_DAY) + "天";
        }
        return Math.max(left / T_HOUR, 1) + "小时";
    }

    public static String getGuardCountdownTime(Context context, String expireTime) {
        long millis = formatServerDate(expireTime);
        return getGuardCountdownTime(context, millis);
    }

    /** "刚刚", minutes, hours or days ago, else the date. */
    public static String getSimpleTime(Context context, long millis) {
        long ago = (System.currentTimeMillis() - toMillis(millis)) / 1000;
        return getSimpleTimeSpan(ago, toMillis(millis));
    }

    public static String getSimpleTime(Context context, String serverDate) {
        long millis = formatServerDate(serverDate);
        if (millis == 0) {
            return serverDate == null ? "" : serverDate;
        }
        return getSimpleTime(context, millis);
    }

    /** From a span in seconds since the time. */
    public static String getSimpleTime1(Context context, long spanSeconds) {
        return getSimpleTimeSpan(spanSeconds, System.currentTimeMillis() - spanSeconds * 1000);
    }

    private static String getSimpleTimeSpan(long ago, long millis) {
        if (ago < T_MINUTE) {
            return "刚刚";
        } else if (ago < T_HOUR) {
            return (ago / T_MINUTE) + "分钟前";
        } else if (ago < T_DAY) {
            return (ago / T_HOUR) + "小时前";
        } else if (ago < 30 * T_DAY) {
            return (ago / T_DAY) + "天前";
        }
        return getFormatDate(millis, "yyyy-MM-dd");
    }

    public static String getChatTimeString(Context context, String sendTime) {
        if (TextUtils.isEmpty(sendTime)) {
            return "";
        }
        long millis;
        try {
            millis = toMillis(Long.parseLong(sendTime));
        } catch (NumberFormatException e) {
            millis = formatServerDate(sendTime);
        }
        if (millis == 0) {
            return sendTime;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getFormatDate(millis, "yyyy-MM-dd HH:mm");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return getFormatDate(millis, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + getFormatDate(millis, "HH:mm");
        }
        return getFormatDate(millis, "MM-dd HH:mm");
    }

    /** Countdown to a start span of seconds: days and hours, or hours and minutes. */
    public static void setCountdownTime(Context context, long spanSeconds, TextView textView) {
        long span = Math.abs(spanSeconds);
        if (span >= T_DAY) {
            textView.setText((span / T_DAY) + "天" + (span % T_DAY / T_HOUR) + "小时");
        } else {
            textView.setText((span / T_HOUR) + "小时" + (span % T_HOUR / T_MINUTE) + "分钟");
        }
    }

    public static void setCountdownTimeYS(Context context, long spanSeconds, TextView textView) {
        setCountdownTime(context, spanSeconds, textView);
    }
}
