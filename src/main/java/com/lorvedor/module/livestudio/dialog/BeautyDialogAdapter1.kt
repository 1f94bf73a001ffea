/*
 * Supplies the four ByteDance beauty tabs (beauty, shaping, filter, sticker) to the BeautyDialog
 * pager. Titles and fragments are matched by position.
 */
package com.lorvedor.module.livestudio.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment1
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment2
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment3
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment4

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach the resumed state;
 * off-screen tabs stay merely started.
 */
internal class BeautyDialogAdapter1 constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "美颜"
            1 -> "美型"
            2 -> "滤镜"
            3 -> "贴纸"
            else -> super.getPageTitle(position)
        }
    }

    /**
     * getCount fixes the positions at 0 to 3, so the pager never reaches the else branch that
     * returns the first tab's fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> BeautyByteDanceFragment1.newInstance()
            1 -> BeautyByteDanceFragment2.newInstance()
            2 -> BeautyByteDanceFragment3.newInstance()
            3 -> BeautyByteDanceFragment4.newInstance()
            else -> BeautyByteDanceFragment1.newInstance()
        }
    }

    override fun getCount(): Int {
        return 4
    }
}
