package com.valvivio.video.view.gift.anim

import android.animation.AnimatorSet
import android.view.View

/**
 * @desc：自定义礼物动画接口
 */

interface ICustomAnimation {

    /**
     * 页面部分动画（出现）
     */
    fun animationStart(giftContainer: GiftContainer, parent: View): AnimatorSet
    /**
     * 页面部分动画（消失）
     */
    fun animationEnd(giftContainer: GiftContainer, parent: View): AnimatorSet
    /**
     * Combo部分动画
     */
    fun animationCombo(giftContainer: GiftContainer, parent: View, isFirst: Boolean): AnimatorSet


}
