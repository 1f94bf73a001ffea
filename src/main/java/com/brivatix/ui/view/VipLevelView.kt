/*
 * Shows a VIP badge icon for levels 1 to 9, or hides itself when stealthed or at level 0. The
 * String overload converts with StringUtils.formatToInt first.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewVipLevelBinding

class VipLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewVipLevelBinding = ViewVipLevelBinding.inflate(LayoutInflater.from(context), this)

    fun setLevel(isStealth: Boolean, level: String?) {
        setLevel(isStealth, StringUtils.formatToInt(level))
    }

    fun setLevel(isStealth: Boolean, level: Int?) {
        // Stealth only hides the view; the current image is left as it was.
        if (isStealth) {
            visibility = View.GONE
            return
        }
        // Any value other than 0–9 stays visible and falls through to the level 9 icon. This
        // includes null, negatives and numbers above 9, e.g. 12.
        val resId = when (level) {
            1 -> R.mipmap.icon_vip_level_1
            2 -> R.mipmap.icon_vip_level_2
            3 -> R.mipmap.icon_vip_level_3
            4 -> R.mipmap.icon_vip_level_4
            5 -> R.mipmap.icon_vip_level_5
            6 -> R.mipmap.icon_vip_level_6
            7 -> R.mipmap.icon_vip_level_7
            8 -> R.mipmap.icon_vip_level_8
            9 -> R.mipmap.icon_vip_level_9
            0 -> null
            else -> R.mipmap.icon_vip_level_9
        }
        if (resId == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mViewBinding.ivImage.setImageResource(resId)
        }
    }
}
