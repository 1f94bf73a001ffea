/*
 * Shows a badge image for a numeric level, or hides itself when isStealth is true or the level
 * maps to no icon. The String overload converts through StringUtils.formatToInt and delegates to
 * the Int overload, which picks the mipmap and sets visibility.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewNobleLevelBinding

class NobleLevelView : ConstraintLayout {

    private val mViewBinding: ViewNobleLevelBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewNobleLevelBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setLevel(isStealth: Boolean, level: String?) {
        setLevel(isStealth, StringUtils.formatToInt(level))
    }

    fun setLevel(isStealth: Boolean, level: Int?) {
        if (isStealth) {
            visibility = View.GONE
        } else {
            // Levels 1 to 7 each get their own icon, and 0 yields null, which hides the view. Any
            // other value, including null, negatives or numbers above 7, falls back to the level 7
            // icon. For example, level 9 shows icon_noble_level_7.
            val res: Int? = when (level) {
                1 -> R.mipmap.icon_noble_level_1
                2 -> R.mipmap.icon_noble_level_2
                3 -> R.mipmap.icon_noble_level_3
                4 -> R.mipmap.icon_noble_level_4
                5 -> R.mipmap.icon_noble_level_5
                6 -> R.mipmap.icon_noble_level_6
                7 -> R.mipmap.icon_noble_level_7
                0 -> null
                else -> R.mipmap.icon_noble_level_7
            }
            if (res == null) {
                visibility = View.GONE
            } else {
                // Visibility is set on every call because a previous call may have hidden the
                // view.
                visibility = View.VISIBLE
                mViewBinding.ivImage.setImageResource(res)
            }
        }
    }

}
