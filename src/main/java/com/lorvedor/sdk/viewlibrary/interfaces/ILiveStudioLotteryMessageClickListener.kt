/*
 * Single no-argument callback for clicks on a lottery win message.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

interface ILiveStudioLotteryMessageClickListener {
    /**
     * 点击抽奖中奖后当前用户会有"请认领您的奖品" 点击打开奖品领取信息页
     */
    fun onLiveStudioLotteryMessageClick()
}
