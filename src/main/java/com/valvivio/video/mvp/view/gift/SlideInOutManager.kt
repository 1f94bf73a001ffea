/*
 * Plays incoming gift messages one at a time on a single SlideInOutView. addGift feeds a bounded
 * queue, and startAnimation loads the gift catalogue from preferences once, registers an
 * end-of-animation listener on the view and starts a worker thread. The worker takes a gift
 * whenever no animation is running, fills in its picture URL from a cache keyed by gift id, and
 * posts the listener callback and the animation to the view's thread. The view's onEndOutAnimation
 * clears the busy flag so the next gift can start, and destroy stops the thread and drops all
 * references.
 */
package com.valvivio.video.mvp.view.gift

import android.util.SparseArray
import com.talteren.network.bean.GiftsBean
import com.google.gson.reflect.TypeToken
import com.valvivio.video.bean.socket.ChatGiftEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.Logger
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * 礼物滑入滑出动画队列管理
 */
object SlideInOutManager {

    private var linkedBlockingQueue = LinkedBlockingQueue<ChatGiftEntity>(300)
    var slideInOutThread: Thread? = null
    var slideInOutView: SlideInOutView? = null
    var onAnimationCommentListener: OnAnimationCommentListener? = null
    @Volatile
    private var giftList: ArrayList<GiftsBean>? = null
    // 线程是否继续运行
    @Volatile
    private var isStart = true

    // 是否开始动画
    @Volatile
    private var isAnimationStart = false

    /**
     * Cache from gift id to picture URL, filled on the first lookup of each id so the catalogue is
     * scanned once per id.
     */
    @Volatile
    private var sparseArray = SparseArray<String>(50)


    /*
    加入队列
     */
    fun addGift(chatGiftEntity: ChatGiftEntity) {
        // offer() drops the gift once 300 gifts are waiting.
        linkedBlockingQueue.offer(chatGiftEntity)
    }


    /*
    初始化动画
     */
    fun startAnimation() {
        // slideInOutView must be set before this call: with no view, no listener clears
        // isAnimationStart, so the worker takes one gift and then takes no more.
        if (null == giftList) {
            val string = Preferences.getInstance().getString(Preferences.GIFT_LIST)

            giftList = GsonUtil.fromJson(string, object : TypeToken<ArrayList<GiftsBean>>() {}.type)
        }
        slideInOutView?.setOnAnimationListener(object : SlideInOutView.OnAnimationListener {
            override fun onStartInAnimation() {
            }

            override fun onEndOutAnimation() {
                isAnimationStart = false
            }

        })
        isStart = true
        isAnimationStart = false
        slideInOutThread = Thread(Runnable {
            try {
                while (isStart) {
                    // 动画进行中时空转等待；空闲时从队列取出一条礼物消息（队列为空时阻塞）并开始动画

                    if (isAnimationStart) {

                    } else {
                        // The busy flag is raised before take(), which blocks while the queue is
                        // empty, so the flag stays set during that wait.
                        isAnimationStart = true
                        val take = linkedBlockingQueue.take()
                        // On a miss the whole catalogue is scanned without stopping early, so with
                        // duplicate ids the last match wins; an id absent from the catalogue
                        // leaves goodsPicUrl as received and caches nothing, so it is scanned
                        // again next time.
                        if (null == sparseArray.get(take.gdid)) {
                            giftList?.let {
                                for (item in it) {
                                    if (item.id == take.gdid) {
                                        sparseArray.put(item.id, item.pic)
                                        take.goodsPicUrl = item.pic
                                    }
                                }
                            }
                        } else {
                            take.goodsPicUrl = sparseArray.get(take.gdid)
                        }
                        // 可能会因为view摧毁了，产生空指针的异常，捕获
                        try {
                            // post returns at once and runs the block later on the UI thread, so
                            // this catch only sees failures from post itself, not from the
                            // listener or from startAnimation.
                            slideInOutView?.post {
                                onAnimationCommentListener?.onStartAnimation(take)
                                slideInOutView?.startAnimation(take)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            isAnimationStart = false
                            Logger.e("ssss", "SlideInOutManager 礼物报错")
                        }
                    }
                }
            } catch (e: InterruptedException) {
                Logger.e("ssss", "slideInOutThread中断")
            }
        })
        slideInOutThread?.start()


    }

    /**
     * interrupt wakes a worker blocked in take() with InterruptedException, which ends it; a
     * worker spinning in the busy branch exits once isStart turns false.
     */
    fun destroy() {
        slideInOutView?.onRelease()

        if (null != slideInOutThread) {
            slideInOutThread!!.interrupt()
            slideInOutThread = null
        }
        linkedBlockingQueue.clear()
        isStart = false
        slideInOutView?.setOnAnimationListener(null)
        slideInOutView = null
        onAnimationCommentListener = null

    }

    /**
     * Drops pending gifts but keeps the worker running, so gifts added afterwards still play.
     */
    fun nextRoom() {
        slideInOutView?.toNextRoom()
        linkedBlockingQueue.clear()
    }

    interface OnAnimationCommentListener {
        fun onStartAnimation(chatGiftEntity: ChatGiftEntity)
    }



}
