/*
 * Static helpers for input validation, stream reading, JSON shape checks, MD5 hashing and lenient
 * number parsing. Bad input is reported through the return value: validators give false, md5 falls
 * back to its input, and the formatTo functions fall back to a default.
 */
package com.lorvedor.sdk.network.util

import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.regex.Pattern

object StringUtils {
    /**
     * 检查手机号有效性
     * @param countryCode 国家码
     * @param phoneNumber 手机号
     * @return true 有效 false 无效
     */
    @JvmStatic
    fun checkPhoneNumber(countryCode: String?, phoneNumber: String?): Boolean {
        if (countryCode.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            return false
        }
        // Only country code "86" is checked, as exactly 11 characters; any other non-empty code
        // accepts any non-empty number, and "+86" counts as other.
        return if ("86" == countryCode) {
            phoneNumber.length == 11
        } else {
            // 只对中国国内号码做长度验证
            true
        }
    }

    /**
     * 检查密码有效性
     * @param pwd 密码
     * @return true 有效 false 无效
     */
    @JvmStatic
    fun checkPassword(pwd: String?): Boolean {
        // Accepts 6 to 20 ASCII letters or digits, so "abc123" passes while "abc12" and "abc_123"
        // fail.
        try {
            if (pwd.isNullOrEmpty()) {
                return false
            }
            //只字母和数字
            return Pattern.matches("[a-zA-Z\\d]{6,20}", pwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 检查验证码有效性
     *
     * @param captcha 验证码
     * @return true 有效 false 无效
     */
    @JvmStatic
    fun checkCaptcha(captcha: String?): Boolean {
        // Only the length is checked, so any four characters pass, not just digits.
        return if (captcha.isNullOrEmpty()) {
            false
        } else captcha.length == 4
    }

    /**
     * 输入流转换为String
     * @param inputStream 输入流
     * @return String
     */
    @JvmStatic
    fun convertStreamToString(inputStream: InputStream): String {
        // Decodes with the default charset and appends lines without their line breaks, so "a\nb"
        // becomes "ab"; an IOException mid-read returns the text read so far, and the stream is
        // closed in every case.
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String?
        try {
            while (true) {
                line = reader.readLine()
                if (!(line != null)) break
                sb.append(line)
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
        return sb.toString()
    }

    /**
     * 判断是否是正经是Json格式
     */
    @JvmStatic
    fun checkJson(json: String?): Boolean {
        if (json.isNullOrEmpty()) {
            return false
        }
        // The bracket test runs first, so leading or trailing whitespace fails; text that passes
        // it, such as "{a}", still returns false when the parser rejects it.
        if (json.startsWith("{")
            && json.endsWith("}") ||
            json.startsWith("[") && json.endsWith("]")
        ) {
            return try {
                if (json.startsWith("[")) JSONArray(json) else JSONObject(json)
                true
            } catch (e: Exception) {
                false
            }
        }
        return false
    }

    /**
     * 生成MD5(32位小写Hex)
     * MD5没有可解密性
     * @param text 包含中文
     * @return String
     */
    @JvmStatic
    fun md5(text: String): String {
        try {
            // Hashes the UTF-8 bytes of text; if the digest cannot be created, the unhashed text
            // is returned.
            val messageDigest = MessageDigest.getInstance("md5")
            val stringBuffer = StringBuffer()
            val bytes = messageDigest.digest(text.toByteArray())
            for (b in bytes) {
                // Masking to 0..255 turns a negative byte into its unsigned value and short
                // results get a leading zero, so -1 gives "ff" and 10 gives "0a"; 16 digest bytes
                // make 32 characters.
                var hex = Integer.toHexString(0x00FF and b.toInt())
                if (2 > hex.length) {
                    stringBuffer.append(0)
                }
                stringBuffer.append(hex)
            }
            return stringBuffer.toString()
        } catch (e: Exception) {
            return text
        }

    }

    /**
     * Null, unparsable or overflowing input returns defaultValue. For example,
     * formatToInt("12a", 5) and formatToInt("3000000000") give 5 and 0.
     */
    @JvmStatic
    fun formatToInt(string: String?, defaultValue: Int = 0): Int {
        var result = defaultValue
        if (string != null) {
            try {
                result = string.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Same as formatToInt over the Long range, so "3000000000" parses to 3000000000.
     */
    @JvmStatic
    fun formatToLong(string: String?, defaultValue: Long = 0): Long {
        var result = defaultValue
        if (string != null) {
            try {
                result = string.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Unlike the integer versions, out-of-range text such as "1e400" parses to Infinity instead of
     * falling back, and "1e3" gives 1000.0; formatToDouble behaves the same way.
     */
    @JvmStatic
    fun formatToFloat(string: String?, defaultValue: Float = 0f): Float {
        var result = defaultValue
        if (string != null) {
            try {
                result = string.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    @JvmStatic
    fun formatToDouble(string: String?, defaultValue: Double = 0.0): Double {
        var result = defaultValue
        if (string != null) {
            try {
                result = string.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


}
