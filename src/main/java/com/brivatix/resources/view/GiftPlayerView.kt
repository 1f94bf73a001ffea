/*
 * Plays queued gift effects one at a time in a view that stacks a frame-sequence player, an SVGA
 * player and a graffiti player, plus a separate slide-in banner. The add methods look entries up
 * or build them on an IO thread, put a GiftEntity on mGiftEntityQueue, then call startAnimation on
 * the main thread. startAnimation takes one entry, picks a player from the entry's data and starts
 * it, with isPlaying set so later calls return early. Each player's finish callback clears
 * isPlaying and calls startAnimation again, which drains the queue in order. An entry whose files
 * are missing starts a download and is skipped.
 */
package com.brivatix.resources.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.Logger
import com.brivatix.resources.bean.resources.GiftFrameAnimationBean
import com.brivatix.resources.databinding.ViewGiftPlayerBinding
import com.brivatix.resources.download.StudioDownloadUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.util.ResourcesFileUtils
import com.brivatix.resources.util.SoundPoolManager2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

class GiftPlayerView : ConstraintLayout {
    companion object {
        private val TAG = GiftPlayerView::class.java.simpleName
    }

    /**
     * Inflates the layout with this view as parent, so the three players and the banner become
     * children of this ConstraintLayout.
     */
    private val mViewBinding: ViewGiftPlayerBinding =
        ViewGiftPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pending entries in arrival order. IO threads write to it and startAnimation reads it.
     */
    private val mGiftEntityQueue = LinkedBlockingQueue<GiftEntity>()
    /**
     * Player callbacks hop to the main thread through this handler before they change visibility
     * or start the next entry.
     */
    private val mUIHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Gate for startAnimation. While true, new entries wait in the queue until a finish callback
     * sets it back to false and calls startAnimation.
     */
    private var isPlaying = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Raises this view above its siblings in the parent, so gift effects draw over them.
     */
    init {
        bringToFront()
    }

    /**
     * Looks the gift up by id on an IO thread, then calls startAnimation on the main thread after
     * completion or error. Both branches enqueue the same entry, and startAnimation repeats the
     * evolve check to choose the file. If the gift is not found, or has neither animation, nothing
     * is queued and startAnimation only replays what is already waiting.
     */
    fun addAnimation(giftId: Int, count: Int) {
        Observable.just("").subscribeOn(Schedulers.io())
            .doOnNext {
                DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(giftId)?.let {
                    // 优先播放升级动画
                    if (!it.evolveAni.isNullOrEmpty() && it.evolveNum <= count) {
                        mGiftEntityQueue.add(GiftEntity(count, it, null))
                    } else if (!it.ani.isNullOrEmpty()) {
                        mGiftEntityQueue.add(GiftEntity(count, it, null))
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    startAnimation()
                },
                onComplete = {
                    startAnimation()
                },
                onNext = {
                }
            )
    }

    /**
     * Graffiti entries go on the same queue with a count of 1, so they play in turn with ordinary
     * gifts.
     */
    fun addGraffitiAnimation(
        gcm: String?,
        gm: String?,
        gdid: Int,
        gintvl: Long,
        gcple: Long
    ) {
        Observable.just("").subscribeOn(Schedulers.io())
            .doOnNext {
                val graffitiEntity = GraffitiPlayerView.GraffitiEntity(gcm, gdid, gintvl, gcple)
                mGiftEntityQueue.add(GiftEntity(1, null, graffitiEntity))
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    startAnimation()
                },
                onComplete = {
                    startAnimation()
                },
                onNext = {
                }
            )
    }

    /**
     * Goes to the banner view only. It neither touches the queue nor waits for isPlaying.
     */
    fun show(ls: Boolean, avatar: String?, nickname: String?, giftId: Int, count: Int) {
        mViewBinding.slideInOutView.addAnimation(ls, avatar, nickname, giftId, count)
    }

