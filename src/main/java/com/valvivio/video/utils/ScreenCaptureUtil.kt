/*
 * Composes a shareable screenshot by layering the root view's drawing cache over one or two scaled
 * video frames and an optional animation frame. It then adds a white footer holding a QR code,
 * nickname, ID and hint text, and writes the result as a JPEG into a cache directory. The
 * composing method saves on an IO thread through an Observable when called on the main thread, and
 * saves inline otherwise. Saving recycles every bitmap involved, including the caller's video
 * bitmap. The public methods only launch the screenshot activity with share extras, or write a
 * given bitmap to the app cache and return its path.
 */
package com.valvivio.video.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import com.qzsoup.R
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.screenshot.ScreenshotActivity
import com.valvivio.video.mvp.view.gift.FrameGiftManager
import com.talteren.bridge.utils.qrcode.QrcodeUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.JvmStatic

object ScreenCaptureUtil {

    /**
     * 生成截图位图并保存
     */
    @JvmStatic
    private fun generateBitmapAndSave(activity: Activity, videoSourceBitmap: Bitmap, rootView: View, url: String, id: String, nickName: String, containAnimUI: Boolean, pkAnchorBitmap: Bitmap? = null) {
        Log.i("Chosen", "开始生成图片。。。。")
        val context = rootView.context
        rootView.isDrawingCacheEnabled = true
        rootView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // Copies the cached bitmap so the capture outlives the drawing cache that is destroyed and
        // disabled right after.
        var captureBitmap = Bitmap.createBitmap(rootView.drawingCache)
        val desBitmap: Bitmap
        rootView.destroyDrawingCache()
        rootView.isDrawingCacheEnabled = false
        // The output is this many pixels taller than the capture, e.g. a 1080x1920 capture at
        // density 3 gains 360px and becomes 1080x2280.
        val footerViewHeight = Utils.Dp2Px(context, 120f)
        //带有虚拟导航栏的需要去掉底部的虚拟导航栏高度
        val virtualBarHeight = Utils.getNavigationBarHeight(context)
        if (virtualBarHeight > 0) {
            // Crops the navigation bar off the bottom, e.g. 1920px tall with a 144px bar leaves
            // 1776px, and every later height uses this cropped value.
            captureBitmap = Bitmap.createBitmap(captureBitmap, 0, 0, captureBitmap.width, captureBitmap.height - virtualBarHeight)
        }
        // Drawing order on this canvas matters: white background, video, then the view capture on
        // top so its transparent areas show the video, then the animation frame, then the footer.
        val bitmap = Bitmap.createBitmap(captureBitmap.width, captureBitmap.height + footerViewHeight, captureBitmap.config)
        desBitmap = bitmap
        val desBitmapCanvas = Canvas(desBitmap)
        desBitmapCanvas.drawColor(Color.WHITE)
        var drawMatrix = Matrix()
        //绘制视频画面
        var newVideoBitmap: Bitmap? = null
        var newTargetVideoBitmap: Bitmap? = null
        // Each stream is scaled to half the screen width and the full capture height; a 720px-wide
        // source on a 1080px display gets scaleX 0.75 and fills 540px. The second stream is drawn
        // starting at the screen's midpoint.
        if (pkAnchorBitmap != null) {
            val targetBitmap = pkAnchorBitmap
            val displayWidth = context.resources.displayMetrics.widthPixels.toFloat()
            val displayHalfWidth = displayWidth * 0.5f
            val targetScaleX = displayHalfWidth / targetBitmap.width
            val scaleY = captureBitmap.height.toFloat() / videoSourceBitmap.height

            drawMatrix.postScale(displayHalfWidth / videoSourceBitmap.width, scaleY)
            newVideoBitmap = Bitmap.createBitmap(videoSourceBitmap, 0, 0, videoSourceBitmap.width, videoSourceBitmap.height, drawMatrix, true)
            if (newVideoBitmap != null) {
                desBitmapCanvas.drawBitmap(newVideoBitmap, 0f, 0f, null)
            }

            // The matrix is reused, so it must be reset or the second scale would compound with
            // the first.
            drawMatrix.reset()
            drawMatrix.postScale(targetScaleX, captureBitmap.height.toFloat() / targetBitmap.height)
            newTargetVideoBitmap = Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.width, targetBitmap.height, drawMatrix, true)
            if (newTargetVideoBitmap != null) {
                desBitmapCanvas.drawBitmap(newTargetVideoBitmap, displayWidth * 0.5f, 0f, null)
            }
        } else {
            // A single stream is stretched to the capture size on each axis independently, so its
            // aspect ratio is not kept.
            val scaleX = captureBitmap.width.toFloat() / videoSourceBitmap.width
            val scaleY = captureBitmap.height.toFloat() / videoSourceBitmap.height

            drawMatrix.postScale(scaleX, scaleY)
            newVideoBitmap = Bitmap.createBitmap(videoSourceBitmap, 0, 0, videoSourceBitmap.width, videoSourceBitmap.height, drawMatrix, true)
            if (newVideoBitmap != null) {
                desBitmapCanvas.drawBitmap(newVideoBitmap, 0f, 0f, null)
            }
        }
        desBitmapCanvas.drawBitmap(captureBitmap, 0f, 0f, null)
        var frameBitmap: Bitmap? = null
        //绘制动画效果
        if (containAnimUI) {
            val currentPath = FrameGiftManager.getCurrentFramePath()
            if (currentPath != null) {
                // The first decode reads only the bounds to compute the scale; the second decode
                // loads the pixels, which the matrix then stretches to the capture size.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(currentPath, options)
                val frameSourceWidth = options.outWidth
                val frameSourceHeight = options.outHeight
                val scaleX = captureBitmap.width.toFloat() / frameSourceWidth
                val scaleY = captureBitmap.height.toFloat() / frameSourceHeight
                options.inJustDecodeBounds = false
                drawMatrix.reset()
                drawMatrix.postScale(scaleX, scaleY)
                frameBitmap = BitmapFactory.decodeFile(currentPath, options)
                if (frameBitmap != null) {
                    val scaleBimap = Bitmap.createBitmap(frameBitmap, 0, 0, frameSourceWidth, frameSourceHeight, drawMatrix, true)
                    desBitmapCanvas.drawBitmap(scaleBimap, 0f, 0f, null)
                }
            }
        }
        // 生成表尾效果
        val margin = Utils.Dp2Px(context, 8f)
        // The QR square fills the footer minus an 8dp margin on each side, e.g. 360 - 2*24 = 312px
        // at density 3, placed one margin inside the footer's top-left corner.
        val qrCodeSize = footerViewHeight - margin * 2
        val qrCodeBitmap = QrcodeUtil.createQrcodeBitmap(url, qrCodeSize, qrCodeSize)

