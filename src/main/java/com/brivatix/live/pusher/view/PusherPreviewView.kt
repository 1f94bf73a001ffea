/*
 * Shows the pusher's local camera preview in a TXCloudVideoView and can split the canvas so a
 * remote video sits beside it. The layout comes from a view binding that also holds a remote-video
 * FrameLayout and a background ImageView. setPreviewMode switches the layout: one branch stretches
 * the local view over the whole parent and hides and empties the remote container, and the other
 * constrains it to a guideline-bounded box and shows the container. The remote view itself must be
 * handed in separately through setRemoteVideoView. The constructor starts the view in LIVE mode.
 */
package com.brivatix.live.pusher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.live.databinding.EvLiveSdkViewPusherPreviewBinding
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 推流控件的预览视图
 */
class PusherPreviewView : ConstraintLayout {

    enum class PreviewMode {
        //直播窗口独占一整个画布，没有音视频通话连麦
        LIVE,
        //直播窗口独占一整个画布，有音视频通话连麦
        MIC,
        //直播窗口独占一整个画布，通话不连麦，互相静音(单人PK)
        PK_SINGLE_MODE,
        //已开启视频通话，直播窗口占PK画布的一半，PK画布的另一半展示远端画面
        PK
    }

    /**
     * Inflated with attachToRoot true, so the layout's children are added to this
     * ConstraintLayout. Being a property initializer, it runs before the constructor body, so the
     * setPreviewMode call there can already use it.
     */
    private val mViewBinding: EvLiveSdkViewPusherPreviewBinding =
        EvLiveSdkViewPusherPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attr: AttributeSet?) : super(
        context, attr
    ) {
        setPreviewMode(PreviewMode.LIVE)
    }

    private fun setTXCloudVideoViewLiveMode() {
        mViewBinding.TXCloudVideoView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
    }

    /**
     * Width and height of 0 mean match-constraints, so the view fills the box between guideLine1
     * at the top, clRoot's start, guideLine3 at the end and guideLine2 at the bottom.
     */
    private fun setTXCloudVideoViewPKMode() {
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.topToTop = mViewBinding.guideLine1.id
        params.startToStart = mViewBinding.clRoot.id
        params.endToEnd = mViewBinding.guideLine3.id
        params.bottomToBottom = mViewBinding.guideLine2.id
        mViewBinding.TXCloudVideoView.layoutParams = params
    }

    /**
     * The three full-canvas modes share one layout and drop any remote child. After leaving PK, a
     * remote view must be set again before returning to PK. The PK branch only resizes and shows
     * the container; it adds no view.
     */
    fun setPreviewMode(previewMode: PreviewMode) {
        when (previewMode) {
            PreviewMode.LIVE, PreviewMode.MIC, PreviewMode.PK_SINGLE_MODE -> {
                if (mViewBinding.flRemoteVideo.childCount > 0) {
                    mViewBinding.flRemoteVideo.removeAllViews()
                }
                mViewBinding.flRemoteVideo.visibility = View.GONE
                setTXCloudVideoViewLiveMode()
            }
            PreviewMode.PK -> {
                setTXCloudVideoViewPKMode()
                mViewBinding.flRemoteVideo.visibility = View.VISIBLE
            }
        }
    }

    fun getTXCloudVideoView(): TXCloudVideoView {
        return mViewBinding.TXCloudVideoView
    }

    /**
     * Replaces whatever remote child was there and forces the new one to fill the container.
     * Visibility is left to setPreviewMode, so the view stays hidden unless the mode is PK.
     */
    fun setRemoteVideoView(surfaceView: SurfaceView) {
        surfaceView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mViewBinding.flRemoteVideo.removeAllViews()
        mViewBinding.flRemoteVideo.addView(surfaceView)
    }

    fun setRemoteVideoView(txCloudVideoView: TXCloudVideoView) {
        txCloudVideoView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mViewBinding.flRemoteVideo.removeAllViews()
        mViewBinding.flRemoteVideo.addView(txCloudVideoView)
    }

    /**
     * The Glide request is bound to this view and loads the image into ivRtcBackground.
     */
    fun setRTCBackground(url: String?) {
        Glide.with(this)
            .load(url)
            .into(mViewBinding.ivRtcBackground)
    }
}
