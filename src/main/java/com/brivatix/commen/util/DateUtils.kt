/*
 * Turns a yyyy-MM-dd birthday string into a Date, then getAge compares the current year, month and
 * day with the birth ones, both read from one Calendar, to count whole years.
 */
package com.brivatix.commen.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getAge(birthday: String): Int {
    val birthdate = formatBirthday(birthday)
    val age: Int
    val cal = Calendar.getInstance()

    // An unparsable string or a birthday later than now gives 0.
    if (birthdate == null || cal.time.before(birthdate)) {
        return 0
    }

    val yearNow = cal.get(Calendar.YEAR)
    val monthNow = cal.get(Calendar.MONTH)
    val dayNow = cal.get(Calendar.DAY_OF_MONTH)

    cal.time = birthdate
    val yearBirth = cal.get(Calendar.YEAR)
    val monthBirth = cal.get(Calendar.MONTH)
    val dayBirth = cal.get(Calendar.DAY_OF_MONTH)

    age = yearNow - yearBirth

    // A birthday not yet reached this year takes one off: a year difference of 24, the same month,
    // and day 10 before day 15 gives 23.
    return if (monthNow <= monthBirth) {
        if (monthNow == monthBirth) {
            if (dayNow < dayBirth) {
                age - 1
            } else {
                age
            }
        } else {
            age - 1
        }
    } else {
        age
    }
}

fun formatBirthday(dateTime: String): Date? {
    // With a ParsePosition, parse returns null instead of throwing on bad input.
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateTime, ParsePosition(0))
}
