/*
 * Stateless helpers for the live studio screens: time conversions that accept second or
 * millisecond timestamps by counting digits, a two-part colored and styled TextView setter, and
 * lookups that turn fan, noble, guard and VIP levels into drawable resource ids. The time
 * constants are in seconds and feed the day count in getDeadlineTime.
 */
package com.lorvedor.module.livestudio.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.annotation.ColorRes

import com.lorvedor.module.livestudio.R

import java.text.SimpleDateFormat
import java.util.Date

object LiveStudioUtils {
    /**
     * Each duration is built from the one before when the object is initialized, so reassigning
     * one later does not update the others. A month is fixed at 30 days and a year at 360.
     */
    var T_SECOND: Long = 1
    var T_MUNITE = T_SECOND * 60
    var T_HOUR = T_MUNITE * 60
    var T_DAY = T_HOUR * 24
    var T_MONTH = T_DAY * 30
    var T_YEAR = T_MONTH * 12

    //守护倒计时
    fun getGuardCountdownTime(millSeconds: Long): String {
        // The pattern prints year, month and day joined by Chinese unit characters, in the
        // device's default time zone.
        val formatter = SimpleDateFormat("yyyy年MM月dd日")
        // Values shorter than 13 digits are seconds, not milliseconds
        return formatter.format(Date(if ((millSeconds.toString() + "").length < 13) millSeconds * 1000 else millSeconds))
    }


    /**
     * Shows name followed by desc in one TextView. The name range gets color1 and the StyleSpan
     * style styleSpan1, such as bold or italic. The desc range gets color2 and styleSpan2. Any
     * exception is printed and leaves the text unset.
     */
    fun setColorBg(mContext: Context, contentTv: TextView, name: String, desc: String, @ColorRes color1: Int, @ColorRes color2: Int, styleSpan1: Int, styleSpan2: Int) {
        try {
            val style = SpannableString(name + desc)
            val fcs1 = ForegroundColorSpan(mContext.resources.getColor(color1))//字色
            style.setSpan(fcs1, 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            style.setSpan(StyleSpan(styleSpan1), 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//粗体 斜体等

            val fcs2 = ForegroundColorSpan(mContext.resources.getColor(color2))//字色
            style.setSpan(fcs2, name.length, style.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            style.setSpan(StyleSpan(styleSpan2), name.length, style.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//粗体 斜体等

            contentTv.movementMethod = LinkMovementMethod.getInstance()
            contentTv.text = style
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Levels 1 to 9 have their own icon; any other value, including 0, falls back to the level 1
     * icon.
     */
    fun getFansLevelResId(level: Int): Int {
        return when (level) {
            1 -> R.mipmap.icon_fan_level1
            2 -> R.mipmap.icon_fan_level2
            3 -> R.mipmap.icon_fan_level3
            4 -> R.mipmap.icon_fan_level4
            5 -> R.mipmap.icon_fan_level5
            6 -> R.mipmap.icon_fan_level6
            7 -> R.mipmap.icon_fan_level7
            8 -> R.mipmap.icon_fan_level8
            9 -> R.mipmap.icon_fan_level9
            else -> R.mipmap.icon_fan_level1
        }
    }

    /**
     * Whole days left until the given time.
     *
     * @param time ：deadline in seconds or milliseconds
     * @return days remaining, or 0 if already passed
     */
    fun getDeadlineTime(time:Long):Long {
        var time = time
        // A value of 13 or more digits is treated as milliseconds and cut to seconds, so the
        // comparison below runs in seconds.
        if ((time.toString() + "").length >= 13) {
            time /= 1000
        }
        val currentTime = System.currentTimeMillis() / 1000
        // Integer division drops partial days: 90000 seconds ahead gives 1, and anything under
        // 86400 gives 0.
        return if (time > currentTime) {
            (time - currentTime) / T_DAY
        } else 0
    }


    /**
     * Levels 1 to 7 have an icon; anything else returns 0 instead of a resource id.
     */
    fun nobelLevel(level: Int): Int {
        return when(level){
            1->R.mipmap.ic_vip_comment1
            2->R.mipmap.ic_vip_comment2
            3->R.mipmap.ic_vip_comment3
            4->R.mipmap.ic_vip_comment4
            5->R.mipmap.ic_vip_comment5
            6->R.mipmap.ic_vip_comment6
            7->R.mipmap.ic_vip_comment7
            else -> 0
        }
    }

    /**
     * Level 0 gives 0. Other levels pick a band by upper bound, so 130 gives live_icon_level_100
     * and 131 gives live_icon_level_150. Negative levels land in the first band.
     */
    fun guardLevel(level: Int): Int {
        return if (level == 0) {
            0
        } else if (level < 51) {
            R.drawable.live_icon_level_0
        } else if (level < 101) {
            R.drawable.live_icon_level_50
        } else if (level < 131) {
            R.drawable.live_icon_level_100
        } else if (level < 151) {
            R.drawable.live_icon_level_150
        } else if (level < 201) {
            R.drawable.live_icon_level_200
        } else {
            R.drawable.live_icon_level_300
        }
    }

    /**
     * Levels 1 to 30 each have an icon; any other value returns 0.
     */
    fun vipLevel(level:Int): Int {
        return when(level){
            1->R.mipmap.icon_vip_1
            2->R.mipmap.icon_vip_2
            3->R.mipmap.icon_vip_3
            4->R.mipmap.icon_vip_4
            5->R.mipmap.icon_vip_5
            6->R.mipmap.icon_vip_6
            7->R.mipmap.icon_vip_7
            8->R.mipmap.icon_vip_8
            9->R.mipmap.icon_vip_9
            10->R.mipmap.icon_vip_10
            11->R.mipmap.icon_vip_11
            12->R.mipmap.icon_vip_12
            13->R.mipmap.icon_vip_13
            14->R.mipmap.icon_vip_14
            15->R.mipmap.icon_vip_15
            16->R.mipmap.icon_vip_16
            17->R.mipmap.icon_vip_17
            18->R.mipmap.icon_vip_18
            19->R.mipmap.icon_vip_19
            20->R.mipmap.icon_vip_20
            21->R.mipmap.icon_vip_21
            22->R.mipmap.icon_vip_22
            23->R.mipmap.icon_vip_23
            24->R.mipmap.icon_vip_24
            25->R.mipmap.icon_vip_25
            26->R.mipmap.icon_vip_26
            27->R.mipmap.icon_vip_27
            28->R.mipmap.icon_vip_28
            29->R.mipmap.icon_vip_29
            30->R.mipmap.icon_vip_30
            else -> 0
        }
    }
}
