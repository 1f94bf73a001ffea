/*
 * Parses the trimmed text as an int or a long. Null, non-numeric or out-of-range text such as
 * "3000000000" for an int gives 0, the same as a real "0".
 */
package com.valvivio.video.utils;

/**
 * Numbers from text; text that is no number gives 0.
 */
public class NumberUtil {

    public static int parseNumber(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
