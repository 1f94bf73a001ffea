/*
 * Plays queued graffiti gifts as a trail of gift bitmaps drawn one point at a time. add fills a
 * blocking queue. show starts a pooled worker that takes one entity at a time, parses its gcm or
 * gm path string and calls display. display steps through the points on an Rx interval and appends
 * scaled positions to a shared list that onDraw paints. The isDisplay flag lets only one entity
 * play at a time, and destroyView stops the loop and empties the shared bitmap cache.
 */
package com.valvivio.video.mvp.view.graffiti

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talteren.network.bean.GiftsBean
import com.valvivio.video.bean.socket.ChatGiftEntity
import com.valvivio.video.utils.thread.ThreadPoolManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class GraffitiDisplayView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    // Pending entities fed by add and drained one at a time by the worker in show; cleared by
    // toNextRoom and destroyView.
    private val linkedBlockingQueue = LinkedBlockingQueue<ChatGiftEntity>()

    // Positions drawn so far for the current trail; touched by the Rx callback thread and the UI
    // thread, so every access synchronizes on the list itself.
    private val toDrawGraffitiPositions: ArrayList<GraffitiPosition> = ArrayList()

    // Keeps the worker loop running; set false only by destroyView.
    @Volatile
    private var isStart: Boolean = true

    // The pool thread running the loop, recorded so destroyView can interrupt it while it is
    // blocked in take.
    @Volatile
    private var worker: Thread? = null

    @Volatile
    var bitmapHeight: Int = 0

    @Volatile
    var openGift: Boolean = true

    var orientation: Int = 1

    // True while no trail is playing; the worker clears it before taking an entity, and in this
    // file it returns to true when that entity finishes, is empty or fails.
    @Volatile
    internal var isDisplay = true

    var list: List<GiftsBean>? = null

    fun add(chatGiftEntity: ChatGiftEntity) {
        linkedBlockingQueue.add(chatGiftEntity)
    }

    fun show() {
        ThreadPoolManager.get().execute {
            worker = Thread.currentThread()
            while (isStart) {
                if (isDisplay) {
                    // Cleared before take so the loop cannot start a second entity while this one
                    // plays.
                    isDisplay = false
                    // take() blocks the worker until an entity is added or destroyView interrupts it.
                    (try { linkedBlockingQueue.take() } catch (e: InterruptedException) { null })?.run {
                        try {
                            var width = 0
                            var list: List<String> = ArrayList()
                            // gcm holds width:giftIds:points; any listed gift id with no cached
                            // bitmap is loaded asynchronously by Glide from the matching entry in
                            // list, so early points may draw nothing until it arrives.
                            if (!TextUtils.isEmpty(gcm)) {
                                val split = gcm.split(":".toRegex())
                                width = split[0].split("-".toRegex())[0].toInt()
                                val ids = split[1].split("-".toRegex())
                                list = split[2].split(",".toRegex())
                                for (s in ids) {
                                    if (GraffitiObject.giftMap[s.toInt()] == null) {
                                        this@GraffitiDisplayView.list?.forEach {
                                            if (it.id == s.toInt()) {
                                                Glide.with(context).asBitmap().load(it.pic).into(object : SimpleTarget<Bitmap>() {
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                        GraffitiObject.giftMap.put(it.id, resource)
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }
                            } else if (!TextUtils.isEmpty(gm)) {
                                // gm holds width:points; each point uses gdid unless it carries
                                // its own gift id.
                                val split = gm.split(":".toRegex())
                                width = split[0].split("-".toRegex())[0].toInt()
                                list = split[1].split(",".toRegex())
                            } else {
                                // Neither path string is present: hide and release the gate at
                                // once.
                                visibility = View.INVISIBLE
                                isDisplay = true
                                return@run
                            }
                            // After the last point the trail stays up for gcple ms, then the view
                            // hides and the next entity may play.
                            display(width, list, gdid, gintvl) {
                                postDelayed({
                                    visibility = View.INVISIBLE
                                    isDisplay = true
                                }, gcple.toLong())
                            }
                        } catch (e: Exception) {
                            // Any parse failure, such as a bad number or a missing segment, drops
                            // this entity and releases the gate so the loop continues.
                            Log.e("ssss", e.message)
                            visibility = View.INVISIBLE
                            isDisplay = true
                        }
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.forEach {
                // Each bitmap is centered on its point; positions whose gift bitmap is not cached
                // yet are skipped.
                val bitmap = GraffitiObject.giftMap[it.giftId]
                if (null != bitmap) {
                    canvas.drawBitmap(
                        bitmap,
                        it.x.toFloat() - bitmap.width / 2,
                        it.y.toFloat() - bitmap.height / 2, null
                    )
                } else {
                    Log.e("ssss", "bitmap == null")
                }
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 绘制涂鸦轨迹线
     */
    fun display(originWidth: Int, path: List<String>, goodId: Int, period: Long, finishCallback: (() -> Unit)? = null) {
        // Visibility changes run on the UI thread; the trail shows only with gifts enabled in
        // portrait, though points are still collected otherwise.
        post {
            visibility = if (openGift && orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.INVISIBLE
            requestLayout()
        }
        // Scales sender coordinates to this view, e.g. originWidth 360 on a 720 px wide view gives
        // ratio 2, so point 100-50 lands at (200, 100).
        val ratio = width.toFloat() / originWidth
        val size = path.size.toLong()
        // Emits 0..size, one tick per period starting at once; the extra tick t == size adds
        // nothing and only delays onComplete, so 3 points finish after 3 periods.
        Observable.intervalRange(0, size + 1L, 0, period, TimeUnit.MILLISECONDS)
            .subscribe(object : Observer<Long> {

                override fun onNext(t: Long) {
                    if (t != size) {
                        path[t.toInt()].split("-").also {
                            val x: Int = (it[0].toInt() * ratio).toInt()
                            val y: Int = (it[1].toInt() * ratio).toInt()
                            // A two-part point uses goodId, a three-part one carries its own gift
                            // id, and any other shape is skipped.
                            val giftId: Int = when (it.size) {
                                2 -> goodId
                                3 -> it[2].toInt()
                                else -> return
                            }
                            synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.add(GraffitiPosition(x, y, "", giftId, 0, 0)) }
                            postInvalidate()
                        }
                    }
                }

                override fun onComplete() {
                    // Empties the trail so the next draw shows nothing, before the finish callback
                    // starts the hide delay.
                    synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.clear() }
                    finishCallback?.invoke()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

            })
    }

    fun destroyView() {
        super.onDetachedFromWindow()
        // Clears pending work, stops the loop and interrupts a worker blocked in take so it can
        // exit; evicting the shared cache affects every view that reads it.
        synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.clear() }
        linkedBlockingQueue.clear()
        isStart = false
        worker?.interrupt()
        Log.e("ssss", "destroyView " + GraffitiObject.giftMap.size())
        GraffitiObject.giftMap.evictAll()
    }

    fun toNextRoom() {
        // Holds the worker off new entities and drops pending and drawn ones; a running trail's
        // finish delay or failure sets isDisplay back to true.
        isDisplay = false
        linkedBlockingQueue.clear()
        synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.clear() }
    }

}
