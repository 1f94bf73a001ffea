/*
 * Implements the app-side bridge that other modules use to open this app's screens and dialogs,
 * run a few network and cache calls, and read values such as the user agent and cover path. Most
 * methods build an Intent, fill in extras under fixed string keys that the target activity reads,
 * and start it from the given context. Others construct a dialog and show it straight away. The
 * class holds no state of its own and reads shared singletons such as AppConfig, LoginCache and
 * CoverWallCacheUtils at call time. The shut-up and customer-service calls are asynchronous and
 * finish in callbacks.
 */
package com.valvivio.video.autoservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.auto.service.AutoService
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.network.AppConfig
import com.talteren.network.bean.RechargeAward
import com.talteren.network.routers.WebParamsHolder
import com.meiqia.core.MQManager
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.qzsoup.R
import com.valvivio.video.activity.CashInActivityEx
import com.valvivio.video.activity.CoverWallDialogActivity
import com.valvivio.video.activity.GameWebViewActivity
import com.valvivio.video.activity.GuardLevelIntroActivity
import com.valvivio.video.activity.NobleCenterActivity
import com.valvivio.video.activity.WebViewActivity
import com.valvivio.video.activity_new.RenameFansActivity
import com.valvivio.video.activity_new.SearchActivity
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.activity_new.activity.PayRecordActivity
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.valvivio.video.activity_new.dialog.GuardFansDialog
import com.valvivio.video.bean.recharge.RechargeAward.Award
import com.valvivio.video.dialog.VideoSetPriceDialog
import com.valvivio.video.mvp.activity.ChangeCoverWallActivity
import com.valvivio.video.mvp.activity.HonorListActivity
import com.valvivio.video.mvp.cache.CoverWallCacheUtils
import com.valvivio.video.mvp.view.dialog.VipDialog
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeGetLotteryDialog
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.ScreenCaptureUtil
import com.valvivio.video.utils.ShareDialogUtils
import com.valvivio.video.utils.UserUtil
import com.brivatix.common.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.ShutUpParameter
import com.meiqia.meiqiasdk.imageloader.MQImage
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.valvivio.video.activity_new.activity.message.MQGlideImageLoader

/**
 * AutoService generates a service-provider entry for IAppModuleService, so the class is created
 * reflectively through its no-argument constructor and must keep one.
 */
@AutoService(IAppModuleService::class)
class AppModuleServiceImpl : IAppModuleService {
    val TAG = "Chosen"

    override fun getUAName(): String {
        return "ellite"
    }

    override fun getWebShareJsonArray(): String =
        ShareDialogUtils.getSupportShareJsonArray(EVBaseNetworkClient.applicationContext)

    override fun userShow(
        fragmentManager: FragmentManager,
        name: String,
        isRecording: Boolean,
        isMystery: Boolean?
    ) {
        // A null isMystery is treated the same as false, so the dialog opens in its normal,
        // non-mystery form.
        if (isMystery == null) {
            UserInfoDialog.show(fragmentManager, name, false)
        } else {
            UserInfoDialog.show(fragmentManager, name, isMystery)
        }

    }

    override fun chatLiveOwnerShutUp(
        context: Context,
        name: String,
        shutUp: Boolean,
        vid: String,
        hcsIp: String,
        hcsPort: String
    ) {
        // The same action value, 1 to mute and 0 to unmute, is sent to the server and then checked
        // again in onSuccess to pick the toast and the event flag.
        val action = if (shutUp) 1 else 0
        ApiHelper.getInstance(context).chatLiveOwnerShutUp(hcsIp, hcsPort, vid, name, action,
            object : MyRequestCallBack<String>() {
                override fun onSuccess(result: String) {
                    if (action == 1) {
                        FastToast.show(context, R.string.msg_live_comment_shut_up_success)
                        // Listeners on this bus key receive the user name with true after a mute,
                        // or with false after an unmute; they must subscribe with the same key and
                        // ShutUpParameter type.
                        LiveDataBusX.getInstance()
                            .with("USER_INFO_DIALOG_SHUT_UP_CALLBACK", ShutUpParameter::class.java)
                            .setValue(ShutUpParameter(true, name))
                    } else {
                        FastToast.show(context, R.string.msg_live_comment_cancel_shut_up_success)
                        LiveDataBusX.getInstance()
                            .with("USER_INFO_DIALOG_SHUT_UP_CALLBACK", ShutUpParameter::class.java)
                            .setValue(ShutUpParameter(false, name))
                    }
                }

                // Error and failure show the same failure toast and post no bus event, so
                // listeners keep their previous state.
                override fun onError(errorInfo: String) {
                    super.onError(errorInfo)
                    FastToast.show(context, R.string.msg_live_comment_shut_up_fail)
                }

                override fun onFailure(msg: String) {
                    FastToast.show(context, R.string.msg_live_comment_shut_up_fail)
                }
            })
    }

