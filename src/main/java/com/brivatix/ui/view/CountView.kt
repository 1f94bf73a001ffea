/*
 * A quantity stepper whose value lives only in the text of tvCount. currentCount parses that text
 * back, and each button press or setter goes through setCount, which clamps the value. maxCount
 * starts at 1, so both buttons keep showing 1 until setMaxCount raises it.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.databinding.ViewCountBinding

/**
 * 功能描述：【数量加减view】
 */
class CountView : ConstraintLayout {

    private val mViewBinding: ViewCountBinding

    private val defaultCount = 1
    private var maxCount = 1

    val currentCount: Int
        get() {
            val countStr = mViewBinding.tvCount.text.toString()
            // Text that does not parse as an integer reads as 1.
            return StringUtils.formatToInt(countStr, 1)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewCountBinding.inflate(LayoutInflater.from(context), this, true)

        setCount(defaultCount)

        mViewBinding.ivLeft.setOnClickListener {
            setCount(currentCount - 1)
        }
        mViewBinding.ivRight.setOnClickListener {
            setCount(currentCount + 1)
        }
    }

    fun setCount(count: Int) {
        when {
            // Zero or negative values show defaultCount (1), not 0. This check comes first, so
            // with maxCount 0 a count of 0 shows 1.
            count <= 0 -> mViewBinding.tvCount.text = defaultCount.toString() //当输入的数<=0 ，默认为 defaultCount
            // For example, maxCount 5 and count 7 shows "5".
            maxCount <= count -> mViewBinding.tvCount.text = maxCount.toString() //当输入的数>= maxCount ，默认为 maxCount
            else -> mViewBinding.tvCount.text = count.toString()
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        // Clamps the current value again, so 8 shown followed by setMaxCount(3) leaves 3.
        setCount(currentCount)
    }

}
