/*
 * Holds static helpers for form checks, stream reading, hashing and lenient number parsing. Each
 * reports bad or null input as false, a fallback value or the original text instead of throwing.
 * formatToInt and formatToLong fall through to formatToDouble.
 */
package com.brivatix.commen.util

import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.regex.Pattern

object StringUtils {
    /**
     * 检查手机号
     */
    @JvmStatic
    fun checkPhoneNumber(countryCode: String?, phoneNumber: String?): Boolean {
        if (countryCode.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            return false
        }
        // Code 86 needs exactly 11 characters, with no digit check; any other code accepts any
        // non-empty number.
        return when (countryCode) {
            "86" -> phoneNumber.length == 11
            else -> phoneNumber.isNotEmpty()
        }
    }

    /**
     * 检查密码是否规范
     * 只包含数字或大小写字母组合。
     * 长度在6-20之间
     */
    @JvmStatic
    fun checkPassword(password: String?): Boolean {
        return try {
            if (password.isNullOrEmpty()) {
                false
            } else {
                // Pattern.matches needs the whole string to match, so only 6 to 20 ASCII letters
                // or digits pass; abc12 fails at five characters.
                Pattern.matches("[a-zA-Z\\d]{6,20}", password)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * 检查验证码
     */
    @JvmStatic
    fun checkCaptcha(captcha: String?): Boolean {
        // Only the length is checked: any four characters pass.
        return if (captcha.isNullOrEmpty()) {
            false
        } else captcha.length == 4
    }

    /**
     * 流转字符串
     */
    @JvmStatic
    fun convertStreamToString(inputStream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        try {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // readLine drops line terminators, so lines join with no separator: a, a line
                // break, then b, becomes ab.
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // The stream is closed even after a read error, and whatever was read before the
                // error is returned.
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }

    /**
     * 检查 Json 是否规范
     */
    @JvmStatic
    fun checkJson(json: String?): Boolean {
        if (json.isNullOrEmpty()) {
            return false
        }
        // Only text whose first and last characters are matching braces or brackets reaches the
        // parser; it then returns true only if the JSONObject constructor accepts it.
        if (json.startsWith("{") && json.endsWith("}") || json.startsWith("[") && json.endsWith("]")) {
            return try {
                JSONObject(json)
                true
            } catch (exception: Exception) {
                false
            }
        }
        return false
    }

    /**
     * md5加密
     */
    @JvmStatic
    fun md5(text: String): String {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("md5")
            val digest: ByteArray = instance.digest(text.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                // Masking with 0xFF maps a negative byte into 0 to 255, and the padding keeps two
                // digits per byte. So 0x0A gives 0a, and the result is 32 lowercase hex
                // characters.
                val hexString = Integer.toHexString(b.toInt() and 0xFF)
                if (hexString.length < 2) {
                    sb.append(0)
                }
                sb.append(hexString)
            }
            return sb.toString()
        } catch (exception: Exception) {
            // 失败时返回原文
        }
        return text
    }

    /**
     * Parses through formatToDouble and truncates toward zero, so 3.9 gives 3 and -3.9 gives -3;
     * values beyond the Int range clamp to its limits.
     */
    @JvmStatic
    fun formatToInt(string: String?, i: Int = 0): Int {
        return try {
            formatToDouble(string, i.toDouble()).toInt()
        } catch (exception: Exception) {
            exception.printStackTrace()
            i
        }
    }

    /**
     * An integer string is parsed directly, so long values keep full precision; otherwise the
     * double route truncates, so 2.5 gives 2.
     */
    @JvmStatic
    fun formatToLong(string: String?, l: Long = 0L): Long {
        return try {
            string?.toLongOrNull() ?: formatToDouble(string, l.toDouble()).toLong()
        } catch (exception: Exception) {
            exception.printStackTrace()
            l
        }
    }

    @JvmStatic
    fun formatToFloat(string: String?, f: Float = 0F): Float {
        return try {
            string?.toFloat() ?: f
        } catch (exception: Exception) {
            exception.printStackTrace()
            f
        }
    }

    @JvmStatic
    fun formatToDouble(string: String?, d: Double = 0.0): Double {
        return try {
            string?.toDouble() ?: d
        } catch (exception: Exception) {
            exception.printStackTrace()
            d
        }
    }
}

/**
 * Lets a nullable string call the parser directly, with the same defaults.
 */
fun String?.formatToInt(i: Int = 0): Int = StringUtils.formatToInt(this, i)

fun String?.formatToLong(l: Long = 0L): Long = StringUtils.formatToLong(this, l)
