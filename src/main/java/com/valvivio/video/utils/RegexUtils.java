package com.valvivio.video.utils;

import java.util.regex.Pattern;

/**
 * Regular expression checks.
 */
public class RegexUtils {

    /** True when the whole input matches; false for null. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
