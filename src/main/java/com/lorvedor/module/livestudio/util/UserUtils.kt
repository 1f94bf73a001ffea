/*
 * Fills profile TextViews with a gender icon and optional age, a certification label, or a star
 * sign worked out from a birthday. Each function returns early on a null view and hides the view
 * when there is nothing to show.
 */
package com.lorvedor.module.livestudio.util

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.StringUtils
import com.brivatix.commen.util.getAge
import com.talteren.network.AppConfig

/**
 * 设置性别、年龄信息
 */
fun setGender(textView: TextView?, gender: String?, birthday: String) {
    if (textView == null) {
        return
    }
    // An empty birthday counts as age 0, which selects the icon without age.
    val age = if (TextUtils.isEmpty(birthday)) {
        0
    } else {
        getAge(birthday)
    }
    val drawableGender: Drawable?
    if ("male" == gender) {
        drawableGender = if (age > 0) {
            ResourcesCompat.getDrawable(textView.resources, R.drawable.personal_icon_boy_with_age, null)
        } else {
            ResourcesCompat.getDrawable(textView.resources, R.drawable.personal_icon_boy, null)
        }
    } else {
        drawableGender = if (age > 0) {
            ResourcesCompat.getDrawable(textView.resources, R.drawable.personal_icon_girl_with_age, null)
        } else {
            ResourcesCompat.getDrawable(textView.resources, R.drawable.personal_icon_girl, null)
        }
    }
    if (drawableGender == null) {
        textView.visibility = View.GONE
    } else {
        // With an age, the drawable becomes the background behind the age text. Without one, the
        // icon is placed on the right, and it needs explicit bounds because setCompoundDrawables
        // does not set them.
        if (age > 0) {
            textView.setBackgroundDrawable(drawableGender)
            textView.setCompoundDrawables(null, null, null, null)
            textView.text = age.toString() + ""
        } else {
            textView.setBackgroundDrawable(null)
            drawableGender.setBounds(0, 0, drawableGender.minimumWidth, drawableGender.minimumHeight)
            textView.setCompoundDrawables(null, null, drawableGender, null)
        }
    }
}

/**
 * 设置认证、勋章信息
 */
fun setCertification(textView: TextView?, certificationId: String?) {
    if (textView == null) {
        return
    }
    val intCertificationId = StringUtils.formatToInt(certificationId)
    // Ids below 1 hide the view without asking AppConfig for a label.
    if (intCertificationId < 1) {
        textView.visibility = View.GONE
    } else {
        val certification = AppConfig.getCertification(certificationId)
        if (TextUtils.isEmpty(certification)) {
            textView.visibility = View.GONE
        } else {
            textView.text = certification
            textView.visibility = View.VISIBLE
        }
    }
}

/**
 * There are thirteen entries, and the last repeats the first, so late December wraps to 摩羯座
 * through index + 1.
 */
private val CONSTELLATIONS = arrayOf(
    "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
    "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
)
/**
 * Each entry is the day of that month on which the next sign starts, from January to December.
 */
private val CONSTELLATION_EDGE_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

/**
 * Shows the star sign of a "yyyy-MM-dd" birthday, or hides the view when none can be read.
 */
fun setConstellation(textView: TextView?, birthday: String?) {
    if (textView == null) {
        return
    }
    val parts = birthday?.split("-")
    val month = if (parts != null && parts.size >= 3) StringUtils.formatToInt(parts[1]) else 0
    val day = if (parts != null && parts.size >= 3) StringUtils.formatToInt(parts[2]) else 0
    if (month !in 1..12 || day !in 1..31) {
        textView.visibility = View.GONE
        return
    }
    val index = month - 1
    // For example, "1990-03-25" gives index 2 and edge 21, and since 25 >= 21 the text is
    // CONSTELLATIONS[3], "白羊座". Day 31 passes the check for any month.
    textView.text = if (day < CONSTELLATION_EDGE_DAYS[index]) CONSTELLATIONS[index] else CONSTELLATIONS[index + 1]
    textView.visibility = View.VISIBLE
}
