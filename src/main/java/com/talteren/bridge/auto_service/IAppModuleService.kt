/*
 * Defines what the main app module offers to other modules: login and logout, the MeiQia chat,
 * dialogs, and screen launches. It is reached through AutoService.loadAppModuleService.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.RechargeAward
import com.talteren.network.routers.WebParamsHolder

interface IAppModuleService {

    /**
     * usm 登录
     */
    fun reLogin()

    /**
     * 获取美恰分配的唯一标识
     */
    fun getUA(): String?

    /**
     * 获取美恰分配的唯一标识名
     */
    fun getUAName(): String?

    /**
     * 开始美恰客服
     */
    fun startMeiQia(context: Activity)

    /**
     * 显示Vip信息
     */
    fun showVipDialog(activity: Activity)

    /**
     * 粉丝详情
     */
    fun showFansDialog(
        fragmentManager: FragmentManager?,
        activity: Activity,
        isAnchor: Boolean,
        anchorAvatar: String,
        anchorNickname: String,
        vid: String,
        anchorName: String
    )

    /**
     * 登出
     */
    fun logOut()

    /**
     * Unlike showFansDialog, fragmentManager is non-null here and anchorName comes before
     * anchorNickname, so match the arguments by name.
     */
    fun showGuardFansDialog(
        fragmentManager: FragmentManager, activity: Activity,
        isAnchor: Boolean, anchorAvatar: String,
        anchorName: String, anchorNickname: String,
        vid: String
    )

    fun startScreenCapture(
        context: Activity,
        url: String,
        id: String,
        nickName: String
    )

    /**
     * mIsGuardType picks which kind of introduction to show.
     */
    fun startGuardLevelIntroActivity(context: Context, mIsGuardType: Boolean)

    fun startCoverWallDialogActivity(context: Context)

    fun startChangeCoverWallActivity(context: Context)

    /**
     * Returns null when no path is available.
     */
    fun getCoverWallPath(): String?

    fun showVideoSetPriceDialog(context: Context, vid: String, callBack: () -> Unit)

    /**
     * Both share methods return a JSON array as a String, or null.
     */
    fun getWebShareJsonArray(): String?

    fun getSupportShareJsonArray(): String?

    fun starRenameFansActivity(context: Context, tvFansGroupName: String)

    /**
     * 开始搜索页面
     */
    fun startSearchActivity(activity: FragmentActivity, url: String)

    /**
     * 显示用户信息弹窗
     * @param isRecording 是否是直播
     * @param isMystery 是否是神秘人
     */
    fun userShow(fragmentManager: FragmentManager, name: String, isRecording: Boolean, isMystery: Boolean?)

    /**
     * Default overload. Calls with a non-null Boolean in the last place resolve here, and it
     * forwards the first three arguments with null for isMystery. Calls passing a Boolean? go to
     * the abstract version.
     */
    fun userShow(fragmentManager: FragmentManager, name: String, isShowLiveRoom: Boolean, showReport: Boolean) =
        userShow(fragmentManager, name, isShowLiveRoom, null)

    /**
     * 禁止用户发言
     */
    fun chatLiveOwnerShutUp(
        context: Context,
        name: String,
        shutUp: Boolean,
        vid: String,
        hcsIp: String,
        hcsPort: String
    )

    /**
     * 进入游戏页面
     */
    fun startGameWebViewActivity(activity: FragmentActivity, url: String)

    /**
     * 进入首充领取优惠页
     */
    fun startCashInActivity(context: Context, productId: String)

    /**
     * 弹出首次充值已获得该福利弹窗
     */
    fun showYZBFirstRechargeGetLotteryDialog(
        activity: FragmentActivity,
        detailList: ArrayList<RechargeAward>
    )

    /**
     * 弹出首次充值赠送彩票弹窗
     */
    fun showYZBFirstRechargeSendLotteryDialog(activity: FragmentActivity)

    /**
     * 跳转支付记录页面
     */
    fun startPayRecordActivity(context: Context, type: String)

    /**
     * 进入动态发布页面
     */
    fun startPulishDynamicActivity(context: Context, imgPath: String, type: Int)

    /**
     * 显示粉丝升级弹窗
     */
    fun showGuardLevelUp(
        activity: Activity,
        message: String,
        privileges: ArrayList<String>
    )

    /**
     * 显示webveiw界面
     */
    fun startWebActivity(context: Context, webParamsHolder: WebParamsHolder)

    /**
     * 进入贵族购买页面
     */
    fun startNobleCenterActivity(activity: FragmentActivity, url: String)

    /**
     * 用户个人页
     */
    fun startUserCenterActivity(context: Context, id: String)

    /**
     * 声优福利个人荣誉列表
     */
    fun startHonorListActivity(context: Context, name: String, vid: String)
}