    /**
     * Synchronized because the IO-thread adds and the player callbacks can both reach this method.
     * Any call while something plays returns at once, and the finish callback restarts the chain.
     */
    @Synchronized
    private fun startAnimation() {
        if (isPlaying) {
            return
        }
        // Hides all three players first, so only the one chosen below is visible. If the queue is
        // empty, they all stay hidden.
        mViewBinding.frameSurfaceView.visibility = GONE
        mViewBinding.localSvgapLayerView.visibility = GONE
        mViewBinding.graffitiPlayerView.visibility = GONE
        if (!mGiftEntityQueue.isEmpty()) {
            // take() is only called after the isEmpty check, so the main thread is not meant to
            // block here.
            val giftEntity = mGiftEntityQueue.take()
            val dbResourcesGiftEntity = giftEntity.dbResourcesGiftEntity
            val graffitiEntity = giftEntity.graffitiEntity
            if (dbResourcesGiftEntity != null) {
                val giftFile: File
                val frameAnimationBean: GiftFrameAnimationBean?
                val aniType: Int?
                val building: Int
                // The evolve case needs a non-empty evolveAni and count >= evolveNum. For example,
                // with evolveNum 10, count 12 plays the evolve file with building 1, while count 5
                // plays the normal file with building 5.
                if (!dbResourcesGiftEntity.evolveAni.isNullOrEmpty() && dbResourcesGiftEntity.evolveNum <= giftEntity.count) {
                    Logger.i(TAG, "有进阶动画并且触发了进阶动画")
                    giftFile = ResourcesFileUtils.getGiftEvolveFile(dbResourcesGiftEntity.id)
                    aniType = dbResourcesGiftEntity.evolveAniType
                    frameAnimationBean = ResourcesFileUtils.getFrameAnimationBean(giftFile)
                    building = 1
                } else {
                    Logger.i(TAG, "正常礼物动画")
                    giftFile = ResourcesFileUtils.getGiftFile(dbResourcesGiftEntity.id)
                    aniType = dbResourcesGiftEntity.aniType
                    frameAnimationBean = ResourcesFileUtils.getFrameAnimationBean(giftFile)
                    building = giftEntity.count
                }
                ResourcesFileUtils.getAudioFile(dbResourcesGiftEntity.id)
                Logger.i(TAG, "giftFile = ${giftFile.absolutePath}")

                // 7 selects SVGA, and 3 or 5 select frame sequences. Any other type plays nothing.
                when (aniType) {
                    // SVGA animation
                    7 -> {
                        // Only files ending in .svga (any case) count, and the first one listed is
                        // played. listFiles returns null if the folder is absent, and firstOrNull
                        // then gives null.
                        val giftFiles = giftFile.listFiles { dir, name ->
                            Logger.i(TAG, "dir = $dir  name = $name   - ${name.endsWith(".svga", true)}")
                            name.endsWith(".svga", true)
                        }
                        val firstOrNull = giftFiles?.firstOrNull()
                        // Missing SVGA: this starts a download and moves on to the next entry.
                        // Each skipped entry has already been taken off the queue, so the
                        // recursion ends when the queue is empty.
                        if (firstOrNull == null) {
                            downloadGiftResourcesWithAutoPlay(giftEntity)
                            Logger.i(TAG, "动画文件为空，无效的礼物资源")
                            isPlaying = false
                            startAnimation()
                            return
                        }
                        mViewBinding.localSvgapLayerView.visibility = VISIBLE
                        mViewBinding.localSvgapLayerView.bringToFront()
                        mViewBinding.localSvgapLayerView.setAnimationPlayListener(object :
                            LocalSVGAPlayerView.IAnimationPlayListener {

                            override fun onAnimationStart() {
                                mViewBinding.localSvgapLayerView.visibility = VISIBLE
                                Logger.i(TAG, "SVGA动画开始  visibility = ${mViewBinding.localSvgapLayerView.visibility}")
                                isPlaying = true
                            }

                            // End of playback hides the view and pulls the next queued entry.
                            override fun onAnimationEnd() {
                                Logger.i(TAG, "SVGA动画结束  visibility = ${mViewBinding.localSvgapLayerView.visibility}")
                                mViewBinding.localSvgapLayerView.visibility = GONE
                                isPlaying = false
                                startAnimation()
                            }
                        })
                        // Marked as playing before playLocal() so an add during loading waits its turn.
                        isPlaying = true
                        mViewBinding.localSvgapLayerView.playLocal(firstOrNull, building)
                    }
                    // frame sequence animation
                    3, 5 -> {
                        // Three checks must all pass before playing: a parsed config, a non-empty
                        // key on the first layer, and at least one file whose name contains that
                        // key. Each failure downloads the resources and skips to the next entry.
                        if (frameAnimationBean == null) {
                            downloadGiftResourcesWithAutoPlay(giftEntity)
                            Logger.i(TAG, "配置文件为空，无效的礼物资源  111")
                            isPlaying = false
                            startAnimation()
                            return
                        }
                        val firstOrNull = frameAnimationBean.layers.firstOrNull()
                        val firstOrNullKey = firstOrNull?.key
                        if (firstOrNullKey.isNullOrEmpty()) {
                            downloadGiftResourcesWithAutoPlay(giftEntity)
                            Logger.i(TAG, "配置文件为空，无效的礼物资源  222")
                            isPlaying = false
                            startAnimation()
                            return
                        }
                        val frameList = ArrayList<String>()
                        // Frame files are picked by substring match on the first layer key.
                        // Sorting by absolute path sets the play order.
                        val list: Array<File>? = giftFile.listFiles { _, name ->
                            name.contains(firstOrNullKey)
                        }
                        list?.forEach { file ->
                            frameList.add(file.absolutePath)
                            frameList.sort()
                        }
                        if (frameList.isEmpty()) {
                            downloadGiftResourcesWithAutoPlay(giftEntity)
                            Logger.i(TAG, "配置文件为空，无效的礼物资源  333")
                            isPlaying = false
                            startAnimation()
                            return
                        }
                        mViewBinding.frameSurfaceView.visibility = VISIBLE
                        mViewBinding.frameSurfaceView.bringToFront()
                        mViewBinding.frameSurfaceView.onCompletionsListener = (object : FrameSurfaceView.OnCompletionsListener {
                            // Finishing clears isPlaying at once, then hides the view and starts
                            // the next entry through the main-thread handler.
                            override fun onTotalFinish() {
                                isPlaying = false
                                mUIHandler.post {
                                    Logger.i(TAG, "帧动画结束")
                                    mViewBinding.frameSurfaceView.visibility = GONE
                                    startAnimation()
                                }
                            }

                            // The audio is looked up on each start callback, so the sound plays
                            // every time this callback fires. A gift with no audio file plays
                            // silently.
                            override fun onEveryStartTime(time: Int) {
                                isPlaying = true
                                DBResourcesGiftRepository.selectGiftAudioFileByGiftId(dbResourcesGiftEntity.id)?.let {
                                    mUIHandler.post {
                                        Logger.i(TAG, "播放音频 ：$it")
                                        SoundPoolManager2.play(it)
                                    }
                                }
                                mUIHandler.post {
                                    Logger.i(TAG, "帧动画开始")
                                    mViewBinding.frameSurfaceView.visibility = VISIBLE
                                }
                            }

                            override fun onEveryFinishTime(time: Int) {
                            }

                            override fun onInterrupt(giftId: Int, timeCount: Int) {
                            }
                        })
                        // Set before setList for the same reason as in the SVGA branch: calls that
                        // arrive while frames load must not start a second entry.
                        isPlaying = true
                        // The non-null assertion holds because this branch runs only when
                        // dbResourcesGiftEntity is non-null.
                        mViewBinding.frameSurfaceView.setList(
                            frameList,
                            frameAnimationBean.canvas.size.aspectRatio,
                            frameAnimationBean.canvas.size.relativeWidth,
                            frameAnimationBean.canvas.size.relativeHeight,
                            frameAnimationBean.frameRate,
                            building,
                            giftEntity.dbResourcesGiftEntity!!.id
                        )
                    }
                    else -> {
                        // isPlaying is still false here, so the recursive call goes straight to
                        // the next queued entry.
                        Logger.i(TAG, "无动画  $aniType")
                        startAnimation()
                    }
                }
            } else if (graffitiEntity != null) {
                isPlaying = true
                mViewBinding.graffitiPlayerView.visibility = VISIBLE
                mViewBinding.graffitiPlayerView.bringToFront()
                // The first lambda is the start callback and keeps isPlaying set. The second is
                // the end callback, which clears it and starts the next entry on the main thread.
                mViewBinding.graffitiPlayerView.play(
                    graffitiEntity,
                    {
                        isPlaying = true
                        mUIHandler.post {
                            mViewBinding.graffitiPlayerView.visibility = VISIBLE
                        }
                    },
                    {
                        isPlaying = false
                        mUIHandler.post {
                            mViewBinding.graffitiPlayerView.visibility = GONE
                            startAnimation()
                        }
                    }
                )
            }
        }
    }

    /**
     * Graffiti entries have no id and return early. The download callback is empty, so the skipped
     * entry is not queued again when the download ends.
     */
    private fun downloadGiftResourcesWithAutoPlay(giftEntity: GiftEntity) {
        Logger.i(TAG, "downloadGiftResourcesWithAutoPlay")
        val giftId = giftEntity.dbResourcesGiftEntity?.id ?: return
        Logger.i(TAG, "准备下载：$giftId")
        StudioDownloadUtils.download(giftId) {}
    }

    /**
     * Drops only entries still waiting. An animation already playing runs to its end, and its
     * finish callback then finds an empty queue.
     */
    fun closeAnimation() {
        mGiftEntityQueue.clear()
    }

    /**
     * One queue item. startAnimation plays it as a gift when dbResourcesGiftEntity is set, and as
     * graffiti otherwise. count picks the evolve or normal file and sets building.
     */
    class GiftEntity(val count: Int,
                     val dbResourcesGiftEntity: DBResourcesGiftEntity?,
                     val graffitiEntity: GraffitiPlayerView.GraffitiEntity?)
}
