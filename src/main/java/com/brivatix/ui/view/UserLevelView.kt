/*
 * Shows a user level badge whose background and icon depend on which band the level falls in, or
 * hides itself. The String overload converts through StringUtils.formatToInt and defers to the Int
 * overload, which does all the work.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewUserLevelBinding

class UserLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val mViewBinding: ViewUserLevelBinding = ViewUserLevelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLevel(isStealth: Boolean, level: String?) {
        setLevel(isStealth, StringUtils.formatToInt(level))
    }

    /**
     * Levels 1–50, 51–100, 101–130, 131–150, 151–200, and 201 and up each pick a background and
     * icon. For example, 120 falls in 101..130 and gets the level 3 drawables with the text "120".
     * Zero, negatives and null match no band and hide the view.
     */
    fun setLevel(isStealth: Boolean, level: Int?) {
        if (isStealth) {
            visibility = View.GONE
            return
        }
        // The view is made visible first; the hiding branches below override it.
        visibility = View.VISIBLE
        when (level) {
            0 -> visibility = View.GONE
            in 1..50 -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_1_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_1)
            }
            in 51..100 -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_2_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_2)
            }
            in 101..130 -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_3_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_3)
            }
            in 131..150 -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_4_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_4)
            }
            in 151..200 -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_5_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_5)
            }
            in 201..Int.MAX_VALUE -> {
                mViewBinding.clBg.setBackgroundResource(R.drawable.shape_user_level_6_bg)
                mViewBinding.ivIcon.setImageResource(R.mipmap.icon_user_level_6)
            }
            else -> {
                visibility = View.GONE
            }
        }
        // Runs on every non-stealth path, including the hidden ones; a null level clears the text.
        mViewBinding.tvLevel.text = level?.toString()
    }
}
