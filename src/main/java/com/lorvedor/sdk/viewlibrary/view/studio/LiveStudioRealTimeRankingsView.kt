/*
 * Shows the author's rank as text such as "第3名" for rank 3.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioRealTimeRankingsBinding

/**
 * 直播间实时排行榜
 */
class LiveStudioRealTimeRankingsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val  mViewBinding= ViewLiveStudioRealTimeRankingsBinding.inflate(LayoutInflater.from(context),this,true)

    fun setAuthorRank(rank: Int) {
        // Zero or negative ranks change nothing, so tvRank keeps whatever it showed before.
        if (rank > 0) {
            mViewBinding.tvRank.visibility = VISIBLE
            mViewBinding.tvRank.text = String.format("第%s名", rank)
        }
    }
}
