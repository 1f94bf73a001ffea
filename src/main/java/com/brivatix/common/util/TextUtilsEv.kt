/*
 * Formatting helpers for display text: full-width to half-width conversion, large counts shown in
 * units of 万 with two or one decimals, zero-padding of one-character strings, and a left icon on a
 * TextView. formatWan and formatWanOne hand the scaled value to getDecimalTwo and getDecimalOne.
 * strFormat2 is also what TimeUtils.dateTimeFormat uses to pad date and time fields.
 */
package com.brivatix.common.util

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import java.text.DecimalFormat

object TextUtilsEv {
    /**
     * 全角变半角
     */
    @JvmStatic
    fun ToDBC(input: String): String {
        try {
            val c = input.toCharArray()
            // The char array is changed in place, and characters outside the two ranges stay as
            // they are, so "ＡＢ１" becomes "AB1".
            for (i in c.indices) { // 全角空格为12288，半角空格为32
                if (c[i].code == 12288) {
                    c[i] = 32.toChar() //把全角空格做了处理
                } else if (c[i].code > 65280 && c[i].code < 65375) // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                    c[i] = ((c[i].code - 65248)).toChar()
            }
            return String(c)
        } catch (e: Exception) {
            e.printStackTrace()
            return input
        }
    }

    /**
     * 显示数量 一万以上 显示X.XX万
     */
    @JvmStatic
    fun formatWan(msg: String): String {
        // Non-numeric text is logged and returned unchanged. Values below 10000 are also returned
        // as given, not reformatted.
        if (!TextUtils.isEmpty(msg)) {
            try {
                val parseDouble = msg.toDouble()
                return if (parseDouble >= 10000) {
                    // "123456" gives 12.3456, formatted as "12.35万".
                    getDecimalTwo(parseDouble / 10000) + "万"
                } else {
                    msg
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return msg
    }

    /**
     * 保留一位小数
     */
    @JvmStatic
    fun formatWanOne(msg: String): String {
        if (!TextUtils.isEmpty(msg)) {
            try {
                val parseDouble = msg.toDouble()
                return if (parseDouble >= 10000) {
                    // "15000" gives 1.5, formatted as "1.5万".
                    getDecimalOne(parseDouble / 10000) + "万"
                } else {
                    msg
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return msg
    }


    // XX万格式显示
    @JvmStatic
    fun getDecimalTwo(double_value: Double): String {
        // Zero returns "0" before any formatting.
        if (double_value == 0.0) return "0"
        return try {
            // "###.00" always prints two decimals but drops a zero integer part: 0.5 gives ".50",
            // which has length 3, so "0" is prepended to give "0.50". The decimal separator
            // follows the default locale.
            val f = DecimalFormat("###.00")
            var double_value_format = f.format(double_value)
            if (double_value_format.length <= 3) double_value_format = "0$double_value_format"
            double_value_format
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    // XX万格式显示
    @JvmStatic
    fun getDecimalOne(double_value: Double): String {
        if (double_value == 0.0) return "0"
        return try {
            // "###.0" turns 0.5 into ".5", which has length 2 and is padded to "0.5".
            val f = DecimalFormat("###.0")
            var double_value_format = f.format(double_value)
            if (double_value_format.length <= 2) double_value_format = String.format("0%s", double_value_format)
            double_value_format
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun strFormat2(str: String): String {
        var result = str
        try {
            // Strings of length 0 or 1 get a leading zero ("5" gives "05", "" gives "0"), and
            // longer ones are unchanged.
            if (result.length <= 1) result = "0$result"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    // 动态添加复合类型drawableLeft
    fun setTextLeftDrawable(context: Context?, view: TextView?, drawableId: Int) {
        // Nothing happens when context or view is null.
        if (context == null || view == null) return
        val drawable = context.resources.getDrawable(drawableId)

        // 这一步必须要做,否则不会显示.
        if (drawable != null) drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

        // 画在文字的左方，第一个参数就是左图     左，上，右，下
        view.setCompoundDrawables(drawable, null, null, null)
    }
}
