/*
 * Shows an anchor level badge image, or hides the whole view when stealth is set or the level is
 * 0. The String overload turns its text into an Int with StringUtils.formatToInt and passes it to
 * the Int overload, which picks one of ten mipmap badges.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewAnchorLevelBinding

class AnchorLevelView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val mViewBinding = ViewAnchorLevelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLevel(isStealth: Boolean, level: String?) =
        setLevel(isStealth, StringUtils.formatToInt(level))

    fun setLevel(isStealth: Boolean, level: Int?) {

        // Stealth returns before the level is read, so the badge stays hidden whatever level is
        // passed.
        if (isStealth) {
            visibility = View.GONE
            return
        }

        // Level 0 hides the badge; anything not in 1..9 (including null) shows the top badge
        val levelDrawable = when (level) {
            0 -> null
            1 -> R.mipmap.icon_anchor_level_1
            2 -> R.mipmap.icon_anchor_level_2
            3 -> R.mipmap.icon_anchor_level_3
            4 -> R.mipmap.icon_anchor_level_4
            5 -> R.mipmap.icon_anchor_level_5
            6 -> R.mipmap.icon_anchor_level_6
            7 -> R.mipmap.icon_anchor_level_7
            8 -> R.mipmap.icon_anchor_level_8
            9 -> R.mipmap.icon_anchor_level_9
            else -> R.mipmap.icon_anchor_level_10
        }

        // Both branches set visibility, so a view hidden by an earlier call shows again later,
        // e.g. setLevel(false, 3) after setLevel(true, 3).
        if (null == levelDrawable) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mViewBinding.ivImage.setImageResource(levelDrawable)
        }

    }

}
