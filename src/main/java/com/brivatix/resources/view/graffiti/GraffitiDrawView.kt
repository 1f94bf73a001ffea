/*
 * Lets the user stamp a gift icon along a finger drag. Each touch move that lands at least
 * granularity pixels from the last stamp adds a GraffitiPosition, and onDraw paints the cached
 * icon centred on every stored point. setPicId should run first: it sets the gift id and loads
 * that gift's icon on an io thread into mGiftIconBitmapList. Points whose gift has no loaded
 * bitmap are kept but not drawn, and clear() empties the list and raises a flag so the next draw
 * wipes the canvas.
 */
package com.brivatix.resources.view.graffiti

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.bumptech.glide.Glide
import com.brivatix.common.util.Logger
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.room.repository.DBResourcesGiftRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlin.math.sqrt

class GraffitiDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the view's own positions list, not a copy, after each added point and after clear.
     */
    var onPointsChanged: ((positiones: ArrayList<GraffitiPosition>) -> Unit)? = null

    var selectGiftId = 0
    var currentPic = ""
    var cost = 0
    var drawWidth: Int = 0
    var drawHeight: Int = 0

    /**
     * Stamped points in drag order, read by onDraw and passed to onPointsChanged.
     */
    private val positions = arrayListOf<GraffitiPosition>()

    val paint = Paint()
    /**
     * 滑动的最大次数
     */
    var maxCount = 100

    /**
     * 增加一个新 bitmap 需要手势滑动的距离
     */
    var granularity = 50

    /**
     * Point of the last stamp. It is not reset on ACTION_DOWN, so the first stamp of a new stroke
     * is measured from the previous stroke's last one.
     */
    private var lastX = 0
    private var lastY = 0

    /**
     * 每滑动一下就是一个 id
     */
    private var drawId = 0

    /**
     * Icon bitmaps keyed by gift id, written only on the main thread through post.
     */
    private val mGiftIconBitmapList = HashMap<Int, Bitmap>()

    fun clear() {
        cleared = true
        positions.clear()
        invalidate()
        onPointsChanged?.invoke(positions)
    }

    /**
     * Set by clear so the next onDraw wipes the canvas once instead of drawing points.
     */
    private var cleared = false

    fun setPicId(pic: String, selectGiftId: Int, cost: Int) {
        currentPic = pic
        this.selectGiftId = selectGiftId
        this.cost = cost

        val observer: Observable<String> = Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val graffitiImageIcon = DBResourcesGiftRepository.getGraffitiImageIcon(selectGiftId)
                Logger.i("GraffitiPlayerView", "涂鸦icon = $graffitiImageIcon")
                val bitmap = try {
                    // 在 io 线程中同步加载图标
                    Glide.with(EVResourcesClient.applicationContext)
                            .asBitmap()
                            .load(graffitiImageIcon)
                            .submit()
                            .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed load leaves no bitmap for this gift, so its points stay undrawn.
                    null
                }

                if (bitmap != null) {
                    Logger.i("GraffitiPlayerView", "保存涂鸦图片 bitmap = $bitmap")
                    // post moves the map write to the UI thread, the same thread on which onDraw
                    // reads the map.
                    post { mGiftIconBitmapList[selectGiftId] = bitmap }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        observer.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {

                },
                onComplete = {

                }
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (cleared) {
            paint.color = Color.TRANSPARENT
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // Drawing with CLEAR mode over the whole layer turns its pixels transparent.
            val layer = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
            canvas.restoreToCount(layer)

            cleared = false
        } else {
            positions.forEach {
                val item = mGiftIconBitmapList[it.giftId]
                if (item != null) {
                    // Integer halves of the bitmap size centre it on the point, e.g. a 40x40 icon
                    // at (100,100) is drawn from (80,80).
                    canvas.drawBitmap(item, (it.x - item.width / 2).toFloat(), (it.y - item.height / 2).toFloat(), null)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                val newX = x.toInt()
                val newY = y.toInt()
                // Only y from 1 to height-1 is accepted, and x has no bound.
                if (newY in 1 until height) {
                    // Example: last stamp (0,0) and finger at (30,40) give 50, which meets the
                    // default granularity of 50 and adds a point.
                    val distCurrentToCanvas = sqrt(((newX - lastX) * (newX - lastX) + (newY - lastY) * (newY - lastY)).toDouble())
                    if (distCurrentToCanvas >= granularity) {

                            positions.add(GraffitiPosition(newX, newY, currentPic, selectGiftId, cost, drawId))

                            invalidate()
                            onPointsChanged?.invoke(positions)
                            lastX = newX
                            lastY = newY
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Each new touch starts a stroke id that all of its points share.
                drawId++
            }
        }
        // Consuming every event keeps ACTION_MOVE events arriving after ACTION_DOWN.
        return true
    }
}
