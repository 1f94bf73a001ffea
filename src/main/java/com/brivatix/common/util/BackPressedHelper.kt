/*
 * Sorts back-key presses into single or double presses using a 1000 ms window and forwards them to
 * one listener, which a new registration replaces.
 */
package com.brivatix.common.util

/**
 * 监听返回键的双击事件
 */
object BackPressedHelper {
    private var lastPressTime: Long = 0
    private var mOnBackPressedClickListener: OnBackPressedClickListener? = null

    fun addOnBackPressedClickListener(listener: OnBackPressedClickListener) {
        mOnBackPressedClickListener = listener
    }

    fun removeOnBackPressedClickListener() {
        mOnBackPressedClickListener = null
    }

    //在双击之间设置一个默认默认的间隔时间
    private var INTERVAL_TIME: Long = 1000
    /**
     * Example: lastPressTime 0, press at 5000 calls onSingleClick; if it returns false,
     * lastPressTime becomes 5000 and a press at 5600 calls onDoubleClick. A true result, or no
     * listener, leaves lastPressTime unchanged, so the next press counts as single again.
     */
    fun backPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastPressTime > INTERVAL_TIME) {
            if (mOnBackPressedClickListener != null) {
                //是单击事件
                if (!mOnBackPressedClickListener!!.onSingleClick()) {
                    lastPressTime = currentTime
                }
            }
        } else {
            mOnBackPressedClickListener?.onDoubleClick()
        }
    }

    interface OnBackPressedClickListener {
        fun onSingleClick(): Boolean //单击事件
        fun onDoubleClick() //双击事件
    }
}
