/*
 * Shows the reward-receive view only when the award's name matches the logged-in user's name,
 * adding the award amount to the running total if the view is already showing.
 */
package com.lorvedor.module.livestudio.util.animationUtil

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.network.util.StringUtils

/**
 * 喜从天降礼物交互
 */
fun setGiftAwardEntityView(giftAwardEntity: ChatMessageEntity.GiftAwardEntity, mRewardReceiveView: RewardReceiveView, callback: () -> Unit) {
    if (LoginCache.name == giftAwardEntity.name) {
        // 本人才显示喜从天降的界面
        val ecoinValue = StringUtils.formatToFloat(giftAwardEntity.ecoin,0f).toInt()
        // An ecoin of "12.7" becomes 12. Zero or negative amounts skip both the callback and the
        // view.
        if (ecoinValue > 0) {
            callback()
            if (mRewardReceiveView.isShowing) {
                //已经显示，继续累加
                mRewardReceiveView.addNumber(ecoinValue)
            } else {
                //未显示，显示并累加
                mRewardReceiveView.show()
                mRewardReceiveView.addNumber(ecoinValue)
            }
        }
    }
}
