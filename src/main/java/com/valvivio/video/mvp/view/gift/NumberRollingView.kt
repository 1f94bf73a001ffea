/*
 * Draws a gift count as bitmap glyphs: a multiplier sign at the left, then one digit bitmap for
 * each decimal digit of a number. setStartList and setLastList split a number into digits, ones
 * first, store them in destIntegerList or integerList, and schedule a redraw. onDraw chooses one
 * of three modes from the start and last flags: a fixed number from destIntegerList, a fixed
 * number from integerList, or a rolling state. In the rolling state each slot cycles through the
 * digit bitmaps frame by frame, shifted down by mCurrentMoveHeight. onMeasure fixes the view's
 * height to one digit's height.
 */
package com.valvivio.video.mvp.view.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.qzsoup.R
import java.util.ArrayList

class NumberRollingView : View {

    /**
     * Vertical pixel offset added to the digits only while rolling, that is when start and last
     * are both false.
     */
    var mCurrentMoveHeight: Int = 0

    lateinit var paint: Paint
    /**
     * Source area sized to digit 0's bitmap and reused for every digit drawn.
     */
    var srcRect: Rect? = null
    var dstRect = Rect()
    /**
     * Set from getHeight() in the constructors, which is 0 before layout; it is added with
     * mCurrentMoveHeight to the top of rolling digits.
     */
    var h: Int = 0
    /**
     * Glyph bitmaps indexed by value: slots 0 to 9 hold the digits and slot 10 holds the
     * multiplier sign, so a digit's value is also its index.
     */
    var list = ArrayList<Bitmap>(11)
    /**
     * Digits for the start mode, ones first; each constructor seeds it with 1, so the view shows
     * the sign followed by 1 until setStartList is called.
     */
    var destIntegerList = ArrayList<Int>()
    /**
     * Digits for the last and rolling modes, ones first; while rolling only its size matters,
     * because it sets how many slots are drawn.
     */
    var integerList = ArrayList<Int>()


    /**
     * Decodes the eleven glyphs in index order, then reads the digit size from slot 0 and the sign
     * size from slot 10; those sizes drive all drawing and measuring.
     */
    constructor(context: Context) : super(context) {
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

    /**
     * Same setup as the one-argument constructor; this form is used when the view is inflated from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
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

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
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


    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        try {

            dstRect.left = 0
            // The top is nHeight minus the sign's height, so the sign's bottom edge lines up with
            // the digits' bottom; with a null source rect the whole sign bitmap is scaled into
            // this box.
            dstRect.top = nHeight - xHeight
            dstRect.right = xWidth
            dstRect.bottom = nHeight
            canvas.drawBitmap(list[10], null, dstRect, paint) //x

            if (start) {

                for (i in 0..(destIntegerList.size - 1)) {
                    // Slot i sits size-1-i digit widths right of the sign, so entry 0 (the ones)
                    // is rightmost; for example 123 is stored as [3,2,1], and 3 is drawn at
                    // xWidth+2*nWidth, giving 1 2 3 from left to right.
                    dstRect.left = xWidth + nWidth * (destIntegerList.size - 1 - i)
                    dstRect.top = 0
                    dstRect.right = xWidth + nWidth * (destIntegerList.size - i)
                    dstRect.bottom = nHeight
                    canvas.drawBitmap(list[destIntegerList[i]], srcRect, dstRect, paint)

                }
            } else {
                if (last) {
                    for (i in 0..(integerList.size - 1)) {
                        dstRect.top = 0
                        dstRect.left = xWidth + nWidth * (integerList.size - 1 - i)
                        dstRect.right = xWidth + nWidth * (integerList.size - i)
                        dstRect.bottom = nHeight

                        canvas.drawBitmap(list[integerList[i]], srcRect, dstRect, paint)
                    }
                } else {
                    for (i in 0..(integerList.size - 1)) {

                        // index is shared across frames and slots and wraps from 9 to 0, so each
                        // slot shows the digit after its neighbour and every redraw advances them;
                        // with two slots and index 9, the slots draw 0 and 1 and index ends at 1.
                        // Slot 10, the sign, is never reached.
                        if (++index >= 10) {
                            index = 0
                        }

                        dstRect.left = xWidth + nWidth * (integerList.size - 1 - i)
                        dstRect.right = xWidth + nWidth * (integerList.size - i)
                        // Only this branch moves vertically; both fixed modes draw at top 0.
                        dstRect.top = mCurrentMoveHeight + h
                        dstRect.bottom = mCurrentMoveHeight + nHeight + h
                        canvas.drawBitmap(list[index], srcRect, dstRect, paint)

                    }
                }

            }


        } catch (e: Exception) {
            // Any drawing failure, such as a digit index outside 0 to 10, is printed, and the
            // frame ends without the remaining glyphs.
            e.printStackTrace()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to exactly one digit's height whatever the parent asks; the width
        // follows the parent's spec unchanged.
        val heightSpec = MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    fun onRelease() {
    }

    /**
     * Last digit bitmap index used by the rolling branch; it persists between frames.
     */
    var index = 0
    /**
     * When true, onDraw shows destIntegerList; when false, last chooses between the fixed
     * integerList and rolling.
     */
    var start = true
    var nWidth: Int = 0
    var xWidth: Int = 0
    var xHeight: Int = 0
    var nHeight: Int = 0
    /**
     * Appends number % 10 and recurses on number / 10 until one digit remains, so the digits are
     * stored ones first, and 0 yields [0]. A negative value goes in as a single entry whose bitmap
     * lookup throws inside onDraw's try block.
     */
    private fun getStartIntegerList(number: Int) {
        if (number < 10) {
            destIntegerList.add(number)
        } else {
            destIntegerList.add(number % 10)
            getStartIntegerList(number / 10)
        }
    }

    /**
     * Clears the old digits before refilling, so lengths don't accumulate; postInvalidate lets
     * this be called off the UI thread.
     */
    fun setStartList(number: Int) {
        destIntegerList.clear()
        getStartIntegerList(number)
        postInvalidate()

    }

    /**
     * Same as setStartList, but fills integerList, which the last and rolling modes read.
     */
    fun setLastList(number: Int) {
        integerList.clear()
        getLastIntegerList(number)
        postInvalidate()
    }

    var last = false

    /**
     * Same digit split as getStartIntegerList, writing into integerList.
     */
    private fun getLastIntegerList(number: Int) {
        if (number < 10) {
            integerList.add(number)
        } else {
            integerList.add(number % 10)
            getLastIntegerList(number / 10)
        }
    }

}
