package com.lorvedor.module.livestudio.impl

import android.text.Editable
import android.text.TextWatcher

/**
 * A text watcher that does nothing, so a subclass overrides only the callbacks it needs.
 */
abstract class AbstractTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
