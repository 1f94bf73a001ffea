/*
 * Plays a graffiti gift by stamping icons onto this view one point at a time. play resets all
 * shared state, parses the gcm string into a canvas size, icon ids and points, loads each icon
 * bitmap on an io thread into a map keyed by id, then calls display on the main thread. display
 * emits one point per tick, scaled to this view's width, into toDrawGraffitiPositions. onDraw
 * redraws every point collected so far, so the drawing builds up over time.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.brivatix.common.util.Logger
import com.brivatix.common.util.StringUtils
import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.view.graffiti.GraffitiPosition
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GraffitiPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {

    private val mIds = ArrayList<Int>();
    private val mPathList: ArrayList<String> = ArrayList()
    private var mCanvasSizeWidth: Int = 0
    private var mCanvasSizeHeight: Int = 0
    /**
     * Written on the io thread in play and read by onDraw on the main thread; ids whose icon
     * failed to load have no entry, so their points are not drawn.
     */
    private val mGiftIconBitmapList: HashMap<Int, Bitmap?> = HashMap()
    internal var toDrawGraffitiPositions = ArrayList<GraffitiPosition>()

    fun play(chatGiftEntity: GraffitiEntity, startCallback: () -> Unit, finishCallback: () -> Unit) {
        mIds.clear()
        mPathList.clear()
        mGiftIconBitmapList.clear()
        toDrawGraffitiPositions.clear()

        val gcm = chatGiftEntity.gcm
        if (gcm.isNullOrEmpty()) {
            finishCallback()
            return
        }

        // gcm has three colon-separated segments: width-height, dash-separated ids, and
        // comma-separated points. For example "360-640:5-7:10-20,30-40-7" gives width 360, height
        // 640, ids [5, 7] and points ["10-20", "30-40-7"].
        val width = gcm.split(":").getOrNull(0)?.split("-")?.getOrNull(0)
        val height = gcm.split(":").getOrNull(0)?.split("-")?.getOrNull(1)
        val ids = gcm.split(":").getOrNull(1)?.split("-")
        val pathList = gcm.split(":").getOrNull(2)?.split(",")

        Logger.i("GraffitiPlayerView", "param = ${gcm}")
        Logger.i("GraffitiPlayerView", "width = ${width}")
        Logger.i("GraffitiPlayerView", "height = ${height}")
        Logger.i("GraffitiPlayerView", "ids = ${ids}")
        Logger.i("GraffitiPlayerView", "pathList = ${pathList}")
        // A missing or empty segment ends playback at once, and startCallback is then never
        // called.
        if (width.isNullOrEmpty() || height.isNullOrEmpty() || ids.isNullOrEmpty() || pathList.isNullOrEmpty()) {
            finishCallback()
            return
        }

        mCanvasSizeWidth = StringUtils.formatToInt(width)
        mCanvasSizeHeight = StringUtils.formatToInt(height)

        mIds.clear()
        ids.forEach { id ->
            mIds.add(StringUtils.formatToInt(id))
        }
        mPathList.clear()
        mPathList.addAll(pathList)

        //预加载涂鸦Icon
        Observable.just(gcm).subscribeOn(Schedulers.io()).doOnNext {
            mIds.forEach { id ->
                val giftIcon = DBResourcesGiftRepository.getGraffitiImageIcon(id)
                Logger.i("GraffitiPlayerView", "涂鸦icon = ${giftIcon}")
                var drawable: Bitmap? = null
                try {
                    // submit().get() blocks until the bitmap is ready, which is why this runs on
                    // the io scheduler; a failed load is printed and that id is skipped.
                    drawable = Glide.with(EVResourcesClient.applicationContext).asBitmap().load(giftIcon).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                drawable?.let {
                    Logger.i("GraffitiPlayerView", "保存涂鸦图片 bitmap = ${drawable}")
                    mGiftIconBitmapList[id] = drawable
                }
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {

        }, onError = {
            it.printStackTrace()
        }, onComplete = {
            display(mCanvasSizeWidth, mPathList, chatGiftEntity.gdid, chatGiftEntity.gintvl, startCallback, { postDelayed({}, chatGiftEntity.gcple); finishCallback() })
        })
    }

    private fun display(originWidth: Int, path: List<String>, goodId: Int, period: Long, startCallback: () -> Unit, finishCallback: () -> Unit) {
        // Scales recorded coordinates to this view's width: a 1080-px view with a recorded width
        // of 360 gives 3, so point "100-50" lands at (300, 150). The y coordinate uses the same
        // factor.
        val ratio = width.toFloat() / originWidth.toFloat()

        val pointCount = path.size
        // Emits 0..pointCount, the first at once and then one every period ms; the extra last
        // value keeps the final point shown for one more period. Three points at 200 ms complete
        // after 600 ms.
        Observable.intervalRange(0, (pointCount + 1).toLong(), 0L, period, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                startCallback()
            }

            override fun onNext(t: Long) {
                if (t < pointCount) {
                    val list = path[t.toInt()].split("-")
                    // Two parts use goodId and three parts carry their own gift id. Any other
                    // shape or a non-numeric part returns from onNext, which skips only that
                    // point.
                    val giftId = when (list.size) {
                        2 -> goodId
                        3 -> list[2].toIntOrNull() ?: return
                        else -> return
                    }
                    val x = ((list[0].toIntOrNull() ?: return) * ratio).toInt()
                    val y = ((list[1].toIntOrNull() ?: return) * ratio).toInt()
                    // Positions accumulate, so each redraw shows every point up to this tick.
                    toDrawGraffitiPositions.add(GraffitiPosition(x, y, "", giftId, 0, 0))
                    // Ticks arrive on the main thread; postInvalidate works there as well.
                    postInvalidate()
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                toDrawGraffitiPositions.clear()
                // finishCallback runs 1000 ms after the sequence completes.
                postDelayed({
                    finishCallback()
                }, 1000)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        try {
            // This is the same list object, not a copy, so it is read as it stands at draw time.
            val copyGraffitiPositions: ArrayList<GraffitiPosition> = toDrawGraffitiPositions
            val count = copyGraffitiPositions.size
            if (count > 0) {
                for (index in copyGraffitiPositions.indices) {
                    val position = copyGraffitiPositions[index]
                    val drawable = mGiftIconBitmapList[position.giftId]
                    // Each icon is centred on its point: a 40x40 icon at (300, 150) is drawn from
                    // (280, 130).
                    drawable?.let { icon ->
                        canvas.drawBitmap(icon, position.x.toFloat() - icon.width / 2, position.y.toFloat() - icon.height / 2, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * gdid is the gift id for two-part points, gintvl is the tick period in ms and gcple is a
     * delay in ms given to postDelayed.
     */
    class GraffitiEntity(
        val gcm: String?,
        val gdid: Int,
        val gintvl: Long,
        val gcple: Long
    )
}
