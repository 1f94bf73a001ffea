/*
 * Shows a user level badge in a comment row by picking one of six background-and-icon pairs by
 * level band and printing the level number as text. Level 0 and negative levels hide the badge.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentUserLevelBinding
import com.brivatix.ui.R

class CommentUserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mViewBinding: ViewCommentUserLevelBinding
    init {
        mViewBinding = ViewCommentUserLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLevel(level :Int){
        // Zero is checked first, so it hides the view without reaching the band checks.
        if(level == 0){
            visibility = View.GONE
        }else {
            visibility = View.VISIBLE
            // The bands are 1–50, 51–100, 101–130, 131–150, 151–200 and 201 up to Int.MAX_VALUE,
            // so every positive level gets a style. For example, 120 lands in 101..130 and loads
            // the third background and icon.
            if(level in 1..50){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_1_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_1)
            }else if(level in 51..100){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_2_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_2)
            }else if(level in 101..130){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_3_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_3)
            }else if(level in 131..150){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_4_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_4)
            }else if(level in 151..200){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_5_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_5)
            } else if(level in 201..Int.MAX_VALUE){
                mViewBinding.clRoot.setBackgroundResource(R.drawable.shape_user_level_6_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_6)
            }else {
                visibility = View.GONE
            }
        }
        // The number is set even when the view is hidden, so -5 hides the view but its text still
        // reads "-5".
        mViewBinding.tvLevel.text = level.toString()
    }
}
