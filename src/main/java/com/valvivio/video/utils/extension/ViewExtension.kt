/*
 * Hides the soft keyboard for an EditText through KeyboardUtils.
 */
package com.valvivio.video.utils.extension

import android.widget.EditText

import com.valvivio.video.utils.KeyboardUtils

fun EditText.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}
