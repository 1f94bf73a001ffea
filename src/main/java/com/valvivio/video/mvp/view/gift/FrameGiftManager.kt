/*
 * Plays gift frame animations one at a time on a FrameSurfaceView, taking them from a priority
 * queue that addGift fills. startAnimation installs the view's completion listener and starts a
 * worker thread; whenever no animation is running, the thread takes the next gift and calls
 * findGoodsId. findGoodsId reads parameters.json from the gift's unpacked directory, collects and
 * sorts the frame files, and hands them to the view. The isFrameRunning flag is shared by the
 * worker and the listener callbacks: it is set before each take and cleared on finish, on
 * interrupt, or when no frames are found. The view must be set before startAnimation, or no
 * listener is installed; destroy ends the loop and releases the view and sound.
 */
package com.valvivio.video.mvp.view.gift

import android.text.TextUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.setBaseFilePath
import com.talteren.network.util.FILE_UNZIP_DIR_CAR_PATH
import com.talteren.network.util.FILE_UNZIP_DIR_PATH
import com.talteren.network.util.mSharedPreferences
import com.google.gson.Gson
import com.valvivio.video.mvp.bean.GiftFrameAnimationBean
import com.valvivio.video.mvp.bean.ShowGiftBean
import com.valvivio.video.utils.Logger
import com.brivatix.resources.util.SoundPoolManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.PriorityBlockingQueue

object FrameGiftManager {
    private val gson = Gson()
    var queueThread: Thread? = null
    val USER_CAR = 10
    private val framePathList = ArrayList<String>()
    // Higher priority gifts are taken first
    var priorityBlockingQueue = PriorityBlockingQueue<ShowGiftBean>(300
    ) { t1, t2 ->
        when {
            // Equal priorities compare as 0, so ties have no guaranteed FIFO order; a car at 10 is
            // taken before a re-queued gift at 9.
            t1.priority == t2.priority -> 0
            t1.priority > t2.priority -> -1
            else -> 1
        }
    }

    /**
     * Id of the gift now showing; onEveryStartTime uses it as the preferences key for its audio
     * file, and 0 means no sound.
     */
    @JvmField
    var giftId = 0
    /**
     * Kept so that onInterrupt can re-queue a car's remainder at car priority.
     */
    private var currentPriority = 0
    var frameSurfaceView: FrameSurfaceView? =null

    @Volatile
    var isStart: Boolean = true
    @Volatile
    var isFrameRunning: Boolean = false
    var isCloseEffects: Boolean = false


    fun startAnimation() {
        frameSurfaceView?.onCompletionsListener = object : FrameSurfaceView.OnCompletionsListener {
            override fun onTotalFinish() {
                isFrameRunning = false
            }

            // Sound is stopped at the end of each repeat and started again at the next repeat's
            // start.
            override fun onEveryFinishTime(curRepeat: Int) {
                SoundPoolManager.getInstance().stop()
            }

            override fun onEveryStartTime(curRepeat: Int) {
                if(giftId!=0){
                    val audioFilePath = mSharedPreferences.getString(giftId.toString(),"")
                    if (!TextUtils.isEmpty(audioFilePath) ){
                        SoundPoolManager.getInstance().playFile(audioFilePath)
                    }
                }
            }

            // The remaining count is re-queued at priority 9, or at USER_CAR for a car.
            override fun onInterrupt(interruptId: Int, timeCount: Int) {
                // Clearing the flag lets the worker take the next gift, which may be the remainder
                // queued below.
                isFrameRunning = false
                // Re-queue the remaining repeats of the interrupted gift
                if (timeCount > 0) priorityBlockingQueue.add(ShowGiftBean(timeCount, interruptId, if (currentPriority == USER_CAR) USER_CAR else 9))
            }
        }
        isCloseEffects = false
        isStart = true
        isFrameRunning = false
        // take blocks while the queue is empty; the interrupt from destroy throws
        // InterruptedException, which ends the loop.
        queueThread = Thread(Runnable {
            try {
                while (isStart) {
                    if (!isFrameRunning) {
                        isFrameRunning = true
                        priorityBlockingQueue.take().run {
                            try {
                                findGoodsId(giftId, number, priority)
                            } catch (e: Exception) {
                                isFrameRunning = false
                                e.printStackTrace()
                                Logger.e("ssss", "FrameGiftManager 礼物报错")
                            }
                        }
                    }
                }
            } catch (e: InterruptedException) {
                Logger.e("ssss", "中断")
            }

        })
        queueThread?.start()
    }




