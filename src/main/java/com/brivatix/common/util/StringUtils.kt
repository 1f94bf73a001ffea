/*
 * Stateless helpers that validate login input (phone number, password, captcha), test whether text
 * parses as JSON, hash text with MD5, read a stream into one string, turn strings into numbers
 * with a fallback, and split a bracketed link out of a system message. No method keeps state
 * between calls. Where a method catches an error, it returns false, a default value or its input
 * instead of throwing, so callers cannot tell a failure from a real result.
 */
package com.brivatix.common.util

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/** 文字相关的工具类 */
object StringUtils {

    /** 判断手机号码 */
    @JvmStatic
    fun checkPhoneNumber(countryCode: String?, phoneNumber: String?): Boolean {
        // Null or empty input on either side is rejected first. For code "86" only the length is
        // checked, so any 11 characters pass, letters included. Any other non-empty code accepts
        // any non-empty number.
        return when {
            countryCode.isNullOrEmpty() -> false
            phoneNumber.isNullOrEmpty() -> false
            "86" == countryCode -> phoneNumber.length == 11
            else -> true // TODO: 其它区号的手机号都啥格式的
        }
    }

    /** 判断密码 */
    @JvmStatic
    fun checkPassword(pwd: String?): Boolean {
        // The whole string must be 6 to 20 ASCII letters or digits: "abc12" (5 characters) fails,
        // "abc123" passes, and any symbol or space fails.
        return try {
            if (pwd.isNullOrEmpty()) return false
            Pattern.matches("[a-zA-Z\\d]{6,20}", pwd)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** 判断验证码 */
    @JvmStatic
    fun checkCaptcha(captcha: String?): Boolean {
        // Only the length is checked, so any four characters pass, letters included.
        if (captcha.isNullOrEmpty()) return false
        return captcha.length == 4
    }

    // TODO: IO相关
    /** 输入流 转 String */
    @JvmStatic
    fun convertStreamToString(inputStream: InputStream): String {
        // Reads with the platform default charset. Lines are joined without their line breaks, so
        // "a\nb" becomes "ab".
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sBuilder = StringBuilder()

        var line: String?
        try {
            while (reader.readLine().also { line = it } != null) {
                sBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return sBuilder.toString()
    }

    @JvmStatic
    fun checkJson(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false

        // Only text that starts and ends with a matching brace or bracket pair is parsed.
        // Surrounding whitespace fails here, so "  {}" is false.
        if (str.startsWith("{") && str.endsWith("}") || str.startsWith("[") && str.endsWith("]")) {
            // jsonArray 类型的需要使用 JSONArray 解析
            try {
                // The parsed object is discarded; only whether the constructor throws matters.
                if (str.startsWith("[")) JSONArray(str) else JSONObject(str)
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /** MD5 加密 */
    @JvmStatic
    fun md5(text: String): String {
        // Each digest byte is masked with 0xFF so negative bytes are not sign-extended (-1 gives
        // "ff"). One-digit values get a leading "0" (10 gives "0a"), which yields 32 lowercase hex
        // characters. If the digest cannot be created, the unhashed text is returned.
        return try {
            val messageDigest = MessageDigest.getInstance("md5")
            val buffer = StringBuffer()
            val bytes = text.toByteArray(charset("UTF-8")) // utf-8 编码
            messageDigest.digest(bytes)
                .forEach { b ->
                    val hexString = Integer.toHexString(0xFF and b.toInt())
                    if (2 > hexString.length) {
                        buffer.append(0)
                    }
                    buffer.append(hexString)
                }
            buffer.toString()
        } catch (e: Exception) {
            text
        }
    }

    // TODO: 类型转换相关
    /** 字符串转 int */
    @JvmStatic
    @JvmOverloads
    fun formatToInt(str: String?, defValue: Int = 0): Int {
        return try {
            // Parses as Double and truncates toward zero: "3.9" gives 3, "-3.9" gives -3, "1e3"
            // gives 1000. Null gives defValue, and unparsable text is logged and gives defValue.
            str?.toDouble()?.toInt() ?: defValue
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        }
    }

    /** 字符串转 long */
    @JvmStatic
    fun formatToLong(str: String?, defValue: Long = 0): Long {
        return try {
            // The exact Long parse is tried first, so large integers keep every digit. Only if it
            // fails is the text parsed as Double and truncated, so "2.5" gives 2.
            str?.toLongOrNull() ?: str?.toDouble()?.toLong() ?: defValue
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        }
    }

    /** 字符串转 float */
    @JvmStatic
    fun formatToFloat(str: String?, defValue: Float = 0f): Float {
        return try {
            str?.toFloat() ?: defValue
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        }
    }

    /** 字符串转 double */
    @JvmStatic
    fun formatToDouble(str: String?, defValue: Double = 0.0): Double {
        return try {
            str?.toDouble() ?: defValue
        } catch (e: Exception) {
            e.printStackTrace()
            defValue
        }
    }

    /** 从系统消息中匹配 URL */
    fun matchUrlFromSystemMessage(msg: String?): ArrayList<String> = if (msg.isNullOrEmpty()) {
        // A null or empty message gives an empty list. Otherwise the list has one entry (the
        // message unchanged) or two (the message without the link, then the link).
        arrayListOf()
    } else {
        val list = mutableListOf<String>()
        if (msg.contains("[[") && msg.contains("]]")) {
            // 字符串中包含 有效的url
            // [[www.baidu.com]]
            var indexOfStart = msg.indexOf("[[")
            var indexOfEnd = msg.indexOf("]]")
            Logger.i("matchUrlFromSystemMessage", "indexOfStart = $indexOfStart" + "  indexOfEnd = $indexOfEnd")
            if (indexOfStart < indexOfEnd) {
                val substring = msg.substring(indexOfStart, indexOfEnd + 2)
                val url = msg.substring(indexOfStart + 2, indexOfEnd)
                Logger.i("matchUrlFromSystemMessage", "substring = $substring")
                Logger.i("matchUrlFromSystemMessage", "url = $url")

                if (url.startsWith("http")) {
                    // replace removes every copy of the bracketed text, so the example yields "see
                    // now" with two spaces.
                    list.add(msg.replace(substring, ""))
                    list.add(url)
                } else {
                    Logger.i("matchUrlFromSystemMessage", "无效链接")
                    list.add(msg)
                }
            } else {
                // 字符串中包含 ]] 在 [[  的左边
                // ]]www.baidu.com[[]]
                list.add(msg)
                Logger.i("matchUrlFromSystemMessage", "不带链接")
            }
        } else {
            list.add(msg)
            Logger.i("matchUrlFromSystemMessage", "没检索到有链接")
        }
        // The entries are copied into an ArrayList to match the declared return type.
        ArrayList(list)
    }
}
