/*
 * Toggles an EditText between masked and visible password text, swapping the toggle icon to match
 * and keeping the caret at the end of the text.
 */
package com.valvivio.video.utils.extension

import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

import com.qzsoup.R

//密码显示/隐藏
fun EditText.changePasswordETInputType(toggleView: ImageView) {
    // Only these two shared transformation instances are recognised; any other transformation
    // method, including none, leaves both the field and the icon unchanged.
    if (transformationMethod == PasswordTransformationMethod.getInstance()) {
        transformationMethod = HideReturnsTransformationMethod.getInstance()
        toggleView.setImageResource(R.drawable.icon_show_psd)
        Selection.setSelection(text as Spannable, text.length)
    } else if (transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        transformationMethod = PasswordTransformationMethod.getInstance()
        toggleView.setImageResource(R.drawable.icon_close_psd)
        Selection.setSelection(text as Spannable, text.length)
    }
}