    /**
     * Lines are joined without separators, which still parses as JSON because newlines are only
     * whitespace there.
     */
    private fun inputPath2String(filePath: String): String {
        val data = StringBuilder()
        val br = BufferedReader(InputStreamReader(FileInputStream(filePath)))
        try {
            var line: String?
            while (br.readLine().also { line = it } != null) {
                data.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val json = data.toString()
        br.close()
        return json
    }

    /**
     * Returns null when parameters.json is absent or fails to read or parse.
     */
    private fun getGiftFrameAnimationBean(mDirFile: File): GiftFrameAnimationBean? {
        try {
            val mFile = File(mDirFile, "parameters.json")
            if (mFile.exists()) {
                val json = inputPath2String(mFile.absolutePath)
                return gson.fromJson(json, GiftFrameAnimationBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun findGoodsId(giftId: Int, number: Int, priority: Int) {
        this.giftId = giftId
        currentPriority = priority
        // For giftId 57 at priority 10, frames come from the car unpack directory plus /57; any
        // other priority uses the general directory.
        val mDirFile = if (priority == USER_CAR) {
            File(setBaseFilePath(EVBaseNetworkClient.applicationContext, FILE_UNZIP_DIR_CAR_PATH) + File.separator + giftId)
        } else {
            File(setBaseFilePath(EVBaseNetworkClient.applicationContext, FILE_UNZIP_DIR_PATH) + File.separator + giftId)
        }
        // The list is shared with getCurrentFramePath, so it is reset before each gift.
        framePathList.clear()
        if (mDirFile.exists()) {
            getGiftFrameAnimationBean(mDirFile)?.let {
                if (it.layers != null && it.layers.isNotEmpty()) {
                    // Only the first layer's key selects frame files, by substring match on the
                    // file name.
                    val key = it.layers[0].key
                    mDirFile.listFiles().forEach { file ->

                        if (file.name.contains(key)) {
                            framePathList.add(file.absolutePath)
                        }
                    }

                    if (framePathList.isNotEmpty()) {
                        Logger.e("ssss", "    list.size ${framePathList.size}")
                        // Frames play in lexicographic path order, so numbered names need
                        // equal-width numbers to run in sequence.
                        framePathList.sort()
                        frameSurfaceView?.setList(framePathList, it.canvas.size.aspectRatio, it.canvas.size.relativeWidth, it.canvas.size.relativeHeight, it.frameRate, number, giftId)
                    }else{
                        isFrameRunning = false
                    }

                } else {
                    isFrameRunning = false
                }

            }.let {
                // The chained let sees null only when no bean was returned, covering a missing or
                // unreadable parameters.json.
                if (it == null) isFrameRunning = false
            }

        } else {
            isFrameRunning = false
        }
    }


    /**
     * Drops every pending gift and asks the view to move on from the current one.
     */
    fun nextRoom() {
        priorityBlockingQueue.clear()
        frameSurfaceView?.toNext()
    }

    fun addGift(showGiftBean: ShowGiftBean) {
        if (!isCloseEffects)
            priorityBlockingQueue.add(showGiftBean)
    }

    fun setFrameVisible(visible: Int) {
        frameSurfaceView?.visibility = visible
    }

    /**
     * Closing also flushes the queue, and addGift drops new gifts until effects are reopened.
     */
    fun closeEffects(close: Boolean) {
        isCloseEffects = close
        if (isCloseEffects) nextRoom()
    }


    /**
     * Index 0 also yields null; with 30 frames, index 29 gives a path and index 30 gives null.
     */
    fun getCurrentFramePath() : String? = frameSurfaceView?.run { if (currentFrameIndex > 0 && currentFrameIndex < framePathList.size) framePathList[currentFrameIndex] else null}


    fun destroy() {
        // The interrupt frees a thread blocked in take; isStart false stops the loop if the thread
        // is between takes.
        queueThread?.interrupt()
        queueThread = null
        isStart = false
        priorityBlockingQueue.clear()
        frameSurfaceView?.frameRelease()
        SoundPoolManager.getInstance().release()
    }


}
