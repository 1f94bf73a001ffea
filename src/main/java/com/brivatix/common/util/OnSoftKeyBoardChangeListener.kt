package com.brivatix.common.util

/**
 * Both callbacks receive the keyboard height.
 */
interface OnSoftKeyBoardChangeListener {

    /**
     * 软键盘显示
     * @param height int 软键盘的高度
     */
    fun keyBoardShow(height: Int)

    /**
     * 软键盘隐藏
     * @param height    int 软键盘的高度
     */
    fun keyBoardHide(height: Int)

}