    override fun startPulishDynamicActivity(context: Context, imgPath: String, type: Int) {
        PulishDynamicActivity.start(context, imgPath, type)
    }

    override fun startChangeCoverWallActivity(context: Context) {
        val intent = Intent(context, ChangeCoverWallActivity::class.java)
        context.startActivity(intent)
    }

    override fun startPayRecordActivity(context: Context, type: String) {
        val intent = Intent(context, PayRecordActivity::class.java)
        intent.putExtra("extra_activity_type", type)
        context.startActivity(intent)
    }

    override fun startWebActivity(context: Context, webParamsHolder: WebParamsHolder) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("extra_key_url", webParamsHolder.url)
        intent.putExtra("extra_special_type", webParamsHolder.specialType)
        intent.putExtra("extra_title", webParamsHolder.title)
        intent.putExtra("extra_key_type", webParamsHolder.type)
        intent.putExtra("extra_key_show_share", webParamsHolder.isShowShare)
        intent.putExtra("extra_key_is_from_live_room", webParamsHolder.isFromLiveRoom)
        intent.putExtra("extra_is_push", webParamsHolder.isFromPush)
        // The session id is read from LoginCache when the page is opened, not taken from the
        // holder, so the page gets whatever session is current at that moment.
        intent.putExtra("extra_key_session_id", LoginCache.getSessionId())
        intent.putExtra("", AppConfig.userCertUrl)