        desBitmapCanvas.drawBitmap(qrCodeBitmap, margin.toFloat(), captureBitmap.height + margin.toFloat(), null)

        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.color = Color.parseColor("#ff333333")
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, rootView.resources.displayMetrics)
        // Text starts at x = footerViewHeight, just right of the QR code, which ends one margin
        // earlier. The nickname baseline sits four margins below the footer top.
        desBitmapCanvas.drawText(nickName, footerViewHeight.toFloat(), captureBitmap.height + margin * 4.toFloat(), textPaint)
        textPaint.color = Color.parseColor("#ff666666")
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, rootView.resources.displayMetrics)
        val fontMetrics = textPaint.fontMetrics
        // Ascent is negative and larger in size than descent, so offsetY is negative. Subtracting
        // it moves the baseline down by about half the text height, which centres the ID line on
        // the footer's midline.
        var offsetY = (fontMetrics.ascent + fontMetrics.descent) / 2
        desBitmapCanvas.drawText("ID:$id", footerViewHeight.toFloat(), captureBitmap.height + footerViewHeight / 2 - offsetY, textPaint)
        val cornerHintText = context.resources.getString(R.string.long_press_to_scan_qr_code_hint)
        // The hint baseline sits three margins above the bottom edge of the image.
        desBitmapCanvas.drawText(cornerHintText, footerViewHeight.toFloat(), captureBitmap.height + footerViewHeight - margin * 3.toFloat(), textPaint)

        /**
         * 将合成后的图片压缩保存到分享缓存目录，并回收所有位图
         *
         * @param emitter 可空的 ObservableEmitter<String> 对象，用于发射保存路径
         */
        fun doAsyncCallback(emitter: ObservableEmitter<String>?) {
            var out: BufferedOutputStream? = null
            try {
                // The millisecond timestamp gives each save its own file name under the share
                // cache directory.
                val path = FileUtil.CACHE_SHARE_DIR + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".jpg"
                out = BufferedOutputStream(FileOutputStream(path))
                desBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                // The emitter is null on the background-thread path, so there the saved path goes
                // nowhere.
                emitter?.onNext(path)
                Log.i("Chosen", "发起回调。。。。")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                emitter?.onError(e)
            } finally {
                // Runs whether or not compression succeeded, and recycles every bitmap, including
                // the caller's videoSourceBitmap, which must not be used after this call.
                Log.i("Chosen", "已经执行完啦。。。。")
                out?.close()
                newTargetVideoBitmap?.recycle()
                newVideoBitmap?.recycle()
                qrCodeBitmap?.recycle()
                videoSourceBitmap.recycle()
                desBitmap.recycle()
                frameBitmap?.recycle()
                captureBitmap.recycle()
            }
        }
        //压缩本地图片，主线程回调
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.i("Chosen", "主线程。。。。。")
            Observable
                    .create<String> { emitter ->
                        doAsyncCallback(emitter)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : AbstractRxJavaObserver<String>() {
                        override fun onError(e: Throwable) {
                            Log.i("Chosen", "合成图片失败啦。。。。", e)
                        }

                        override fun onNext(t: String) {
                        }
                    })
        } else {
            Log.i("Chosen", "子线程。。。。。")
            doAsyncCallback(null)
        }
    }

    /**
     * 分享截屏图片
     */
    @JvmStatic
    fun shareScreenCapture(activity: Activity,url: String, id: String, nickName: String) {
        try {
            val intent = Intent(activity, ScreenshotActivity::class.java)
            intent.putExtra("key_nick_name", nickName)
            // The id is stored under the "key_name" extra, so the receiving activity must read it
            // by that key.
            intent.putExtra("key_name", id)
            intent.putExtra("key_share_url", url)
            activity.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * 将传进来的图片压缩至本地，并且返回压缩后的路径
     */
    @JvmStatic
    fun cacheLocalBitmap(bitmap: Bitmap): String {
        var out: OutputStream? = null
        try {
            Log.i("Chosen", "压缩图片。。。。。")
            // This writes to the application's cacheDir, not the share cache directory used by the
            // composing method.
            val path = YZBApplication.getApp().cacheDir.absolutePath + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".jpg"
            out = BufferedOutputStream(FileOutputStream(path))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            // The finally block closes, and so flushes, the stream before the path reaches the
            // caller. Errors from opening or compressing propagate, since there is no catch.
            return path
        } finally {
            out?.close()
        }
    }
}
