/*
 * Builds one line of text from segments, each with its own color and an optional tap callback.
 * addSpannableText stores a segment's text, color and callback in three maps under the same
 * running index. show() walks those indices from zero in insertion order to assemble and display
 * the styled text, so segments must be added before it is called. As a lifecycle observer,
 * release() runs when a registered owner reaches ON_DESTROY and empties the maps.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SpannableTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs),
    LifecycleObserver {
    /**
     * Next free key for the three maps, and also the segment count that show() iterates up to.
     */
    private var mIndex = 0
    private val mTextList = HashMap<Int, String>()
    private val mTextColorList = HashMap<Int, Int>()
    private val mTextClickListenerList = HashMap<Int, (() -> Unit)?>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        release()
    }

    fun addSpannableText(text: String, textColor: Int, clickListener: (() -> Unit)? = null) {
        mTextList[mIndex] = text
        mTextColorList[mIndex] = textColor
        mTextClickListenerList[mIndex] = clickListener
        mIndex += 1
    }

    fun show() {
        val spannableStringBuilder = SpannableStringBuilder()
        var prevIndex = 0
        if (mIndex > 0) {
            for (index in 0 until mIndex) {
                val text = mTextList[index]
                val textColor = mTextColorList[index]
                val clickListener = mTextClickListenerList[index]
                // Each appended segment gets its own colored, clickable span
                spannableStringBuilder.append(text.orEmpty()).setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickListener?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        textColor?.let {
                            ds.color = it
                        }
                        // Overrides the underline that the base ClickableSpan draw state turns on.
                        ds.isUnderlineText = false
                    }
                }, prevIndex, prevIndex + (text?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Advances the start offset, e.g. segments "Hi " and "Bob" get spans [0,3) and
                // [3,6).
                prevIndex += text?.length ?: 0
            }
        }
        setText(spannableStringBuilder)
        // LinkMovementMethod routes touches to the ClickableSpan under the finger; without it
        // onClick never fires.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight drawn behind a span while it is pressed.
        highlightColor = Color.TRANSPARENT
    }

    fun release() {
        mTextList.clear()
        mTextColorList.clear()
        mTextClickListenerList.clear()
    }
}
