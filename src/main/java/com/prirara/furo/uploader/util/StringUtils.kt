/*
 * Strips at most one leading and one trailing slash from a path string.
 */
package com.prirara.furo.uploader.util

internal object StringUtils {

    /**
     * 去除字符串首尾的斜杆
     *
     * @param string String? 源字符串
     * @return String? 处理后的字符串
     */
    @JvmStatic
    fun removeStartsAndEndsSlash(string: String?): String? {
        var result = string
        if (result.isNullOrEmpty()) return result
        if (result.startsWith("/")) {
            result = result.replaceFirst("/", "")
        }
        if (result.endsWith("/")) {
            // Only one slash per end is removed: "//a//" becomes "/a/", and "/" becomes "".
            result = result.substring(0, result.length - 1)
        }
        return result
    }
}
