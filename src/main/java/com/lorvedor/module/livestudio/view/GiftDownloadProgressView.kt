/*
 * Shows a gift's overall download percentage across several files, with a status label. The last
 * percent for each gift lives in a companion map shared by every instance. A recycled view that is
 * bound with setGiftId therefore restores where that gift had reached, and downloadComplete drops
 * the entry. setGiftId must come before setProgress, or no value is stored.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewGiftDownloadProgressBinding
import com.brivatix.common.util.Logger

class GiftDownloadProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = GiftDownloadProgressView::class.java.simpleName
        /**
         * Gift id to last unclamped percent, shared by all instances of this view.
         */
        private val mProgressMap = HashMap<Int, Int>()
    }

    private val mViewBinding = ViewGiftDownloadProgressBinding.inflate(LayoutInflater.from(context), this)

    private var mGiftId: Int? = null

    private var mFileCount = 1
    private var mStepPercent = 100f
    private var mTotalProgressPercent = 0  // 总共下载进度

    init {
        mViewBinding.pbDownload.max = 100
    }

    fun setGiftId(giftId: Int) {
        Logger.i(TAG, "setGiftId($giftId)")
        mGiftId = giftId
        // A gift with no entry shows 0, which selects the waiting label.
        var orDefault = mProgressMap[giftId] ?: 0
        showProgress(orDefault)
    }

    /**
     * index is the zero-based file number; each file is worth an equal share of 100.
     */
    fun setProgress(index: Int, fileCount: Int, currentDownloadProgress: Int, currentDownloadLength: Int) {
        mStepPercent = 100f / fileCount
        // For example index 1, fileCount 4, progress 50 of length 200 gives step 25, current 6.25
        // and total 31.25, shown as 31. A length of 0 yields NaN or Infinity; toInt turns these
        // into 0 or Int.MAX_VALUE, and showProgress clamps the result.
        val currentFileDownloadPercent = (currentDownloadProgress.toFloat() / currentDownloadLength.toFloat()) * mStepPercent
        val totalPercent = currentFileDownloadPercent + mStepPercent * index
        mTotalProgressPercent = totalPercent.toInt()
        Logger.i(TAG, "tester setProgress($index, $fileCount, $currentDownloadProgress, $currentDownloadLength) mStepPercent = $mStepPercent currentFileDownloadPercent = $currentFileDownloadPercent  totalPercent = $totalPercent")
        showProgress(mTotalProgressPercent)
    }

    /**
     * Removes the stored percent, so the next setGiftId for this gift starts from 0.
     */
    fun downloadComplete(isSuccess: Boolean) {
        mGiftId?.let {
            if (mProgressMap.containsKey(it)) {
                mProgressMap.remove(it)
            }
        }
    }

    private fun showProgress(progress: Int) {
        // Clamps to 0..100 for display, but the map keeps the raw value.
        val percent = if (progress < 0) 0 else if (100 < progress) 100 else progress
        mGiftId?.let { mProgressMap.put(it, progress) }
        if (percent == 0) {
            mViewBinding.tvStatus.text = "等待下载"
        } else {
            mViewBinding.tvStatus.text = "加载中"
        }

        mViewBinding.pbDownload.progress = percent
        mViewBinding.tvProgress.text = String.format("%s%s", percent, "%")
    }

}
