/*
 * Shows a gender badge with an optional age. setSex picks the icon and background colour from Sex
 * and gets the age from a birthday string through formatBirthday and getAge. A positive age shows
 * the number on a wide background. An age of 0, which also stands for a missing, unparseable or
 * future birthday, hides the number and uses the oval background.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SexView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Lets the view be created in code without attributes.
     */
    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sex, this, true)
    }

    /**
     * @param sex 性别
     * @param birthday 出生年月字符串"yyyy-MM-dd"
     */
    fun setSex(sex: Sex, birthday: String? = null) {
        // 0 covers both an unusable birthday and a child under one year old, so both show the
        // badge without a number.
        val age = getAge(birthday)
        when (sex) {
            Sex.BOY -> {
                if (age > 0) {
                    findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(R.drawable.shape_6264ff)
                    findViewById<AppCompatTextView>(R.id.tv_age)?.text = "$age"
                    findViewById<AppCompatTextView>(R.id.tv_age)?.visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(R.drawable.shape_6264ff_oval)
                    findViewById<AppCompatTextView>(R.id.tv_age)?.visibility = View.GONE
                }
                findViewById<AppCompatImageView>(R.id.iv_sex)?.setImageResource(R.mipmap.icon_boy)
            }
            Sex.GIRL -> {
                if (age > 0) {
                    findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(R.drawable.shape_ff5382)
                    findViewById<AppCompatTextView>(R.id.tv_age)?.text = "$age"
                    findViewById<AppCompatTextView>(R.id.tv_age)?.visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(R.drawable.shape_ff5382_oval)
                    findViewById<AppCompatTextView>(R.id.tv_age)?.visibility = View.GONE
                }
                findViewById<AppCompatImageView>(R.id.iv_sex)?.setImageResource(R.mipmap.icon_girl)
            }
        }
    }

    private fun getAge(birthday: String?): Int {
        val date = formatBirthday(birthday)
        val calendar = Calendar.getInstance()
        // A birthday later than now yields 0 instead of a negative age.
        if (date == null || calendar.time.before(date)) {
            // 无出生日期或出生日期晚于当前时间则返回0
            return 0
        }
        // The age is the year gap, minus one if this year's birthday has not come yet.
        // Calendar.MONTH is zero-based for both dates, so the comparison stays consistent.
        // Example: with a year gap of 24 and a birthday on the 15th, the 14th of the same month
        // gives 23 and the 15th gives 24.
        val yearNow = calendar.get(Calendar.YEAR)
        val monthNow = calendar.get(Calendar.MONTH)
        val dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH)
        // The current fields are read first because reusing the same calendar for the birth date
        // overwrites them.
        calendar.time = date
        val yearBirth = calendar.get(Calendar.YEAR)
        val monthBirth = calendar.get(Calendar.MONTH)
        val dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH)

        /* 如果生日在当前月份的后面，即还没过生日则不算一岁*/
        /* 如果生日在当前月份，则需要比较日子*/
        return yearNow - yearBirth - if (monthNow > monthBirth || monthNow == monthBirth && dayOfMonthNow >= dayOfMonthBirth) 0 else 1
    }

    private fun formatBirthday(dateTime: String?): Date? {
        if (dateTime == null || dateTime.isEmpty()) {
            return null
        }
        try {
            // parse with a ParsePosition returns null instead of throwing when the text does not
            // match, and it ignores characters after a matching prefix; any exception also ends in
            // null.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val pos = ParsePosition(0)
            return formatter.parse(dateTime, pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    enum class Sex {
        BOY,
        GIRL
    }
}
