/*
 * Matches whole input strings against regular expressions; null or empty input never matches.
 */
package com.lorvedor.module.livestudio.util

import android.text.TextUtils

import java.util.regex.Pattern

object RegexUtils {

    /** 正整数  */
    const val REGEX_POSITIVE_INTEGER = "^[1-9]\\d*$"
    fun isMatch(regex: String, input: String?): Boolean {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input!!)
    }

}
