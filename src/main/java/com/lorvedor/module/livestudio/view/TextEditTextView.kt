/*
 * Edit text that, when the back key is released while it has focus, notifies a listener before the
 * input method receives the key.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class TextEditTextView : AppCompatEditText {

    /**
     * Each constructor applies !! to context, so passing a null context throws before the
     * superclass runs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    var onKeyBoardHideListener: OnKeyBoardHideListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {

        // Only the ACTION_UP of the back key triggers the callback, so a single press notifies
        // once. Returning false leaves the key unconsumed, so the input method still handles it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_UP)) {
            super.onKeyPreIme(keyCode, event)
            onKeyBoardHideListener?.onKeyHide(keyCode, event)
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    interface OnKeyBoardHideListener {
        fun onKeyHide(keyCode: Int, event: KeyEvent)
    }
}
