/*
 * Overlay that shows whether a gift's effect resources are ready, and offers a download button or
 * download progress when they are not. Readiness is cached in a public companion map that is
 * shared by all instances. initGiftStatus's check callback and the download callbacks write to it.
 * refreshView reads the map, and the StudioDownloadUtils queue, to choose which child to show.
 * Download events are received only while the view is attached, and each handler ignores other
 * gift ids. initGiftStatus therefore has to run first, because until then mGiftId is null and
 * matches nothing.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewGiftStatusBinding
import com.brivatix.common.util.Logger
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.StudioDownloadUtils
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.interfaces.IDownloadListener

class GiftStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), IDownloadListener {

    companion object {
        private val TAG = GiftStatusView::class.java.simpleName
        /**
         * Gift id to prepared flag; a missing entry counts as not prepared.
         */
        val mGiftStatusMap = HashMap<Int, Boolean>()
    }

    private val mViewBinding = ViewGiftStatusBinding.inflate(LayoutInflater.from(context), this, true)

    private var mGiftId: Int? = null

    init {
        Logger.i(TAG, "init")
        // Hidden until refreshView decides what to show.
        visibility = GONE
    }

    fun initGiftStatus(giftId: Int) {
        mGiftId = giftId
        mViewBinding.giftDownloadProgressView.setGiftId(giftId)
        // Refreshes at once from the cache, then again when the readiness check reports and
        // updates the cache.
        refreshView(giftId)
        Logger.i(TAG, "initGiftStatus($giftId)  mGiftStatusMap[$giftId] = ${mGiftStatusMap[giftId]}")
        ResourcesUtils.isPrepared(giftId) { isPrepared ->
            mGiftStatusMap[giftId] = isPrepared
            refreshView(giftId)
        }
    }

    private fun refreshView(giftId: Int) {
        // Anything not cached as true keeps the overlay visible.
        val isPrepared = mGiftStatusMap[giftId] ?: false
        Logger.i(TAG, "refreshView($giftId)  isPrepared = $isPrepared")
        if (isPrepared) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // A queued gift shows the progress view; otherwise the download button is shown.
            if (StudioDownloadUtils.isInQueue(giftId)) {
                mViewBinding.tvDownload.visibility = GONE
                mViewBinding.giftDownloadProgressView.visibility = VISIBLE
            } else {
                mViewBinding.tvDownload.visibility = VISIBLE
                mViewBinding.giftDownloadProgressView.visibility = GONE
            }
            // The click handler is replaced on every refresh. Clicking starts the download, and
            // the completion callback refreshes the view.
            mViewBinding.tvDownload.setOnClickListener {
                mViewBinding.tvDownload.text = "点击加载特效"
                StudioDownloadUtils.download(giftId) {
                    refreshView(giftId)
                }
            }
        }
    }

    /**
     * Registration is paired with removal on detach, so detached views receive no download events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.i(TAG, "onAttachedToWindow()")
        StudioDownloadUtils.addIDownloadListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.i(TAG, "onDetachedFromWindow()")
        StudioDownloadUtils.removeDownloadListener(this)
    }

    override fun onDownloadQueueChanged(queue: HashMap<Int, ArrayList<PrepareDownloadFile>>) {
        Logger.i(TAG, "onDownloadQueueChanged($queue)")
        if (queue.keys.contains(mGiftId)) {
        }
    }

    override fun onDownloadStart(giftId: Int, fileCount: Int) {
        if (mGiftId == giftId) {
            Logger.i(TAG, "onDownloadStart($giftId, $fileCount)")
            mViewBinding.tvInfo.text = "开始下载"
        }
    }

    /**
     * Refreshing on each event switches from the button to the progress view once the gift is
     * queued.
     */
    override fun onDownloadProgress(giftId: Int, index: Int, fileCount: Int, currentDownloadUrl: String, currentDownloadProgress: Int, currentDownloadLength: Int) {
        if (mGiftId == giftId) {
            refreshView(giftId)
            Logger.i(TAG, "onDownloadProgress($giftId, $index, $currentDownloadUrl, $currentDownloadProgress, $currentDownloadLength)")
            mViewBinding.tvInfo.text = "下载进度 $currentDownloadProgress"
            mViewBinding.giftDownloadProgressView.setProgress(index, fileCount, currentDownloadProgress, currentDownloadLength)
        }
    }

    /**
     * Clears the stored progress, marks the gift unprepared and brings back the button, which
     * restarts the download when tapped.
     */
    override fun onDownloadError(giftId: Int, prepareDownloadFile: PrepareDownloadFile?) {
        if (mGiftId == giftId) {
            Logger.i(TAG, "onDownloadError($giftId, ${prepareDownloadFile?.url})")
            mViewBinding.giftDownloadProgressView.downloadComplete(false)
            mGiftStatusMap[giftId] = false
            mViewBinding.tvDownload.text = "下载异常"
            mViewBinding.tvDownload.visibility = VISIBLE
            mViewBinding.giftDownloadProgressView.visibility = GONE
        }
    }

    /**
     * Marks the gift prepared, so refreshView hides the whole overlay.
     */
    override fun onDownloadSuccess(giftId: Int) {
        if (mGiftId == giftId) {
            Logger.i(TAG, "onDownloadSuccess($giftId)")
            mViewBinding.tvInfo.text = "下载成功"
            mViewBinding.giftDownloadProgressView.downloadComplete(true)
            mGiftStatusMap[giftId] = true
            refreshView(giftId)
        }
    }

    /**
     * Shows the button with a message but leaves the cached readiness unchanged.
     */
    override fun onInvalidResource(giftId: Int, files: ArrayList<PrepareDownloadFile>) {
        if (mGiftId == giftId) {
            mViewBinding.tvDownload.text = "无效的资源"
            mViewBinding.tvDownload.visibility = VISIBLE
            mViewBinding.giftDownloadProgressView.visibility = GONE
        }
    }
}
