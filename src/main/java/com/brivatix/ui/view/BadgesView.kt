/*
 * Sends text values for sex, user level, VIP level, anchor level and noble level to the child
 * views that draw each badge.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewBadgesBinding

class BadgesView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val mViewBinding = ViewBadgesBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSex(sex: String?, birthday: String? = null) {
        mViewBinding.sexView.visibility = View.VISIBLE
        // Only the exact string "female" gives GIRL; null, empty, other casing or any other value
        // gives BOY.
        val sexEnum = if ("female" == sex) SexView.Sex.GIRL else SexView.Sex.BOY
        mViewBinding.sexView.setSex(sexEnum, birthday)
    }

    fun setUserLevel(level: String?) {
        mViewBinding.ivUserLevel.setLevel(false, level)
    }

    fun setVipLevel(level: String?) {
        mViewBinding.vipLevelView.setLevel(false, level)
    }

    fun setAnchorLevel(level: String?) {
        // Null and empty both make this check true, so the anchor badge is hidden through the
        // stealth path instead of being parsed; "" hides it, "3" shows level 3.
        if (level?.isEmpty() != false) {
            mViewBinding.anchorLevelView.setLevel(true, 0)
        } else {
            mViewBinding.anchorLevelView.setLevel(false, level)
        }
    }

    fun setNobleLevel(level: String?) {
        mViewBinding.nobleLevelView.setLevel(false, level)
    }

}
