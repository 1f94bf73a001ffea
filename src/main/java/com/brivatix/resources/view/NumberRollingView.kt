/*
 * A view that draws a multiplication sign followed by a number, built from eleven bitmaps: the
 * digits 0 to 9, with the sign at index 10. setStartList and setLastList split a number into
 * digits, lowest digit first, store that list and ask for a redraw. onDraw paints the sign first.
 * It then uses the start and last flags to choose between drawing the start list, drawing the last
 * list, or drawing cycling digits shifted down by mCurrentMoveHeight. All drawing reuses the
 * single dstRect field.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.brivatix.resources.R

class NumberRollingView : View {

    /**
     * 0-9数字及乘号图片Bitmap对象保存
     */
    var list = ArrayList<Bitmap>(11)

    /**
     * 最终显示的数字位拆解列表
     */
    var integerList = ArrayList<Int>()

    /**
     * 起始显示的数字位拆解列表
     */
    var destIntegerList = ArrayList<Int>()

    /**
     * 需要显示在view中的rect对象
     */
    var dstRect = Rect()

    /**
     * 起始标识
     */
    var start = true

    /**
     * 最后标识
     */
    var last = false

    /**
     * 用来显示数字图片的paint
     */
    lateinit var paint: Paint

    /**
     * 数字图片的宽高
     */
    var nWidth = 0
    var nHeight = 0

    /**
     * 乘号×的宽高
     */
    var xWidth = 0
    var xHeight = 0

    /**
     * 用来区别当前从第几张图起始绘制
     */
    var index = 0

    /**
     * 显示源图片
     */
    var srcRect: Rect? = null

    /**
     * 构造时读取的view高度
     */
    var h = 0

    /**
     * 用来记录移动的高度
     */
    var mCurrentMoveHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Every digit slot uses the size of digit 0's image. destIntegerList starts as [1], so start
     * mode shows 1 until setStartList is called. h is read before layout, when a View's height is
     * still 0.
     */
    init {
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_0))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_1))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_2))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_3))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_4))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_5))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_6))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_7))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_8))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_9))
        list.add(BitmapFactory.decodeResource(context.resources, R.mipmap.furong_room_gift_number_x))
        paint = Paint()
        nWidth = list[0].width
        nHeight = list[0].height
        xWidth = list[10].width
        xHeight = list[10].height
        srcRect = Rect(0, 0, nWidth, nHeight)
        destIntegerList.add(1)
        h = getHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always exactly nHeight, whatever the parent allows, while the width
        // follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            dstRect.left = 0
            // The sign is bottom-aligned. For example, nHeight 60 and xHeight 40 give a top of 20.
            dstRect.top = nHeight - xHeight
            dstRect.right = xWidth
            dstRect.bottom = nHeight
            canvas.drawBitmap(list[10], null, dstRect, paint)

            if (start) {
                drawBitmap(destIntegerList, canvas)
            } else if (last) {
                drawBitmap(integerList, canvas)
            } else {
                // index is shared across digits and frames and is advanced before each digit,
                // wrapping at 10. With index 8 and three digits, the slots show 9, 0 and 1.
                for (i in integerList.indices) {
                    if (++index >= 10) {
                        index = 0
                    }
                    // These are the same slot positions as in drawBitmap, moved vertically by
                    // mCurrentMoveHeight plus h.
                    dstRect.left = xWidth + nWidth * (integerList.size - 1 - i)
                    dstRect.right = xWidth + nWidth * (integerList.size - i)
                    dstRect.top = mCurrentMoveHeight + h
                    dstRect.bottom = mCurrentMoveHeight + nHeight + h
                    canvas.drawBitmap(list[index], srcRect, dstRect, paint)
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failing lookup ends only the rest of
            // this frame.
            e.printStackTrace()
        }
    }

    /**
     * 绘制静止的bitmap图片
     *
     * @param mList
     * @param canvas
     */
    fun drawBitmap(mList: ArrayList<Int>, canvas: Canvas) {
        for (i in mList.indices) {
            // Digit i is placed from the right, so the lowest digit ends up rightmost. For 123 the
            // list is [3,2,1]; with nWidth 30 and xWidth 20, i=0 starts at 80 and i=2 starts at
            // 20.
            dstRect.left = xWidth + nWidth * (mList.size - 1 - i)
            dstRect.top = 0
            dstRect.right = xWidth + nWidth * (mList.size - i)
            dstRect.bottom = nHeight
            // Each entry indexes list directly, so entries of 0 to 9 give digits, while 10 would
            // draw the sign.
            canvas.drawBitmap(list[mList[i]], srcRect, dstRect, paint)
        }
    }

    /**
     * 设置最终显示的数字
     *
     * @param number
     */
    fun setLastList(number: Int) {
        // The field is swapped only after the new list is complete, so earlier digits are never
        // mixed in.
        val newList = ArrayList<Int>()
        getIntegerList(number, newList)
        integerList = newList
        postInvalidate()
    }

    fun setStartList(number: Int) {
        val newList = ArrayList<Int>()
        getIntegerList(number, newList)
        destIntegerList = newList
        postInvalidate()
    }

    fun onRelease() {

    }

    /**
     * 递归拆解数字位，便于显示
     *
     * 需要先把目标列表清空再调用
     *
     * @param number integer
     * @param mList
     */
    private fun getIntegerList(number: Int, mList: ArrayList<Int>) {
        // A digit is added before recursing on the higher part, so 1234 becomes [4,3,2,1] and 0
        // becomes [0].
        if (number < 10) {
            mList.add(number)
        } else {
            mList.add(number % 10)
            getIntegerList(number / 10, mList)
        }
    }

}
