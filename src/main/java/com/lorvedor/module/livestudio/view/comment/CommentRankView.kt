/*
 * Shows a ranking medal in a comment row for the top three ranks and hides itself for any other
 * rank.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentRankBinding
import com.lorvedor.sdk.viewlibrary.R

class CommentRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mViewBinding :ViewCommentRankBinding
    init {
        mViewBinding= ViewCommentRankBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Ranks 1, 2 and 3 each set their own image and make the view visible, while null, 0, 4 or a
     * negative rank all reach else and hide it. For example, setRank(2) loads the second ranking
     * image and shows the view.
     */
    fun setRank(rank :Int?){
        when (rank) {
            1 -> {
                mViewBinding.ivIcon.setImageResource(R.mipmap.ic_live_studio_ranking_1)
                visibility = View.VISIBLE
            }

            2 -> {
                mViewBinding.ivIcon.setImageResource(R.mipmap.ic_live_studio_ranking_2)
                visibility = View.VISIBLE
            }

            3 -> {
                mViewBinding.ivIcon.setImageResource(R.mipmap.ic_live_studio_ranking_3)
                visibility = View.VISIBLE
            }
            else -> {
                visibility = View.GONE
            }
        }
    }
}
