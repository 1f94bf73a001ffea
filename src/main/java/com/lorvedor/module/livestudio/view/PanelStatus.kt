/*
 * Names which panel the input area shows: the keyboard, emoji or recommendations.
 */
package com.lorvedor.module.livestudio.view

enum class PanelStatus{
    /**
     * 键盘
     */
    KEYBOARD,
    /**
     * 表情
     */
    EMOJI,

    /**
     * 推荐
     */
    RECOMMEND

}
