/*
 * A ViewPager that measures itself from its children and lays tagged children out by index.
 * onMeasure measures every child with the pager's own specs, then takes the largest child size
 * under AT_MOST, the given size under EXACTLY, and 0 otherwise. onLayout runs the normal ViewPager
 * layout, then moves each child with an Int tag to that page's slot, aligned to the bottom.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrapperViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The ViewPager measurement runs first; the children are then measured again and the
        // pager's own size replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //取得sizeSpec大小
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        //取得sizeSpec模式
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        //遍历每个children，并测量它们的大小
        var count = childCount
        if (count > 0) {
            do {
                // Walks from the last child to the first; measurement does not depend on the
                // order.
                var child = getChildAt(--count)
                val layoutParams = child.layoutParams
                // Padding is passed as 0, so the pager's padding does not shrink the child specs.
                val childWidthMeasureSpec =
                    getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width)
                val childHeightMeasureSpec =
                    getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            } while (count > 0)
        }

        // Example: under AT_MOST, children 200 and 350 tall give 350, even if that exceeds
        // heightSize; an UNSPECIFIED mode gives 0.
        var whMeasureSpec = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                var len = childCount
                if (len > 0) {
                    var cnt = 0
                    do {
                        cnt = cnt.coerceAtLeast(getChildAt(--len).measuredHeight)
                    } while (len > 0)
                    cnt
                } else {
                    0
                }
            }
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            else -> {
                0
            }
        }
        var wHMeasureSpec = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                var len = childCount
                if (len > 0) {
                    var cnt = 0
                    do {
                        cnt = cnt.coerceAtLeast(getChildAt(--len).measuredWidth)
                    } while (len > 0)
                    cnt
                } else {
                    0
                }
            }

            MeasureSpec.EXACTLY -> widthSize
            else -> 0
        }

        // Both sizes are wrapped in EXACTLY specs before being passed to setMeasuredDimension.
        wHMeasureSpec = MeasureSpec.makeMeasureSpec(wHMeasureSpec, MeasureSpec.EXACTLY)
        whMeasureSpec = MeasureSpec.makeMeasureSpec(whMeasureSpec, MeasureSpec.EXACTLY)
        setMeasuredDimension(wHMeasureSpec, whMeasureSpec)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children without a tag keep the position the ViewPager gave them.
        super.onLayout(changed, l, t, r, b)
        val width = r - l
        //遍历所有children并安置它们的位置
        var offset: Int
        var childLeft = 0
        var count = childCount
        if (count > 0) {
            do {
                var child = getChildAt(--count)
                if (child.tag != null) {
                    // The tag must be an Int page index; any other tag type throws
                    // ClassCastException here.
                    offset = child.tag as Int
                    // Example: width 1080 and tag 2 give left 2160 and right 3240; top is the
                    // height minus the child's height, so the child sits on the bottom edge.
                    childLeft = offset * width
                    child.layout(childLeft,
                        b - t - child.measuredHeight, childLeft + width, b - t)
                }
            }while (count > 0)
        }
    }
}
