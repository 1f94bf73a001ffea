/*
 * Takes one screenshot of the device screen, saves it as a PNG and hands the file path to a share
 * dialog. On creation it posts a capture-enabled signal on the live-data bus, reads the nickname,
 * ID and share URL extras, then asks for camera and record-audio permissions. The system
 * screen-capture consent intent is launched only when both are granted. A granted consent creates
 * a media projection mirrored into an ImageReader sized to the real display, and 500 ms later the
 * newest frame is saved and every capture resource is released. finish() posts disable-capture
 * signals on both EventBus and the live-data bus.
 */
package com.valvivio.video.mvp.screenshot

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.talteren.bridge.livedata.LiveDataBusX
import com.qzsoup.R
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.valvivio.video.activity_new.dialog.ShareScreenCaptureDialog
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.FileUtil
import com.valvivio.video.utils.permission.Permission
import com.valvivio.video.utils.permission.RxPermissions
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus

class ScreenshotActivity : AppCompatActivity() {

    /**
     * Set by the permission observer as results arrive; startScreenshot resets both so a repeated
     * request starts from false.
     */
    private var mCameraPermissionGranted = false
    private var mAudioPermissionGranted = false
    /**
     * Filled in onCreate from intent extras, falling back to an empty string when an extra is
     * absent, and passed unchanged to the share dialog.
     */
    private lateinit var mNickName: String
    private lateinit var mIDName: String
    private lateinit var mShareUrl: String

