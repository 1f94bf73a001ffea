/*
 * Shows a TXCloudVideoView with a loading indicator and sizes the video view from the stream's
 * dimensions and the screen rotation. A player drives it through ITXLiveStudioPreview.
 * updateVideoSize picks a full-screen layout for portrait videos or landscape screens, and a
 * centred, ratio-locked layout for landscape videos on a portrait screen. setScreenMode lets
 * callers force either layout, and lastVideoWidth and lastVideoHeight carry state between calls so
 * that repeated sizes are not laid out again.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.ScreenUtils
import com.brivatix.live.databinding.EvLiveSdkViewLiveStudioWatcherBinding
import com.brivatix.live.watcher.listener.ITXLiveStudioPreview
import com.tencent.rtmp.ui.TXCloudVideoView

@Deprecated("use EVMediaPlayerView")
class LiveStudioWatcherView : ConstraintLayout, ITXLiveStudioPreview {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as the instance is built.
     */
    private val mViewBinding =
        EvLiveSdkViewLiveStudioWatcherBinding.inflate(LayoutInflater.from(context), this, true)

    private var mCurrentScreenOrientation: Int? = Configuration.ORIENTATION_PORTRAIT
    //视频大小
    private var lastVideoWidth = 0
    private var lastVideoHeight = 0
    private var mScreenMode: ScreenMode? = null

    enum class ScreenMode {
        FULL,
        HORIZONTAL,
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    override fun getTXCloudVideoView(): TXCloudVideoView = mViewBinding.txCloudVideoView

    override fun onLoadingStart() {
        mViewBinding.loading.visibility = View.VISIBLE
    }

    override fun onLoadingEnd() {
        mViewBinding.loading.visibility = View.GONE
    }

    override fun onComplete() {

    }

    override fun onRenderingSuccess() {

    }

    override fun updateVideoSize(width: Int, height: Int) {
        Logger.i("TAG", "updateVideoSize mCurrentScreenOrientation = $mCurrentScreenOrientation")
        when (ScreenUtils.getScreenRotation(context)) {
            ScreenUtils.ScreenRotation.PORTRAIT -> {
                // Portrait re-lays out only when the size differs from the last one. The landscape
                // branch clears lastVideoWidth/Height, so returning to portrait always re-lays
                // out.
                if (!(lastVideoWidth == width && lastVideoHeight == height)) {
                    lastVideoWidth = width
                    lastVideoHeight = height

                    // A square video, with width equal to height, takes the horizontal branch.
                    // Example: 720x1280 gives full screen, while 1280x720 gives the ratio
                    // "H,1280:720", so on a parent 1080 pixels wide the view is about 607 pixels
                    // tall.
                    if (width < height) {
                        //竖播按全屏显示
                        setFullScreenMode()
                    } else {
                        //上下左右居中填充，切横播视频
                        setHorizontalScreenMode(width, height)
                    }
                }
            }
            ScreenUtils.ScreenRotation.LANDSCAPE -> {
                lastVideoWidth = 0
                lastVideoHeight = 0
                //全屏显示
                setFullScreenMode()
            }
            else -> {
            }
        }
    }

    override fun onNetStatus(status: String) {

    }

    /**
     *  横播，竖播
     *  横播：上下左右居中
     *  竖播：全屏
     */
    fun setScreenMode(screenMode: ScreenMode) {
        // Forcing HORIZONTAL here passes no size, so the view is stretched between the two
        // guidelines instead of keeping a ratio.
        mScreenMode = screenMode

        mViewBinding.txCloudVideoView.visibility = View.VISIBLE

        when (screenMode) {
            ScreenMode.FULL -> {
                mViewBinding.txCloudVideoView.visibility = View.VISIBLE

                setFullScreenMode()
            }
            ScreenMode.HORIZONTAL -> {
                mViewBinding.txCloudVideoView.visibility = View.VISIBLE

                setHorizontalScreenMode()
            }
            else -> {

            }
        }
    }

    private fun setFullScreenMode() {
        //全屏显示
        mViewBinding.txCloudVideoView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {

        }
    }

    /**
     * Both dimensions are 0 (match constraints), so the size comes from the constraints. Width
     * spans clRoot from start to end, and height follows either the ratio or the guideLineBottom
     * constraint.
     */
    private fun setHorizontalScreenMode(width: Int? = null, height: Int? = null) {
        mViewBinding.txCloudVideoView.layoutParams = LayoutParams(0, 0).apply {
            topToTop = mViewBinding.guideLineTop.id
            startToStart = mViewBinding.clRoot.id
            endToEnd = mViewBinding.clRoot.id
            if (width != null && height != null) {
                // The "H," prefix makes ConstraintLayout compute the height from the width using
                // width:height.
                dimensionRatio = String.format("H,%s:%s", width, height)
            } else {
                bottomToBottom = mViewBinding.guideLineBottom.id
            }
        }
    }
}
