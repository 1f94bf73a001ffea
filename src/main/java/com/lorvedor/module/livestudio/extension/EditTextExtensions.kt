/*
 * Replaces an EditText's text and puts the cursor after the last character. An empty string leaves
 * the field untouched.
 */
package com.lorvedor.module.livestudio.extension

import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.widget.EditText

fun EditText.setTextAndSetSelectionAtLast(content: String) {
    if (TextUtils.isEmpty(content)) {
        return
    }
    this.setText(content)
    Selection.setSelection(this.text as Spannable, this.text.length)

}
