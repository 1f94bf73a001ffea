package com.lorvedor.evlivemodule.listener

import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission

/**
 * 直播间准备阶段的状态回调
 */
interface ILiveStudioPrepareListener {

    /**
     * 直播中
     * @param studioPermission LivePermission 直播间权限
     * @param vid String 直播vid
     * @param anchorInfo AnchorInfo 主播信息
     * @param paidInfo PaymentEntity 付费直播间信息
     * @param playUrl String? 拉流地址
     * @param isManager Boolean
     * @param isHorizontal Boolean
     * @param isLiving Boolean
     * @param isPK Boolean
     */
    fun onLiving(studioPermission: LivePermission, vid: String?, anchorInfo: AnchorInfo?, paidInfo: PaymentEntity?, playUrl: String?, isManager:Boolean, isHorizontal:Boolean, isLiving:Boolean,isPK:Boolean)

    /**
     * 直播已完毕
     * @param vid String 直播vid
     * @param anchorInfo AnchorInfo 主播信息
     * @param paidInfo Any?
     * @param playUrl String?
     * @param isManager Boolean
     * @param isHorizontal Boolean
     */
    fun onLiveComplete(vid: String?, anchorInfo: AnchorInfo?, paidInfo: Any?, playUrl: String?,isManager:Boolean,isHorizontal:Boolean)

    /**
     * 出错并退出直播间
     */
    fun onErrorAndExitLiveStudio()

    /**
     * 视频不存在
     * @param message String
     */
    fun onVideoNotExistent(message: String)

    /**
     * 视频正在保存中
     */
    fun onVideoSaving()

    /**
     * 被踢下线
     * @param content 踢你下线的原因描述文案
     */
    fun onKickedOut(content: String)

}