    /**
     * Must be assigned before startScreenshot runs, because the consent intent and
     * getMediaProjection both use it.
     */
    private lateinit var mProjectionManager: MediaProjectionManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_shot)

        // The posted Any() carries no data; a post on this key is itself the signal.
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java)
            .postValue(Any())

        mNickName = intent.getStringExtra(KEY_NICK_NAME)?:""
        mIDName = intent.getStringExtra(KEY_NAME)?:""
        mShareUrl = intent.getStringExtra(KEY_SHARE_URL)?:""

        mProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // Called last so that mProjectionManager is already set when the permission callback
        // fires.
        startScreenshot()
    }


    /**
     * Every finish, including the one for a declined consent, notifies listeners on both buses
     * after the activity finishes.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.MSG_DISABLE_SCREEN_CAPTURE))
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java)
            .postValue(Any())

    }

    private fun startScreenshot() {
        mCameraPermissionGranted = false
        mAudioPermissionGranted = false
        // requestEach emits one Permission per requested name and then completes, so onNext only
        // records results and onComplete decides.
        RxPermissions(this).requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe(object : AbstractRxJavaObserver<Permission>() {
                override fun onNext(t: Permission) {
                    super.onNext(t)
                    if (t.granted) {
                        when (t.name) {
                            Manifest.permission.CAMERA -> {
                                mCameraPermissionGranted = true
                            }
                            Manifest.permission.RECORD_AUDIO -> {
                                mAudioPermissionGranted = true
                            }
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    if (mCameraPermissionGranted && mAudioPermissionGranted) {
                        startActivityForResult(mProjectionManager.createScreenCaptureIntent(),
                            REQUEST_CODE_SCREEN_SHOT)
                    } else {
                        val sb = StringBuilder()
                        // Example: camera denied and audio granted gives shouldChain false and
                        // only the camera label; both denied gives "camera,audio" with the comma
                        // between the two labels.
                        val shouldChain = !mCameraPermissionGranted && !mAudioPermissionGranted
                        if (!mCameraPermissionGranted) {
                            sb.append(getString(R.string.permission_camera))
                        }
                        if (shouldChain) {
                            sb.append(",")
                        }
                        if (!mAudioPermissionGranted) {
                            sb.append(getString(R.string.permission_audio))
                        }
                        // The activity stays open behind the tip dialog; nothing here finishes it.
                        DialogUtil.showPermissionTip(this@ScreenshotActivity,
                            getString(R.string.permission_desc, sb.toString())).show()
                    }
                }
            })

    }

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("Chosen", "截屏事件：" + resultCode + "======" + requestCode + "=====" + data)
        // Any result code other than RESULT_OK finishes the activity; RESULT_OK with null data
        // does nothing.
        if (requestCode == REQUEST_CODE_SCREEN_SHOT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // -1 equals Activity.RESULT_OK, matching the result code checked above.
                    val mediaProjection = mProjectionManager.getMediaProjection(-1, data)

                    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val defaultDisplay = wm.defaultDisplay
                    val metrics = DisplayMetrics()
                    // getRealMetrics includes the system bars, so the capture covers the whole
                    // physical screen, not only the app window.
                    defaultDisplay.getRealMetrics(metrics)
                    val width = metrics.widthPixels
                    val height = metrics.heightPixels
                    val dpi = metrics.densityDpi

                    // A queue of 2 images lets a newer frame arrive while an older one is held,
                    // and acquireLatestImage then returns the newest.
                    val imageReader = ImageReader.newInstance(width,
                        height,
                        PixelFormat.RGBA_8888,
                        2)
                    // AUTO_MIRROR copies the default display's content into the reader's surface;
                    // no callback or handler is passed.
                    val display = mediaProjection.createVirtualDisplay("screenshot",
                        width,
                        height,
                        dpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        imageReader.surface,
                        null,
                        null)

                    // The delay gives the virtual display time to produce a frame; if none has
                    // arrived, image is null and only the capture resources are released.
                    findViewById<ConstraintLayout>(com.ccvideo.R.id.container).postDelayed({
                        val image = imageReader.acquireLatestImage()
                        var bitmap: Bitmap? = null
                        if (image != null) {
                            var fos: FileOutputStream? = null
                            try {
                                val fileWidth = image.width
                                val fileHeight = image.height
                                val planes = image.planes
                                val buffer = planes[0].buffer
                                val pixelStride = planes[0].pixelStride
                                val rowStride = planes[0].rowStride
                                // Rows may be padded; allocate the padded width, then crop to the image size
                                val rowPadding = rowStride - pixelStride * fileWidth
                                // Example: width 1080, pixelStride 4 and rowStride 4352 give
                                // rowPadding 32 and a bitmap width of 1088, so each bitmap row
                                // lines up with one buffer row; the height comes from the display
                                // metrics that also sized the reader.
                                bitmap = Bitmap.createBitmap(fileWidth + rowPadding / pixelStride,
                                    height,
                                    Bitmap.Config.ARGB_8888)
                                bitmap!!.copyPixelsFromBuffer(buffer)
                                // Cropping to the image size drops the padding columns on the
                                // right.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, fileWidth, fileHeight)
                                val fileName: String =
                                    FileUtil.CACHE_SHARE_DIR + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".png"
                                fos = FileOutputStream(fileName)
                                // PNG is lossless, so the quality value 100 is ignored.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                // Only the file path goes to the dialog, which matters because the
                                // bitmap is recycled in the finally block right after.
                                ShareScreenCaptureDialog.showShareCaptureDialog(this@ScreenshotActivity,
                                    mIDName,
                                    mNickName,
                                    fileName,
                                    mShareUrl)
                            } finally {
                                // The finally block runs whether saving or the dialog throws, and
                                // it closes the image before the display, the projection and the
                                // reader that produced it.
                                fos?.close()
                                if (bitmap != null && !bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                                image.close()
                                display.release()
                                mediaProjection.stop()
                                imageReader.close()
                            }
                        } else {
                            // With no frame, the same teardown runs without the stream or the
                            // bitmap, and the activity stays open.
                            display.release()
                            mediaProjection.stop()
                            imageReader.close()
                        }

                    }, 500)
                }
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult; the key constants are the extra names that callers must use
         * when starting this activity.
         */
        const val REQUEST_CODE_SCREEN_SHOT = 1
        const val KEY_NICK_NAME = "key_nick_name"
        const val KEY_SHARE_URL = "key_share_url"
        const val KEY_NAME = "key_name"
    }
}
