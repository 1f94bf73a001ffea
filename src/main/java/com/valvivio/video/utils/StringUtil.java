package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * String helpers for counts, distances, phone numbers and numbers typed as text.
 */
public class StringUtil {

    /** True for null, "" and "0". */
    public static boolean isEmptyZero(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    /** Counts from ten thousand on as "1.2w". */
    public static String getShortCount(Context context, long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fw", count / 10000f);
    }

    /** Meters, as "m" under a kilometer and "km" from there; an unknown (negative) distance gives no text. */
    public static String getShortDistance(Context context, long meters) {
        if (meters < 0) {
            return "";
        }
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(java.util.Locale.US, "%.1fkm", meters / 1000f);
    }

    public static String getShortDistance(Context context, String meters) {
        try {
            return getShortDistance(context, (long) Double.parseDouble(meters));
        } catch (NumberFormatException | NullPointerException e) {
            return meters == null ? "" : meters;
        }
    }

    public static int pareseToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** "86_13800000000" gives {"86", "13800000000"}; a number without a code gives itself alone. */
    public static String[] parseFullPhoneNumber(String fullNumber) {
        if (fullNumber == null) {
            return new String[0];
        }
        int index = fullNumber.indexOf('_');
        if (index < 0) {
            return new String[]{fullNumber};
        }
        return new String[]{fullNumber.substring(0, index), fullNumber.substring(index + 1)};
    }

    /** The number part of a full phone number. */
    public static String splitString(String fullNumber) {
        String[] parts = parseFullPhoneNumber(fullNumber);
        return parts.length == 0 ? "" : parts[parts.length - 1];
    }
}
