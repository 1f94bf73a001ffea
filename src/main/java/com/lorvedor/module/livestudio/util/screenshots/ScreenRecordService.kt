/*
 * Records the screen to an MP4 file and takes single-frame screenshots through a MediaProjection,
 * all from a bound Android service. onBind reads the capture grant and screen metrics from the
 * binding intent, puts the service in the foreground and builds the projection. It then returns a
 * binder whose start, cancel, finish and screen calls drive the private recorder methods.
 * Recording prepares a MediaRecorder, mirrors the screen onto its input surface through a virtual
 * display and starts it. Finishing or cancelling stops and frees both, and only a clean finish
 * publishes the file path through the companion field. Screenshots use their own short-lived
 * virtual display and ImageReader, and post the saved path on an event bus key.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.hardware.Camera
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.Logger
import com.talteren.bridge.livedata.LiveDataBusX

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections

class ScreenRecordService:Service() {

    companion object{
        /**
         * Shared by every instance; holds the path of the last recording whose stop succeeded, and
         * is left unchanged by cancel or a failed stop.
         */
        var finishVideoPath:String?=null
        /**
         * Bus key on which screenShots posts the saved image path, or an empty string when saving
         * throws IOException.
         */
        const val SCREEN_RECORD_SCREEN_SHOTS="SCREEN_RECORD_SCREEN_SHOTS"
    }

    private val TAG="ScreenRecordService"
    private lateinit var mediaProjection:MediaProjection
    private lateinit var mediaRecorder:MediaRecorder

    /**
     * Set by getSizes to a camera's picture sizes, and sorted in place by bestVideoSize.
     */
    private var supportedVideoSizes: List<Camera.Size>?=null

    private lateinit var virtualDisplay:VirtualDisplay
    /**
     * These defaults are replaced in onBind by the intent extras, which fall back to 0 when
     * absent.
     */
    private var width=720
    private var height=1080
    private var dpi: Int=0

    private var mResultCode: Int=0
    private var mResultData: Intent?=null

    /**
     * Set only after startMedia returns without throwing, and cleared before stopping, so a
     * repeated finish or cancel does nothing.
     */
    var isRecorder=false

    /**
     * Lets finishRecorder decide whether to publish currentVideoFilePath after stopMedia.
     */
    private var mediaStopFailed=false

    private lateinit var currentVideoFilePath:String

    private var videoWd=0
    private var videoht=0
    /**
     * Screen height extra from onBind; cameraSizeToSting uses it as the width cut-off when picking
     * where to start scanning.
     */
    var scHt=0

    /**
     * Created once in onCreate and returned from every onBind, so all clients share one binder.
     */
    private lateinit var mBinder:ICallBackImpl

    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
        Logger.d("ScreenRecordManager","ScreenRecordService-unbindService")
    }
    override fun onCreate() {
        super.onCreate()
        mBinder= ICallBackImpl()
        Logger.d("ScreenRecordManager","ScreenRecordService-onCreate")
    }

    override fun onDestroy() {
        finishRecorder()
        // The projection exists only once onBind has run, hence the initialization check;
        // finishRecorder runs first so recording stops before the projection does.
        if (::mediaProjection.isInitialized) mediaProjection.stop()
        super.onDestroy()
        // Removes the notification posted by startForeground in createNotificationChannel.
        stopForeground(true)
        Logger.d("ScreenRecordManager","ScreenRecordService-onDestroy")
    }


    override fun onBind(intent: Intent): IBinder {
        // This call also runs startForeground, so the service is already in the foreground when
        // getMediaProjection is called below.
        createNotificationChannel()
        mResultCode = intent.getIntExtra("resultCode", -1)
        mResultData = intent.getParcelableExtra<Intent>("resultData")
        width = intent.getIntExtra("mScreenWidth", 0)
        height = intent.getIntExtra("mScreenHeight", 0)
        dpi = intent.getIntExtra("mScreenDensity", 0)
        scHt = intent.getIntExtra("scHt", 0)
        // One projection per binding, shared by recording and screenshots.
        mediaProjection=createMediaProjection()
        Logger.d("ScreenRecordManager","ScreenRecordService-$width  $height")
        return mBinder
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger.d("ScreenRecordManager","ScreenRecordService-onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createMediaProjection(): MediaProjection {
        val projectionManager:MediaProjectionManager=getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // getMediaProjection takes the code and data returned by the capture permission request;
        // the !! throws NullPointerException when resultData was not in the intent.
        return projectionManager.getMediaProjection(mResultCode,mResultData!!)
    }



    /**
     * Captures one frame asynchronously: the mirrored display needs time to draw into the reader,
     * so the read is posted 500 ms later on a Handler tied to the calling thread's Looper.
     */
    private fun screenShots(){
        // With two buffered images, acquireLatestImage can drop an older frame and return the
        // newest.
        val mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2 /*images buffered*/)
        val virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
            width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mImageReader.surface, null, null)
        // 延迟后读取最新一帧
        Handler().postDelayed({
            val image = mImageReader.acquireLatestImage()
            // No frame arrived within the delay: resources are freed and nothing is posted, so bus
            // listeners receive no value.
            if (image == null) {
                virtualDisplay.release()
                mImageReader.close()
                return@postDelayed
            }
            val width = image.width
            val height = image.height
            val planes = image.planes
            val buffer = planes[0].buffer
            //每个像素的间距
            val pixelStride = planes[0].pixelStride
            //总的间距
            val rowStride = planes[0].rowStride
            // Rows can be longer than width × pixelStride. Example: width 720, pixelStride 4,
            // rowStride 3072 gives rowPadding 192, so the temporary bitmap is 720 + 192/4 = 768
            // pixels wide to match the buffer layout.
            val rowPadding = rowStride - pixelStride * width
            var bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(buffer)
            // Crops the padded bitmap back to the real frame size.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            image.close()

            // Releases the capture display and reader once the single frame is read; the
            // projection created in onBind stays open for later captures.
            virtualDisplay.release()
            mImageReader.close()

            try {
                // The name comes from the cache manager's JPG format, while the data below is
                // compressed as PNG, for which the quality argument is ignored.
                val file: String = FileLocalCacheManager.createBufferFileRandomName(
                    EVBaseNetworkClient.getApplicationContext(),
                    FileLocalCacheManager.FileFormat.JPG
                )
                val fOut = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.close()
                Logger.d("ScreenShotsDView", "屏幕截图成功!")
                bitmap?.recycle()
                LiveDataBusX.getInstance().with(SCREEN_RECORD_SCREEN_SHOTS, String::class.java).value = file
            } catch (e1: IOException) {
                e1.printStackTrace()
                LiveDataBusX.getInstance().with(SCREEN_RECORD_SCREEN_SHOTS, String::class.java).value =""
            }
        },500L)

    }


    /**
     * MediaRecorder setters must follow its state order (sources, output format, then file,
     * encoders and sizes, then prepare); reordering them throws IllegalStateException.
     */
    private fun initRecorder(){
        mediaRecorder = MediaRecorder()
        mediaRecorder.apply {
            setOrientationHint(0)

            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)

            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            // Each recording gets a new randomly named MP4 in the cache; the path is kept for
            // finish and cancel.
            currentVideoFilePath = getRecorderDir()

            setOutputFile(currentVideoFilePath)


            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            // When 60 000 ms is reached, OnRecordInfoListener receives MAX_DURATION_REACHED and
            // calls finishRecorder.
            setMaxDuration(60_000)

            // 6291456 bits per second is 6 × 1024 × 1024.
            setVideoEncodingBitRate(6291456)
            // Uses a 9:16 portrait ratio with integer division: width 720 gives 720 / 9 = 80, × 16
            // = 1280; width 1080 gives 1920.
            val videoHeight = width / 9 * 16
            Logger.d("CameraTest", "width=$width height=$height  ht=$videoHeight  scHt=$scHt  videoWd=$videoWd  videoht=$videoht")
            setVideoSize(width, videoHeight)
            setVideoFrameRate(15)
            setOnErrorListener(OnRecordErrorListener())
            setOnInfoListener(OnRecordInfoListener())
            prepare()
        }
    }

    /**
     * Opens each camera in turn and reads its picture and preview sizes. supportedVideoSizes ends
     * up holding the last camera's list, which bestVideoSize sorts before the log lines read it.
     * Camera.open throws a RuntimeException if a camera is in use.
     */
    private fun getSizes() {
        val cameraInfo = Camera.CameraInfo()
        val cameraCount = Camera.getNumberOfCameras()
        if(cameraCount > 0){
            var i = 0
            while (i < cameraCount) {
                Camera.getCameraInfo(i, cameraInfo)
                val camera: Camera = Camera.open(i)
                val parameters = camera.parameters
                val sizes: List<Camera.Size> = parameters.getSupportedPictureSizes()
                supportedVideoSizes=sizes
                val previewSizes: List<Camera.Size> = parameters.getSupportedPreviewSizes()
                camera.release()
                // The first preview size's width is the cut-off passed to bestVideoSize.
                val preHeight = previewSizes[0].width
                val idx: Int = bestVideoSize(preHeight)
                val ht = width/9
                Logger.i("CameraTest", "预览分辨率地址: " + idx.toString())
                if (previewSizes != null && previewSizes.size > 0) {
                    Logger.i("CameraTest", "摄像头最高分辨率宽: " + supportedVideoSizes?.get(0)?.width.toString())
                    Logger.i("CameraTest", "摄像头最高分辨率高: " + supportedVideoSizes?.get(0)?.height.toString())
                    Logger.i("CameraTest", "摄像头分辨率全部: " + cameraSizeToSting(supportedVideoSizes))
                } else {
                    Logger.i("CameraTest", "没取到值啊什么鬼")
                    Logger.i("CameraTest", "摄像头预览分辨率: " + previewSizes[0].width.toString())
                }
                i++
            }
        }
        // Called for its effect on videoWd and videoht; the returned string is discarded.
        cameraSizeToSting(supportedVideoSizes)
    }

    /**
     * Builds a "WxH" list joined by comma and newline. It also picks videoWd and videoht: from the
     * first size whose width is at most scHt, it keeps the largest height not above width.
     * Example: with width 720, scHt 1280 and sizes 1920x1080, 1280x720, 640x480, the scan starts
     * at 1280x720 and ends with videoWd 720 and videoht 1280. videoWd is never reset, so it only
     * grows across calls, and with no width ≤ scHt the whole list is scanned.
     */
    private fun cameraSizeToSting(sizes: List<Camera.Size>?): String {
        val result = StringBuilder()
        sizes?.let {
            it.forEach { size ->
                if (result.isNotEmpty())
                    result.append(",\n")
                result.append(size.width).append('x').append(size.height)
            }

            var i = 0
            val length = it.size
            if (length>0){
                for (index in 0 until length){
                    val item = it[index]
                    if (item.width<=scHt){
                        i =index
                        break
                    }
                }
            }
            it.subList(i,it.size).forEach { size ->
                if (size.height<=width&&videoWd<size.height){
                    videoWd=size.height
                    videoht=size.width
                }
            }
        }
        return result.toString()
    }
    /**
     * Sorts supportedVideoSizes in place by width, largest first. It returns the index of the
     * first width below maxWidth, or 0 when there is none or the list is null.
     */
    private fun bestVideoSize(maxWidth: Int): Int {
        supportedVideoSizes?.let {
            // Returning -1 when lhs is wider gives descending order; the sort is stable, so equal
            // widths keep their relative order.
            Collections.sort(it) { lhs, rhs ->

                if (lhs.width > rhs.width) -1 else if (lhs.width == rhs.width) 0 else 1
            }
            var bestIndex = 0
            val length = it.size - 1
            if (length >= 0){
                for(i in 0..length) {
                    if (it[i].width < maxWidth){
                        bestIndex = i
                        break
                    }
                }
            }
            return bestIndex
        }
        return 0
    }

    /**
     * Returns the default false, so a later bind calls onBind again rather than onRebind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }


    interface ICallBack{
        fun start()
        fun cancel()
        fun finish()
        fun screen()
    }

    /**
     * Inner class so the binder can reach the service's recorder state; each call runs directly on
     * the caller's thread.
     */
    inner class ICallBackImpl: Binder(),ICallBack{
        override fun start() {
            startRecorder()
        }

        override fun cancel() {
            cancelRecorder()
        }

        override fun finish() {
            finishRecorder()
        }

        override fun screen() {
            screenShots()
        }

    }

    /**
     * If startMedia throws, isRecorder stays false, so a later start retries from scratch after
     * the toast.
     */
    private fun startRecorder(){
        if (!isRecorder){
            try {
                Logger.d(TAG,"开始录屏")
                startMedia()
                isRecorder=true
            }catch ( e:Exception){
                Logger.d("RecorderView",e.toString()+"  "+e.message)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(),"录屏失败")
            }
        }
    }

    /**
     * Order matters: prepare in initRecorder creates the input surface the virtual display
     * targets, and start needs that display to exist.
     */
    private fun startMedia(){
        initRecorder()
        createVirtualDisplay()
        mediaRecorder.start()
    }

    /**
     * Public, and also called from onDestroy and the max-duration listener; exceptions are logged,
     * not thrown.
     */
    fun finishRecorder(){
        try {
            if (isRecorder){
                Logger.d(TAG,"结束录屏")
                isRecorder=false
                stopMedia()
                virtualDisplay.release()
                // Set only when the recorder stopped with valid data and every stop step above
                // completes; an exception skips this.
                if (!mediaStopFailed) finishVideoPath=currentVideoFilePath
            }
        }catch (e:Exception){
            Logger.d("RecorderView",e.toString())
        }
    }

    private fun cancelRecorder(){
        try {
            if (isRecorder){
                isRecorder=false
                stopMedia()
                virtualDisplay.release()
                // Cancelling deletes the partial file and leaves finishVideoPath untouched.
                FileLocalCacheManager.deleteCacheFile(File(currentVideoFilePath))
            }
        }catch (e:Exception){
            e.printStackTrace()
            Logger.d("RecorderView",e.toString())
        }
    }

    private fun stopMedia(){
        // Listeners are detached first so a callback raised while stopping cannot re-enter
        // finishRecorder.
        mediaRecorder.setOnErrorListener(null)
        mediaRecorder.setOnInfoListener(null)
        mediaRecorder.setPreviewDisplay(null)
        // Assumed failed until stop returns; MediaRecorder.stop throws a RuntimeException when no
        // valid data was recorded, for example when stopped right after start.
        mediaStopFailed=true
        try {
            mediaRecorder.stop()
            mediaStopFailed=false
        } catch ( e: IllegalStateException) {
            e.printStackTrace()
        } catch ( e: RuntimeException) {
            e.printStackTrace()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        // Returns the recorder to its idle state, then frees it; initRecorder creates a new one.
        mediaRecorder.reset()
        mediaRecorder.release()
    }

    /**
     * Mirrors the screen at the onBind width, height and dpi onto the recorder's surface. On
     * failure it frees the recorder and rethrows, so startRecorder reports the error and
     * isRecorder stays false.
     */
    private fun createVirtualDisplay(){
        try {
            virtualDisplay=mediaProjection.createVirtualDisplay(
                "MainScreen",
                width,
                height,
                dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.surface,
                null,
                null
            )
        }catch (e:Exception){
            Logger.d(TAG,"创建画布异常:$e")
            mediaRecorder.release()
            throw e
        }
    }

    private fun getRecorderDir():String{
        return FileLocalCacheManager.createBufferFileRandomName(EVBaseNetworkClient.getApplicationContext(),FileLocalCacheManager.FileFormat.MP4)
    }

    /**
     * Only logs; an error does not stop recording or change isRecorder.
     */
    inner class OnRecordErrorListener : MediaRecorder.OnErrorListener {
        override fun onError(mr: MediaRecorder, what: Int, extra: Int) {
            Logger.e(TAG, "录屏错误 $what $extra")
        }
    }

    inner class OnRecordInfoListener : MediaRecorder.OnInfoListener {
        override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                Logger.d(TAG, "录制达到最大时长")
                finishRecorder()
            }
        }
    }

    /**
     * Besides the channel, this builds the notification and promotes the service to the foreground
     * with id 110. On API 26 and up, the notification needs a matching channel id.
     */
    private fun createNotificationChannel() {
        val builder = Notification.Builder(this.applicationContext) //获取构建器
        val nfIntent = Intent() //点击后的意图
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                nfIntent,
                0
            )
        ) //设置PendingIntent
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.mipmap.ic_launcher
                )
            ) //设置下拉列表中的图标(大图标)
            .setContentText("录屏截屏...") //设置上下文内容
            .setWhen(System.currentTimeMillis()) //设置该通知发生的时间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上需要设置 channel
            builder.setChannelId("notification_id")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上需要创建 channel
            val name = "notification_name"
            // On API 26 and up, the channel's low importance means no sound, and it outweighs the
            // DEFAULT_SOUND set on the notification below.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel =
                NotificationChannel("notification_id", name, importance)
            val notificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
        val notification = builder.build() //获取构建好的Notification
        notification.defaults = Notification.DEFAULT_SOUND
        //        startForeground() 方法启动的 Service 在系统层面被认为是一个正在交互的应用程序
        //        因此，系统会给它更高的优先级，使其更不太可能被销毁。
        startForeground(110, notification)
    }
}
