/*
 * Pairs a toggle image with a text line made of two or three differently coloured, separately
 * clickable segments. Every constructor wires the image click to flip isChecked and call setCheck,
 * which swaps in the checked or unchecked drawable. setText builds the segments as adjacent
 * ClickableSpans over one SpannableStringBuilder. It then installs LinkMovementMethod so that taps
 * on each segment reach that segment's own callback.
 */
package com.brivatix.ui.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R
import com.brivatix.ui.databinding.SpannableCheckBoxBinding

/**
 * 可设置字体颜色点击区域的checkbox
 */
class SpannableCheckBox : ConstraintLayout {

    /**
     * Inflated with attachToParent true during field initialization, before any constructor body
     * sets the click listener.
     */
    private val mBinding = SpannableCheckBoxBinding.inflate(LayoutInflater.from(context), this, true)

    // 是否勾选
    var isChecked = false

    /**
     * Each of the four constructors registers the same toggle, so a change to the click behaviour
     * must be made in all of them.
     */
    constructor(context: Context) : super(context) {
        mBinding.ckImg.setOnClickListener {
            isChecked = !isChecked
            setCheck(isChecked)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding.ckImg.setOnClickListener {
            isChecked = !isChecked
            setCheck(isChecked)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding.ckImg.setOnClickListener {
            isChecked = !isChecked
            setCheck(isChecked)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        mBinding.ckImg.setOnClickListener {
            isChecked = !isChecked
            setCheck(isChecked)
        }
    }

    /**
     * Assigning isChecked directly changes only the flag. This method also updates the image, and
     * it performs no click callback or notification.
     */
    fun setCheck(check: Boolean) {
        isChecked = check
        if (check) {
            mBinding.ckImg.setImageResource(R.mipmap.check_box_ck)
        } else {
            mBinding.ckImg.setImageResource(R.mipmap.check_box_no)
        }
    }

    fun setText(info1: String, info1Color: Int, info2: String, info2Color: Int, info1Click: () -> Unit, info2Click: () -> Unit) {
        val spanStr = SpannableStringBuilder()
        // append returns the builder itself, so setSpan marks the range just appended. For
        // example, with info1 "Agree " (6 chars) and info2 "terms" (5 chars), the spans cover 0 to
        // 6 and 6 to 11.
        spanStr.append(info1).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                info1Click.invoke()
            }

            // super applies the default link colour and underline, which the next two lines then
            // override.
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // 设置颜色
                paint.color = info1Color
                // 取消下划线
                paint.isUnderlineText = false
            }
        }, 0, info1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended at its end, so
        // the next segment gets only its own span.
        spanStr.append(info2).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                info2Click.invoke()
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // 设置颜色
                paint.color = info2Color
                // 取消下划线
                paint.isUnderlineText = false
            }
        }, info1.length, info1.length + info2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.nameTv.text = spanStr
        // Without LinkMovementMethod the text view would not route touches to the ClickableSpans.
        mBinding.nameTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the selection colour shown while a segment is pressed.
        mBinding.nameTv.highlightColor = Color.TRANSPARENT
    }

    /**
     * Same construction with a third segment. With the lengths above and an info3 of 4 chars, the
     * third span would cover 11 to 15.
     */
    fun setText(
        info1: String,
        info1Color: Int,
        info2: String,
        info2Color: Int,
        info3: String,
        info3Color: Int,
        info1Click: () -> Unit,
        info2Click: () -> Unit,
        info3Click: () -> Unit
    ) {
        val spanStr = SpannableStringBuilder()
        spanStr.append(info1).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                info1Click.invoke()
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // 设置颜色
                paint.color = info1Color
                // 取消下划线
                paint.isUnderlineText = false
            }
        }, 0, info1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanStr.append(info2).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                info2Click.invoke()
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // 设置颜色
                paint.color = info2Color
                // 取消下划线
                paint.isUnderlineText = false
            }
        }, info1.length, info1.length + info2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanStr.append(info3).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                info3Click.invoke()
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // 设置颜色
                paint.color = info3Color
                // 取消下划线
                paint.isUnderlineText = false
            }
        }, info1.length + info2.length, info1.length + info2.length + info3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Replaces any text set earlier, including text set by the two-segment overload.
        mBinding.nameTv.text = spanStr
        mBinding.nameTv.movementMethod = LinkMovementMethod.getInstance()
        mBinding.nameTv.highlightColor = Color.TRANSPARENT
    }

}
