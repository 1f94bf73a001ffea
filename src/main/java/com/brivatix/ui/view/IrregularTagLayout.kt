/*
 * Lays out children left to right in rows, starting a new row when the next child with its margins
 * would pass the layout's width. onMeasure stores each child's left, top, right and bottom in the
 * children list, and onLayout places each child from the entry with the same index, so layout
 * relies on a measure pass having run for the current children. removeAllViews clears the list
 * along with the views.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class IrregularTagLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val children: ArrayList<IntArray>? = ArrayList()

    override fun removeAllViews() {
        children?.clear()
        super.removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        children?.clear()
        val count = childCount
        var maxWidth = 0
        var maxHeight = 0

        if (count > 0) {
            var height = 0
            var top = 0
            var width = 0
            var child: View
            var index = 0
            do {
                val i = index ++
                child = getChildAt(i)
                // The cast requires LinearLayout margin params on every child.
                val params = child.layoutParams as LayoutParams
                if (i == 0) {
                    height += params.topMargin + child.measuredHeight
                    height += params.bottomMargin
                }

                //当前行放不下了
                if (width + params.leftMargin + child.measuredWidth + params.rightMargin > measuredWidth) {
                    top += params.topMargin + child.measuredHeight + params.bottomMargin
                    height += params.topMargin + child.measuredHeight + params.bottomMargin
                    width = 0
                }

                //全局状态为当前状态添加item信息,Left Top Right Bottom
                children?.add(intArrayOf(
                    width + params.leftMargin,
                    top + params.topMargin,
                    width + params.leftMargin + child.measuredWidth,
                    top + params.topMargin + child.measuredHeight))

                //修改全局状态为下一个item准备
                width += params.leftMargin + child.measuredWidth + params.rightMargin
                if (width > maxWidth) {
                    maxWidth = width
                }
            } while (index < count)
            maxHeight = height
        }
        val measuredWidth: Int
        val measuredHeight: Int
        //定义容器自己的宽和高,首先看容器自己设置的,再是看子布局多大
        measuredWidth = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else maxWidth
        measuredHeight = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            View.MeasureSpec.getSize(heightMeasureSpec)
        } else maxHeight
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count > 0) {
            var child: View
            var index = 0
            do {
                val i = index ++
                child = getChildAt(i)
                // Coordinates are relative to this layout's top-left corner; the l, t, r and b
                // arguments are not used.
                val position = children!![i]
                child.layout(position[0], position[1], position[2], position[3])
            } while (index < count)
        }
    }
}
