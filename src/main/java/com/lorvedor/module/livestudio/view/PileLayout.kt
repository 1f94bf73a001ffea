/*
 * Builds a row of overlapping square avatar images from a list of image addresses. setViews
 * replaces the children, with one image view per entry. onMeasure sizes the row from mWidth,
 * margin and the child count. onLayout lays the children out right to left, so the first entry
 * ends up rightmost. Neighbouring images overlap by margin pixels.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R

class PileLayout : ViewGroup {

    /**
     * Side of each square child in pixels, and also the row's height. setViews reads it when it
     * builds layout params, so set it before calling setViews.
     */
    var mWidth = 72
    /**
     * Overlap in pixels between neighbouring children, which makes each step (mWidth - margin)
     * wide.
     */
    var margin = 25

    constructor(context: Context) : super(context) ;

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs);

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) ;

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Child i sits at x = (mWidth - margin) * (childCount - i - 1). With 3 children and
            // the defaults, child 0 spans 94..166, child 1 spans 47..119 and child 2 spans 0..72.
            // The last child is drawn last, so it lies on top at the left edge.
            child.layout(mWidth * (childCount - i-1) - margin * (childCount - i-1), 0, mWidth + (mWidth * (childCount - i-1) - margin * (childCount - i-1)), mWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = this.childCount
        var measureHeight = mWidth
        // 高度设置为head宽度
        measureHeight = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY
        )
        // Three children give 72*3 - 25*2 = 166. With no children the formula works out to margin,
        // so the width is 25. The incoming measure specs are overridden by the exact size.
        var measureWidth = mWidth * childCount - margin * (childCount - 1)// 根据子View的数据进行宽高的计算
        measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY
        )
        setMeasuredDimension(measureWidth, measureHeight)
    }

    fun setViews(list: ArrayList<String>) {
        removeAllViews()
        for (i in 0 until list.size) {
            val iv = AppCompatImageView(context)
            val params = ViewGroup.MarginLayoutParams(mWidth, mWidth)
            iv.layoutParams = params
            // A "secret" entry shows the bundled mystery image and skips the network load.
            if ("secret" == list[i]) {
                iv.setImageResource(R.mipmap.ic_mystery_man)
            } else {
                // Glide crops the image to a circle and shows the fallback image if loading fails.
                Glide.with(context)
                    .load(list[i])
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.somebody)
                    .into(iv)
            }
            addView(iv)
        }
    }

}
