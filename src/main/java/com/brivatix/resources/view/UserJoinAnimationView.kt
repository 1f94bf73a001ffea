/*
 * Plays user entry effects inside a ConstraintLayout. showJoinAnimation sends a filtered list of
 * users, together with the stored user-image catalogue, to the join animation view. For each user
 * with a positive uiid it also queues a stored resource for a full-screen effect. Queued entries
 * are looked up on an IO thread and played one at a time on the main thread. aniType 3 or 5 plays
 * as a frame sequence and aniType 7 plays as SVGA. isPlaying stops overlap, and each finish or
 * skip calls startAnimation again to reach the next entry.
 */
package com.brivatix.resources.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.Logger
import com.brivatix.common.util.StringUtils
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.brivatix.resources.databinding.ViewUserJoinAnimationBinding
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.brivatix.resources.util.ResourcesFileUtils
import com.brivatix.resources.util.SoundPoolManager2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue

class UserJoinAnimationView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewUserJoinAnimationBinding =
        ViewUserJoinAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled from IO threads by addAnimation and drained on the main thread by startAnimation, one
     * entry per playback.
     */
    private val mGiftEntityQueue = LinkedBlockingQueue<DBResourcesUserImageEntity>()
    /**
     * Moves frame-surface callback work onto the main thread before it touches views or plays
     * sound.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    /**
     * Set when an entry is taken and cleared when its playback ends or it is skipped. While it is
     * true, startAnimation returns without doing anything.
     */
    private var isPlaying: Boolean = false

    init {
        mViewBinding.joinAnimationView.setGiftAnimationListener()
    }


    /**
     * A user is kept when any one condition holds. For example, vip_level 1, uiid "0" and gt 2 is
     * kept because gt is greater than 1. The image catalogue is read again on every call, and an
     * empty filtered list is still passed on.
     */
    fun showJoinAnimation(list: ArrayList<WatchingUserEntity>, callback: (Int, Int, View) -> Unit) {
        val newList = ArrayList<WatchingUserEntity>()
        list.forEach {
            // 根据VIP等级显示
            if ((it.vip_level > 2) || (StringUtils.formatToInt(it.uiid) > 0) || (it.gt > 1)) {
                newList.add(it)
            }

            // 显示全屏进场动画
            if (StringUtils.formatToInt(it.uiid) > 0) {
                Logger.i(TAG, "显示全屏进场动画：${it.uiid}")
                // Each call starts its own IO lookup, so entries may reach the queue in a
                // different order from the list.
                addAnimation(StringUtils.formatToInt(it.uiid))
            }
        }
        // The single dummy emission only carries the database read onto the IO scheduler. The
        // mapped list is delivered on the main thread.
        Observable.just("").subscribeOn(Schedulers.io())
            .map {
                DBResourcesUserImageRepository.getResourcesUserImageEntityList()
                    .mapTo(ArrayList()) {
                        UserImageEntity().apply {
                            id = it.id.toString()
                            aniType = it.aniType
                            url = it.url
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    mViewBinding.joinAnimationView.startVipJoinAnimation(newList, it, 1, callback)
                },
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                }
            )
    }


    //
    // 以下为 动画
    //
    private fun addAnimation(id: Int) {
        // If no row matches the id, nothing is queued, but startAnimation still runs. An error
        // also calls startAnimation, so entries that are already queued keep playing.
        Observable.just("").subscribeOn(Schedulers.io())
            .doOnNext {
                val resourcesUserImageEntity = DBResourcesUserImageRepository.selectDBResourcesUserImageEntityById(id)
                if (resourcesUserImageEntity != null) mGiftEntityQueue.add(resourcesUserImageEntity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {

                },
                onError = {
                    it.printStackTrace()
                    startAnimation()
                },
                onComplete = {
                    startAnimation()
                }
            )
    }

    /**
     * Locks on this view instance. The SVGA end callback and the skip paths re-enter this method
     * directly.
     */
    @Synchronized
    private fun startAnimation() {
        if (isPlaying) return

        // Both players are hidden before the next entry is chosen, so a finished or skipped effect
        // does not stay on screen.
        mViewBinding.frameSurfaceView.visibility = View.GONE
        mViewBinding.localSvgapLayerView.visibility = View.GONE

        // take() blocks when the queue is empty, so emptiness is checked first. With an empty
        // queue nothing plays and isPlaying stays false.
        val take = mGiftEntityQueue.isEmpty().let {
            if (it) null else mGiftEntityQueue.take()
        }
        if (take != null) {
            isPlaying = true

            val userImageFile =
                ResourcesFileUtils.getUserImageFile(take.id)

            Logger.i(TAG, "userImageFile = ${userImageFile.absolutePath}")
            when (take.aniType) {
                3, 5 -> {
                    val animationBean = ResourcesFileUtils.getFrameAnimationBean(userImageFile)
                    // With no readable frame config, a download is started. Its result is only
                    // logged and the entry is not queued again. The method then moves straight on
                    // to the next entry.
                    if (animationBean == null) {
                        downloadResourcesWithAutoPlay(take)
                        Logger.i(TAG, "配置文件为空，无效的座驾资源  111")
                        isPlaying = false
                        startAnimation()
                        return
                    }

                    // The first layer's key is matched as a substring of file names in the
                    // resource folder to pick the frame images.
                    val firstOrNull = animationBean.layers.firstOrNull()?.key
                    if (firstOrNull.isNullOrEmpty()) {
                        downloadResourcesWithAutoPlay(take)
                        Logger.i(TAG, "配置文件为空，无效的座驾资源  222")
                        isPlaying = false
                        startAnimation()
                        return
                    }

                    val pathList = ArrayList<String>()
                    userImageFile.listFiles { _, name ->
                        name.contains(firstOrNull)
                    }?.forEach {

                        pathList.add(it.absolutePath)
                        // Paths are sorted as strings, so a_10.png comes before a_2.png in the
                        // playback order.
                        pathList.sort()
                    }
                    if (pathList.isEmpty()) {
                        downloadResourcesWithAutoPlay(take)
                        Logger.i(TAG, "配置文件为空，无效的座驾资源  333")
                        isPlaying = false
                        startAnimation()
                        return
                    }

                    mViewBinding.frameSurfaceView.visibility = View.VISIBLE
                    mViewBinding.frameSurfaceView.bringToFront()
                    // When the whole sequence finishes, the flag is cleared and the view is
                    // hidden. The next entry is then started on the main thread.
                    mViewBinding.frameSurfaceView.onCompletionsListener = (object : FrameSurfaceView.OnCompletionsListener {
                        override fun onTotalFinish() {
                            isPlaying = false
                            mUIHandler.post {
                                mViewBinding.frameSurfaceView.visibility = View.GONE
                                startAnimation()
                            }
                        }

                        override fun onEveryFinishTime(timeCount: Int) {
                        }

                        override fun onEveryStartTime(surfaceStartTime: Int) {
                            // isPlaying is set when the entry is taken and set again once a surface
                            // actually starts.
                            isPlaying = true
                            // The audio is looked up by the same id in the gift repository. When
                            // no path is found, the entry plays without sound.
                            val giftAudioPath = DBResourcesGiftRepository.selectGiftAudioFileByGiftId(take.id)
                            if (giftAudioPath != null) {
                                mUIHandler.post {
                                    Logger.i(TAG, "播放音频 ：$giftAudioPath")
                                    SoundPoolManager2.play(giftAudioPath)
                                }
                            }
                            mUIHandler.post {
                                mViewBinding.frameSurfaceView.visibility = View.VISIBLE
                            }
                        }

                        override fun onInterrupt(giftId: Int, timeCount: Int) {
                        }
                    })
                    // The canvas size and frame rate come from the frame config parsed above. The
                    // id of the taken entry goes along with them.
                    mViewBinding.frameSurfaceView.setList(
                        pathList,
                        animationBean.canvas.size.aspectRatio,
                        animationBean.canvas.size.relativeWidth,
                        animationBean.canvas.size.relativeHeight,
                        animationBean.frameRate,
                        1,
                        take.id
                    )
                }
                7 -> {
                    // Picks the first file whose name ends in .svga in any letter case, so
                    // car.SVGA matches. The filter also logs every file it checks.
                    val file = userImageFile.listFiles { dir, name ->
                        Logger.i(TAG, "dir = $dir  name = $name    - ${dir.isFile}  - ${name.endsWith(".svga", true)}")
                        name.endsWith(".svga", true)
                    }?.firstOrNull()

                    // A missing SVGA file starts a download and skips this entry in the same way
                    // as a missing frame config.
                    if (file == null) {
                        downloadResourcesWithAutoPlay(take)
                        isPlaying = false
                        startAnimation()
                        return
                    }

                    mViewBinding.localSvgapLayerView.visibility = View.VISIBLE
                    mViewBinding.localSvgapLayerView.bringToFront()
                    // onAnimationEnd hides the player and calls startAnimation directly, which
                    // moves the queue to its next entry.
                    mViewBinding.localSvgapLayerView.setAnimationPlayListener(object : LocalSVGAPlayerView.IAnimationPlayListener {
                        override fun onAnimationStart() {
                            mViewBinding.localSvgapLayerView.visibility = VISIBLE
                            Logger.i(TAG, "SVGA动画开始  visibility = ${mViewBinding.localSvgapLayerView.visibility}")
                            isPlaying = true
                        }

                        override fun onAnimationEnd() {
                            Logger.i(TAG, "SVGA动画结束  visibility = ${mViewBinding.localSvgapLayerView.visibility}")
                            mViewBinding.localSvgapLayerView.visibility = View.GONE
                            isPlaying = false
                            startAnimation()
                        }
                    })
                    mViewBinding.localSvgapLayerView.playLocal(file, 1)
                }
                else -> {
                    isPlaying = false
                    startAnimation()
                }
            }
        }
    }

    private fun downloadResourcesWithAutoPlay(giftEntity: DBResourcesUserImageEntity) {
        Logger.i(TAG, "downloadGiftResourcesWithAutoPlay")

        val resourcesId = giftEntity.id
        Logger.i(TAG, "准备下载：$resourcesId")
        // The callback only logs success or failure. Nothing is queued or played when the download
        // finishes.
        DownloadUtils.downloadUserImageResources(resourcesId, null) { isSuccess ->
            Logger.i(TAG, "下载结果 isSuccess = $isSuccess")
        }
    }

    companion object {
        /**
         * Log tag shared by every Logger call in this view.
         */
        internal val TAG = UserJoinAnimationView::class.java.simpleName
    }

}