        context.startActivity(intent)
    }

    override fun showGuardFansDialog(
        fragmentManager: FragmentManager,
        activity: Activity,
        isAnchor: Boolean,
        anchorAvatar: String,
        anchorName: String,
        anchorNickname: String,
        vid: String
    ) {
        val guardFansDialog = GuardFansDialog(activity, isAnchor, activity)
        // Arguments follow the dialog's order rather than this method's: nickname, then vid, then
        // anchorName.
        guardFansDialog.showDialog(anchorAvatar, anchorNickname, vid, anchorName, 0)
    }

    override fun showFansDialog(
        fragmentManager: FragmentManager?,
        activity: Activity,
        isAnchor: Boolean,
        anchorAvatar: String,
        anchorNickname: String,
        vid: String,
        anchorName: String
    ) {
        val guardFansDialog = GuardFansDialog(activity, isAnchor, activity)
        guardFansDialog.showDialog(anchorAvatar, anchorNickname, vid, anchorName)
    }

    override fun startUserCenterActivity(context: Context, id: String) {
        val intent = Intent(context, UserCenterActivity::class.java)
        intent.putExtra("extra_user_id", id)
        context.startActivity(intent)
    }

    override fun startCoverWallDialogActivity(context: Context) {
        val intent = Intent(context, CoverWallDialogActivity::class.java)
        context.startActivity(intent)
    }

    override fun startMeiQia(activity: Activity) {
        // Without an access key in AppConfig the method returns before any setup, and nothing is
        // shown to the user.
        val agentId = AppConfig.meiqiaAccessKey ?: return
        MQManager.setDebugMode(false)
        // Initialization is asynchronous, and the chat screen is started only from onSuccess,
        // using the activity passed in.
        MQConfig.init(
            EVBaseNetworkClient.applicationContext,
            agentId,
            object : OnInitCallback {
                override fun onSuccess(clientId: String) {
                    MQConfig.isShowClientAvatar = true
                    MQImage.setImageLoader(MQGlideImageLoader())
                    val intent = MQIntentBuilder(activity).build()
                    activity.startActivity(intent)
                }

                // On failure only a toast with the SDK message appears; there is no retry and no
                // chat screen.
                override fun onFailure(code: Int, message: String) {
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        "int failure message = $message"
                    )
                }

            })

        // These are global MQConfig UI settings, so they also apply to every chat screen opened
        // later in the process.
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black
    }

    override fun logOut() {
        //退出时候清接口杯缓存的备注名
        UserUtil.clearCachedRemarks(EVBaseNetworkClient.applicationContext)
    }

    override fun showGuardLevelUp(
        activity: Activity,
        message: String,
        privileges: ArrayList<String>
    ) {
        DialogUtil.showGuardLevelUp(activity, message, privileges)

    }

    override fun showVipDialog(activity: Activity) {
        with(VipDialog(activity)) {
            getNobleInfo()
            setVertical()
            show()
        }
    }

    override fun showYZBFirstRechargeSendLotteryDialog(activity: FragmentActivity) {
        YZBFirstRechargeSendLotteryDialog(activity).show()
    }

    override fun showYZBFirstRechargeGetLotteryDialog(activity: FragmentActivity, detailList: ArrayList<RechargeAward>) {
        with(YZBFirstRechargeGetLotteryDialog(activity)) {
            // The paid option's awards are the ones given here, not those of the cached list.
            findViewById<RecyclerView>(R.id.recyclerView)?.run {
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                adapter = YZBFirstRechargeSendLotteryDialog.AwardGiftAdapter(detailList.map {
                    // Each RechargeAward is copied field by field into an Award, with the numeric
                    // count turned into text, for example 3 becomes "3".
                    Award().apply { iconUrl = it.iconUrl; description = it.description; title = it.title; number = it.number.toString() }
                })
            }
            show()
        }
    }

    override fun getSupportShareJsonArray(): String {
        return ShareDialogUtils.getSupportShareJsonArray(EVBaseNetworkClient.applicationContext)
    }

    override fun getUA(): String {
        // Returns an empty string when no custom user agent is configured, so callers never get
        // null.
        return EVBaseNetworkClient.mEVOption.customLotusUserAgent ?: ""
    }

    override fun startCashInActivity(context: Context, productId: String) {
        val intent = Intent(context, CashInActivityEx::class.java)
        context.startActivity(intent)
    }

    override fun startGuardLevelIntroActivity(context: Context, mIsGuardType: Boolean) {
        val intent = Intent(context, GuardLevelIntroActivity::class.java)
        intent.putExtra("guard_or_fan", mIsGuardType)
        context.startActivity(intent)
    }

    override fun starRenameFansActivity(
        context: Context,
        tvFansGroupName: String
    ) {
        val intent = Intent(context, RenameFansActivity::class.java)
        intent.putExtra("fans_group_name", tvFansGroupName)
        context.startActivity(intent)
    }

    override fun getCoverWallPath(): String? {
        // Fallback order: the selected cover's path if it is non-empty, else the default cover
        // wall if it is non-empty, else null. For example, a selected cover with an empty path and
        // a default of "a.jpg" returns "a.jpg".
        val coverBZ = CoverWallCacheUtils.getSelectCover()
        return if (coverBZ != null) {
            if (!TextUtils.isEmpty(coverBZ.cover))
                coverBZ.cover
            else {
                if (!TextUtils.isEmpty(CoverWallCacheUtils.getDefaultCoverWall()))
                    CoverWallCacheUtils.getDefaultCoverWall()
                else null
            }
        } else {
            if (!TextUtils.isEmpty(CoverWallCacheUtils.getDefaultCoverWall()))
                CoverWallCacheUtils.getDefaultCoverWall()
            else null
        }
    }

    override fun startScreenCapture(
        context: Activity,
        url: String,
        id: String,
        nickName: String
    ) {
        ScreenCaptureUtil.shareScreenCapture(context, url, id, nickName)
    }

    override fun showVideoSetPriceDialog(context: Context, vid: String, callBack: () -> Unit) {
        VideoSetPriceDialog(context, vid, callBack).show()
    }

    override fun reLogin() {
        UserUtil.reLogin()
    }

    override fun startHonorListActivity(
        context: Context,
        name: String,
        vid: String
    ) {
        val intent = Intent(context, HonorListActivity::class.java)
        intent.putExtra("userName", name)
        intent.putExtra("vid", vid)
        context.startActivity(intent)
    }

    override fun startSearchActivity(
       activity: FragmentActivity,
        url: String
    ) {

        // The keyword is the text after the last "=". For example, "search?keyword=cat" gives
        // "cat", "a=b=c" gives "c", a url with no "=" is passed through whole, and a trailing "="
        // gives an empty keyword.
        var key = url.split("=")
        val intent = Intent()
        intent.setClass(activity, SearchActivity::class.java)
        intent.putExtra("extra_key_keyword", key.last())
        activity.startActivity(intent)
    }

    override fun startGameWebViewActivity(
         activity: FragmentActivity,
        url: String
    ) {
        val arr = url.split("url=")
       if (arr.size > 1){
           val gameUrl = arr[1]
           val intent = Intent(activity, GameWebViewActivity::class.java)
           intent.putExtra("extra_key_url", gameUrl)
           activity.startActivity(intent)
       }
    }

    override fun startNobleCenterActivity(
        activity: FragmentActivity,
        url: String
    ) {

        val parse = Uri.parse(url)
        parse?.let{uri->
            val nobleLevel = uri.getQueryParameter("nobleLevel")
            Log.e("协议"," ----> $nobleLevel")
            var level = 0
            // A missing, empty or non-digit nobleLevel leaves the level at 0, and "3" gives 3.
            // Digits beyond the Int range make toInt throw.
            if (!nobleLevel.isNullOrEmpty()&& TextUtils.isDigitsOnly(nobleLevel))  level = nobleLevel.toInt()
            val intent = Intent(activity, NobleCenterActivity::class.java)
            intent.putExtra("noble_level", level)
            activity.startActivity(intent)

        }?: Log.e("协议","uri ----> 为空")
    }

}
