/*
 * Runs the streamer's bottom bar in a live room: the init block wires the more, red-envelope,
 * grab-bench and task buttons, and the more button opens a dialog whose action callback drives the
 * pusher manager, opens other dialogs or restarts the live. The vid field is shared by the
 * red-envelope, grab-seat and grab-bench requests. onParentCreate and onParentDestroy must be
 * called as a pair, since the PK status observer is added in one and removed in the other.
 * Annotated receivers refresh the unread count, and custom JSON messages go to a lazily built
 * link-mic parser that drives two lazily built dialogs.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.AnchorMoreActionType
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.ChangePriceDialog
import com.lorvedor.module.livestudio.dialog.CloseSpecialEffectDialog
import com.lorvedor.module.livestudio.dialog.IAnchorMoreActionClickListener
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.PaidToPublicDialog
import com.lorvedor.module.livestudio.dialog.PublicTransferDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchSettingDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.OnLinkMicHangUpClickListener
import com.lorvedor.module.livestudio.interfaces.IStreamer
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.module.livestudio.parser.AbsLinkMicMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.lorvedor.sdk.viewlibrary.dialog.mic.OnLinkMicListener
import com.lorvedor.sdk.viewlibrary.dialog.mic.WaitLinkMacUserInfo
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import io.reactivex.rxkotlin.subscribeBy

class LiveStudioStreamerBottomBarManager(
    val activity: AppCompatActivity,
    val fragmentManager: FragmentManager,
    val pusherManager: PusherManager,
    val viewBinding: ActivityStreamerBinding,
    val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding
) : LiveStudioBottomBarManager(
    activity,
    fragmentManager,
    includeViewsBinding.liveStudioBottomBar,
    viewBinding.inputPanelView
) {

    /**
     * Copy link for the more dialog, passed as an empty string when null.
     */
    var shareLiveRoomUrl: String? = null
    /**
     * Only checked for emptiness: a null or empty value disables the screenshot entry in the more
     * dialog.
     */
    var shareQRCodeUrl: String? = null

    /**
     * The cast is unchecked, so building this manager with an activity that is not a
     * StreamerActivity throws ClassCastException; the reference is nulled in onParentDestroy.
     */
    private var streamerActivity: StreamerActivity? = (activity as StreamerActivity)

    private val mPKStatusChangedObserver = PKStatusChangedObserver()
    /**
     * Live id used by the red envelope, grab seat and grab bench requests, sent as an empty string
     * while null.
     */
    var vid:String? = null
    /**
     * Compared against "0" and "7" in showAnchorMoreDialog to decide the pay and change-price
     * entries.
     */
    var videoPermission: String? = null
    /**
     * Once false it never becomes true again: both showAnchorMoreDialog and reStartLive only lower
     * it.
     */
    var isShowPay = true
    init {
        includeViewsBinding.liveStudioBottomBar.moreButton.setOnClickListener {
            showAnchorMoreDialog()
        }

        includeViewsBinding.liveStudioBottomBar.redEnvelopeButton.setOnClickListener {
            PublishRedPackDialog(fragmentManager, vid ?: "").show()
        }
        includeViewsBinding.liveStudioBottomBar.grabBenchButton.setOnClickListener {
            grabBenchEvent()
        }
        includeViewsBinding.liveStudioBottomBar.anchorTaskButton.setOnClickListener {
            // Forwards to the assignment view's own click handler instead of duplicating its
            // logic.
            includeViewsBinding.liveStudioAuthorAssignmentView.performClick()
        }
    }



    override fun onParentCreate() {
        super.onParentCreate()
        // observeForever is not tied to a lifecycle, so this registration stays active until the
        // matching removeObserver in onParentDestroy.
        streamerActivity?.mPKModel?.pkStatus?.observeForever(mPKStatusChangedObserver)
    }


    override fun onParentDestroy() {
        super.onParentDestroy()
        streamerActivity?.mPKModel?.pkStatus?.removeObserver(mPKStatusChangedObserver)
        // Cleared after unregistering, so later PK lookups through the safe calls become no-ops.
        streamerActivity = null
    }

    override fun onVid(): String {
        // Gives the base class an empty string, never null, while no vid is known.
        return vid?:""
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(count: Int?) {
        // Only the count argument sets the dot on the more button; the model refresh updates the
        // count shown inside the more dialog.
        mUnreadModel.refreshUnreadMessageCount()
        includeViewsBinding.liveStudioBottomBar.moreButton.hasUnreadMessage(count ?: 0 > 0)
    }

    /**
     * 接收im消息
     */
    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE
        ]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        Logger.i(TAG, "onEVIMMessageReceiver($evIMMessageEntity)")
        // Only refreshes the unread count; the message content itself is just logged.
        mUnreadModel.refreshUnreadMessageCount()
    }

    /**
     * Created on the first custom message; the parser's callbacks in turn create the link-mic
     * dialogs on first use.
     */
    private val mLinkMicMessageParser by lazy { LinkMicMessageParser() }
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage1(json: String) {
        Log.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Log.i(TAG, "┃ LiveStudioStreamerBottomBarManager 收到透传消息")
        Log.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // The raw payload is logged in full before being handed to the link-mic parser.
        Log.i(TAG, "┃ $json")
        Log.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        mLinkMicMessageParser.parse(json)
    }

    fun reStartLive(type: LivePermission, price: String) {
        // Every result arrives through the callbacks; the prepare listener checks vid, push URL,
        // then ip and port in that order, and the first empty value shows a toast and stops before
        // any view or streaming state changes.
        pusherManager.switchLive("我来了", type,price,null,null,true,true, prepareLiveListener = { vId, streamerUrl, streamerInfoIp, streamerInfoPort ->
            if (vId.isNullOrEmpty()) {
                FastToast.show(activity, "开播失败，vid 不合法")
                return@switchLive
            }
            if (streamerUrl.isNullOrEmpty()) {
                FastToast.show(activity, "开播失败，推流地址不合法")
                return@switchLive
            }
            if (streamerInfoIp.isNullOrEmpty() || streamerInfoPort.isNullOrEmpty()) {
                FastToast.show(activity, "开播失败，消息服务ip不合法")
                return@switchLive
            }
            isShowPay = false
            includeViewsBinding.liveStudioWatcherListView.mLiveStudioWatcherListAdapter.data.clear()
            includeViewsBinding.liveStudioWatcherListView.mLiveStudioWatcherListAdapter.notifyDataSetChanged()
            val params: StreamerParams = StreamerParams(
                vid = vId, pushUrl = streamerUrl,
                ip = streamerInfoIp,
                port = streamerInfoPort
            )
            (activity as? IStreamer)?.apply {
                // The activity is told about the live before the push starts; an activity that is
                // not an IStreamer gets neither call.
                onStartLive(vid = vId)
                onStartPush(streamerParams = params)
            }
        }, switchLiveSuccessListener = {
            FastToast.show(activity, "开播失败：$it")
        }, switchLiveFailListener = {
            it.printStackTrace()
            FastToast.show(activity, "开播异常:" + it.message)
        })
    }

    private fun showAnchorMoreDialog() {
        // Example: with isShowPay still true and isShowVideoPyHash true, "7" keeps pay and shows
        // change price, "0" keeps pay without change price, and "3" turns pay off, after which
        // both stay off on later openings.
        var showChangePrice = false
        if(isShowPay){
            // The pay check is only re-evaluated while isShowPay is true, and showChangePrice is
            // computed only in that branch.
            isShowPay = (videoPermission == "0" && AppConfig.isShowVideoPyHash()) ||
                    (videoPermission == "7" && AppConfig.isShowVideoPyHash())
            showChangePrice = videoPermission == "7"
        }
        MoreActionAnchorDialog
            .Builder(fragmentManager)
            .setMessageUnreadCount(mUnreadModel.unreadMessageCount.value)
            .isMicMute(!pusherManager.isMute())
            .isFlashLight(pusherManager.isFlashLight())
            .setCopyUrl(shareLiveRoomUrl ?: "")
            .setScreenShotEnable(!TextUtils.isEmpty(shareQRCodeUrl))
            .isGiftAnimationSwitch(!AppLocalConfig.getGiftAnimationSwitch())
            .addChangePrice(showChangePrice)
            .isShowPay(isShowPay)
            .setGrabSeatEnable(includeViewsBinding.grabASeatListView.visibility == View.VISIBLE)
            .setIAnchorMoreActionClickListener(object : IAnchorMoreActionClickListener {
                override fun onAnchorMoreActionClick(
                    anchorMoreActionType: AnchorMoreActionType,
                    isSwitchable: Boolean,
                    isChecked: Boolean,
                ): Boolean {
                    // Returning true reports the action as handled; any branch that does not
                    // return falls through to the final false.
                    when (anchorMoreActionType) {
                        AnchorMoreActionType.MIC_SWITCH -> {
                            pusherManager.setMute(!isChecked)
                            return true
                        }

                        AnchorMoreActionType.FLASHLIGHT_SWITCH -> {
                            // When turning the flashlight on or off fails, a toast appears and the
                            // method returns false.
                            if (pusherManager.turnOnFlashLight(isChecked)) {
                                return true
                            } else {
                                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "切换后摄像头才能开启闪光灯")
                            }
                        }

                        AnchorMoreActionType.CAMERA_SWITCH -> {
                            pusherManager.switchCamera()
                            return true
                        }

                        AnchorMoreActionType.SHARE -> {
                            share()
                            return true
                        }

                        AnchorMoreActionType.WAREHOUSE -> {
                            GiftDialog.Builder(fragmentManager)
                                .isAnchor(true)
                                .create()
                                .show()
                            return true
                        }
                        AnchorMoreActionType.BEAUTY_CONSOLE -> {
                            val dialog =
                                BeautyDialog.Builder(fragmentManager)
                                    .create()
                            dialog.show()
                            return true
                        }

                        AnchorMoreActionType.PERMISSION_OPEN -> {
                            PaidToPublicDialog(activity) {
                                // Restarts the live as public with a price of "0" only after the
                                // dialog's confirm callback fires.
                                reStartLive(LivePermission.PUBLIC, "0")
                            }.show()
                            return true
                        }

                        AnchorMoreActionType.PERMISSION_SWITCH -> {
                            // The callback's third value, previewAngle, is turned into the price
                            // string for a paid restart.
                            PublicTransferDialog(activity){
                                previewHeight,previewWidth,previewAngle->
                                reStartLive(LivePermission.PAID, previewAngle.toString())
                            }.show()
                        }

                        AnchorMoreActionType.PRIVATE_LETTER -> {
                            showChatMessageDialog()
                            return true
                        }

                        AnchorMoreActionType.GIFT_ANIMATION_SWITCH -> {
                            // A stored true means effects are currently off, so this branch offers
                            // to turn them back on.
                            if (AppLocalConfig.getGiftAnimationSwitch()) {
                                CloseSpecialEffectDialog(fragmentManager, "点击开启礼物特效，将会显示礼物特效，确定要开启吗？") {
                                    AppLocalConfig.setGiftAnimationSwitch(false)
                                    viewBinding.giftPlayerView.visibility = View.VISIBLE
                                }.show()
                            } else {
                                CloseSpecialEffectDialog(fragmentManager, "点击关闭礼物特效，将会隐藏礼物特效，确定要关闭吗？") {
                                    AppLocalConfig.setGiftAnimationSwitch(true)
                                    // The running animation is stopped before the view is hidden.
                                    viewBinding.giftPlayerView.closeAnimation()
                                    viewBinding.giftPlayerView.visibility = View.GONE
                                }.show()
                            }
                            return true
                        }

                        AnchorMoreActionType.GRAB_SEAT -> {
                            grabSeatToggle(isChecked)
                            return true
                        }
                        AnchorMoreActionType.UPDATE_PRICE ->{
                            // A price that has already been changed only shows a toast, so the
                            // dialog opens at most while the flag is false.
                            if (!AnchorInfoUtils.isChangePrice){
                                ChangePriceDialog(activity,PrepareUtils.price).show()
                            }else{
                                FastToast.show(activity, R.string.has_change_price)
                            }
                        }
                        AnchorMoreActionType.SCREEN_CAPTURE -> {
                            screenCapture()
                            return true
                        }

                        else -> {
                        }
                    }
                    return false
                }
            })
            .create()
            .show()
    }

    /**
     * 抢座开关
     */
    private fun grabSeatToggle(show: Boolean) {
        // Request body: showSeat as "true"/"false" and vid, empty when unknown.
        val params = ArrayMap<String, String>().apply {
            this["showSeat"] = show.toString()
            this["vid"] = vid ?: ""
        }
        (ContributeRepository.grabSeatToggle(params)).schedulerIOThreadToMainThread()
            .subscribeBy(onError = {
            }, onNext = {
                if (show) {
                    includeViewsBinding.grabASeatListView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the list's layout space, unlike GONE.
                    includeViewsBinding.grabASeatListView.visibility = View.INVISIBLE
                }
            })
    }

    /**
     * 抢板凳
     */
    private fun grabBenchEvent() {
        // Without a cached login name nothing is requested and the click does nothing.
        val name = LoginCache.name
        if (name == null) {
            return
        }
        val params = ArrayMap<String, String>().apply {
            this["name"] = name
            this["vid"] = vid ?: ""
        }
        (ContributeRepository.checkGrabBenchPermission(params)).schedulerIOThreadToMainThread()
            .subscribeBy(onError = {
            }, onNext = {
                when (it.status) {
                    0 -> {
                        GrabBenchSettingDialog(
                            this@LiveStudioStreamerBottomBarManager.fragmentManager, vid!!
                        ) { bean ->
                            grabBenchAnchorDialog = GrabBenchAnchorDialog(this@LiveStudioStreamerBottomBarManager.fragmentManager, bean.startTime, bean.endTime)
                            grabBenchAnchorDialog?.setGrabBenchList(bean.benchNoList)
                            grabBenchAnchorDialog?.startCountDown()
                            grabBenchAnchorDialog?.show()
                        }.show()
                    }

                    1 -> {
                        // If no anchor dialog exists yet, status 1 shows nothing.
                        grabBenchAnchorDialog?.apply {
                            startCountDown()
                            show()
                        }
                    }

                    else -> {
                        // apply returns the dialog itself, so the run block below runs only when
                        // no dialog exists, not when bench is null.
                        grabBenchAnchorDialog?.apply {
                            it.bench?.let {
                                setGrabBenchList(it.benchNoList)
                                show()
                            }
                        } ?: run {
                            it.bench?.let {
                                grabBenchAnchorDialog = GrabBenchAnchorDialog(this@LiveStudioStreamerBottomBarManager.fragmentManager, it.startTime, it.endTime)
                                grabBenchAnchorDialog?.apply {
                                    // A dialog rebuilt from server data uses systemTimeHalfway
                                    // instead of startCountDown.
                                    systemTimeHalfway()
                                    setGrabBenchList(it.benchNoList)
                                    show()
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Kept across clicks so status 1 and later statuses can reuse the same dialog instead of
     * building a new one.
     */
    var grabBenchAnchorDialog: GrabBenchAnchorDialog? = null

    override fun showGameCenterDialog(){

    }

    inner class PKStatusChangedObserver : Observer<PKModel.PKStatus> {
        override fun onChanged(pkStatus: PKModel.PKStatus?) {
        }
    }

    private inner class LinkMicMessageParser : AbsLinkMicMessageParser() {


        /**
         * A null list maps to an empty list, which still updates the dialog.
         */
        override fun onLinkMicWaitingUserList(waitLinkMicUserList: ArrayList<MicWaitingUser>?) {
            val waiterList = ArrayList<WaitLinkMacUserInfo>()
            waitLinkMicUserList?.forEach {
                waiterList.add(
                    WaitLinkMacUserInfo(
                        name = it.name,
                        nickname = it.nickname,
                        isStealth = it.liveStealth,
                        avatar = it.logourl
                    )
                )
            }
            mLinkMicAnchorDialog.updateWaitingLinkMicUserList(waiterList)
        }

        override fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity?) {
            // A missing entity or name becomes an empty string, which is then also used for the
            // user info request.
            val confirmName = linkMicAssistConfirmEntity?.confirmName.orEmpty()
            mLinkMicConnectingDialog.builder.setConnectingName(confirmName)
            //请求在连麦嘉宾信息
            mLinkMicModel.getUserInfo(confirmName)
        }

        override fun onLinkMicStart(linkMicStartEntity: MicStartEntity?) {
            // Both start and end close the waiting dialog and the connecting dialog.
            mLinkMicAnchorDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
        }

        override fun onLinkMicEnd(linkMicStopEntity: MicStopEntity?) {
            mLinkMicAnchorDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
        }
    }

    /**
     * Lazy, so LoginCache.name is read once, on first use, and not refreshed afterwards.
     */
    private val mLinkMicAnchorDialog: LinkMicAnchorDialog by lazy {
        LinkMicAnchorDialog.Builder(fragmentManager)
            .setName(LoginCache.name)
            .setOnLinkMicListener(object : OnLinkMicListener {
                override fun onApplyUserLinkMic(waitLinkMacUserInfo: WaitLinkMacUserInfo?) {
                    // Users without a name are ignored rather than passed to micChoose.
                    waitLinkMacUserInfo?.name?.let {
                        pusherManager.micChoose(it)
                    }
                }
            }).create()
    }


    /**
     * Built on first use like the anchor dialog, with the anchor name read once at that moment.
     */
    private val mLinkMicConnectingDialog: LinkMicConnectingDialog by lazy {
        LinkMicConnectingDialog.Builder(fragmentManager)
            .setAnchorName(LoginCache.name)
            .setOnLinkMicHangUpClickListener(object : OnLinkMicHangUpClickListener {
                override fun onLinkMicHangUpClickListener() {
                    // Hanging up needs a second confirmation: only the right button calls micStop,
                    // and both buttons close the dialog.
                    CustomCenterDialog.Builder(fragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeftButton("再想想") { dialog ->
                            dialog.dismiss()
                        }
                        .setRightButton("挂断") {
                            pusherManager.micStop()
                            it.dismiss()
                        }
                        .create()
                        .show()
                }
            }).create()
    }
}
