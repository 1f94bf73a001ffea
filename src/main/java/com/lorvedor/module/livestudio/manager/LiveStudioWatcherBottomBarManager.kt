package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.IWatcherMoreActionClickListener
import com.lorvedor.module.livestudio.dialog.MeMeDaCountDownOverDialog
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.WatcherMoreActionType
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.interfaces.OnGiftSendCallback
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.DoubleClickChecker
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import com.talteren.network.util.AudienceInfoUtils
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.min

class LiveStudioWatcherBottomBarManager(
    val activity: AppCompatActivity,
    val fragmentManager: FragmentManager,
    val rootViewBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    val watcherManager: WatcherManager,
    private val vid: String,
    private val studioType: EVLiveStudioManager.StudioType,
    private val mUserModel: UserModel,
) : LiveStudioBottomBarManager(
    activity,
    fragmentManager,
    includeViewsBinding.liveStudioBottomBar,
    rootViewBinding.inputPanelView
) {

    fun getVid(): String = vid

    private var fansGroupId: String? = null
    var isLiving: Boolean = false
    var isFreeGiftEnable: Boolean = false
    var shareQRCodeUrl: String? = null
    var copyUrl: String? = null
    private var isResumed: Boolean = false


    private var name: String? = null
    private var nickname: String? = null
    private var avatar: String? = null


    private var onStopTime: Long = 0L
    var startFreeGiftCountDownTarget: Boolean = true
    private val mmdDelay = 25000L

    private val mGiftModel by lazy { ViewModelProvider(activity).get(GiftModel::class.java) }
    val giftModel by lazy { ViewModelProvider(activity).get(GiftModel::class.java) }
    private var giftSendCallback: OnGiftSendCallback? = null

    init {
        includeViewsBinding.liveStudioBottomBar.moreButton.setOnClickListener {
            //检测判断是否是游客模式弹出登录dialog
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            showWatcherMoreDialog()
        }

        // 抽奖
        includeViewsBinding.liveStudioBottomBar.lotteryButton.setOnClickListener {
            //检测判断是否是游客模式弹出登录dialog
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            showLotteryDialog()
        }
        // 屏幕切换按钮
        includeViewsBinding.liveStudioBottomBar.ibScreen.setOnClickListener {
            LiveDataBusX.getInstance()
                .with("LIVE_SCREEN_CHANGE", String::class.java)
                .value = ""
        }
        //游戏入口
        includeViewsBinding.liveStudioBottomBar.gameButton.setOnClickListener {
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            showGameCenterDialog()
        }
        includeViewsBinding.liveStudioBottomBar.giftButton.setOnClickListener {
            //检测判断是否是游客模式弹出登录dialog
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            showGiftBoxDialog()
        }

        //免费礼物，回放时隐藏
        val itemMua = includeViewsBinding.liveStudioBottomBar.muaButton
        if (studioType === EVLiveStudioManager.StudioType.PLAY_BACK) {
            itemMua.visibility = View.GONE
        } else {
            itemMua.setOnClickListener {
                //检测判断是否是游客模式弹出登录dialog
                if (needJumpToLogin(activity)) {
                    return@setOnClickListener
                }
                sendFreeGift()
            }
            itemMua.countDownFinish = {
                isFreeGiftEnable = true
                (GiftRepository.getCountDownMeMeDaGiftInfo(vid)).schedulerIOThreadToMainThread()
                    .subscribeBy(onError = {

                    }, onNext = {
                        if (!isGuestLogin(activity) && isResumed) {
                            MeMeDaCountDownOverDialog(itemMua.context)
                                .show(it.giftName, it.explain)
                        }
                    })
            }
        }

        includeViewsBinding.liveStudioBottomBar.mPlayBackOperationContainer
            .mViewBinding.liveStudioBottomPrivateLetter.setOnClickListener {
                showChatMessageDialog()
            }

    }

    fun bindGiftSendCallback(giftSendCallback: OnGiftSendCallback) {
        this.giftSendCallback = giftSendCallback
    }

    override fun onParentCreate() {
        super.onParentCreate()
        EVLiveStudioMessageMonitor.getInstance().register(this, vid)
    }

    override fun onParentResume() {
        super.onParentResume()
        configBottomBarUI(isLiving)
        isResumed = true
        mmdOper()
    }

    override fun onParentPause() {
        super.onParentPause()
        isResumed = false
    }

    override fun onParentStop() {
        super.onParentStop()
        onStopTime = System.currentTimeMillis()
    }

    override fun onParentDestroy() {
        super.onParentDestroy()
        EVLiveStudioMessageMonitor.getInstance().unregister(this, vid)
    }

    override fun onVid(): String {
        return vid
    }

    override fun showGameCenterDialog() {
        includeViewsBinding.liveStudioGameContainer.showGameView(onVid())
    }


    private fun mmdOper() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - onStopTime > mmdDelay) {
            onStopTime = currentTimeMillis
            //大于指定时长 MMD 倒计时重新开始
            startFreeGiftCountDownTarget = true
            startMuaCountDown()
        }
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(count: Int?) {
        mUnreadModel.refreshUnreadMessageCount()
        includeViewsBinding.liveStudioBottomBar.moreButton
            .hasUnreadMessage((count ?: 0) > 0)
        includeViewsBinding.liveStudioBottomBar.mPlayBackOperationContainer
            .mViewBinding.liveStudioBottomPrivateLetter.hasUnreadMessage((count ?: 0) > 0)
    }

    @EVIMMessageReceiver(
        monitorFilter = [MessageType.TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE,
            MessageType.TRANSFER, MessageType.HOOK_UP, MessageType.OPEN_RED_ENVELOPE]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        Logger.i(TAG, "onEVIMMessageReceiver($evIMMessageEntity)")
        mUnreadModel.refreshUnreadMessageCount()
    }

    fun configBottomBarUI(isLiving: Boolean) {
        this.isLiving = isLiving
        includeViewsBinding.liveStudioBottomBar.isSupportGameCenter(
            !AppConfig.dialogGameUrl.isNullOrEmpty()
                    && studioType === EVLiveStudioManager.StudioType.LIVE && isLiving
        )
        includeViewsBinding.liveStudioBottomBar.isSupportLottery(
            !AppConfig.lotteryDrawUrl.isNullOrEmpty()
                    && studioType === EVLiveStudioManager.StudioType.LIVE && isLiving
        )

        startMuaCountDown()

    }


    private fun initFansGroupId(anchorName: String) {
        if (TextUtils.isEmpty(anchorName)) return
        (GiftRepository.fansOptions(anchorName)).schedulerIOThreadToMainThread()
            .subscribeBy(onError = {

            }, onComplete = {

            }, onNext = {

                fansGroupId = it.fid.toString()
                AnchorInfoUtils.setFid(fansGroupId)
            })
    }

    fun showGameSelectionDialog() {
        val itemGame = includeViewsBinding.liveStudioBottomBar.gameButton
        if (itemGame.visibility != View.VISIBLE) return
        itemGame.performClick()
    }

    fun startMuaCountDown() {
        if (studioType !== EVLiveStudioManager.StudioType.PLAY_BACK &&
            isLiving && startFreeGiftCountDownTarget
        ) {
            startFreeGiftCountDownTarget = false
            Log.i("Chosen", "开启么么哒倒计时。。。")
            includeViewsBinding.liveStudioBottomBar.muaButton.startCountDown()
        }
    }

    fun disposableMuaCountDown() {
        includeViewsBinding.liveStudioBottomBar.muaButton.disposeCountDown()
    }

    /**
     * 显示更多操作dialog
     */
    private fun showWatcherMoreDialog() {

        Logger.i(TAG, "LiveStudioBottomBarManager showWatcherMoreDialog")

        MoreActionWatcherDialog.Builder(fragmentManager)
            .setMessageUnreadCount(mUnreadModel.unreadMessageCount.value)
            .setScreenShotEnable(!TextUtils.isEmpty(shareQRCodeUrl))
            .setRedEnvelopeEnable(rootViewBinding.liveStudioEmptyView.visibility == View.GONE)
            .setCopyUrl(copyUrl ?: "")
            .setIWatcherMoreActionClickListener(object : IWatcherMoreActionClickListener {
                override fun onWatcherMoreActionClick(watcherMoreActionType: WatcherMoreActionType) {
                    when (watcherMoreActionType) {
                        WatcherMoreActionType.RED_ENVELOPE -> {
                            PublishRedPackDialog(
                                fragmentManager,
                                vid
                            ).show()
                        }
                        WatcherMoreActionType.PRIVATE_LETTER -> {
                            showChatMessageDialog()
                        }
                        WatcherMoreActionType.SHARE -> {
                            share()
                        }
                        WatcherMoreActionType.TASK_CENTER -> {
                            val task_url = AppConfig.taskCenterUrl
                            if (task_url.isNullOrEmpty()) {
                                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "暂不支持任务")
                            } else {
                                val taskCenterDialog =
                                    WebViewBottomDialog.Builder(fragmentManager)
                                        .setUrl(task_url)
                                        .addParam("sessionid", LoginCache.sessionId)
                                        .setHeightPercent(0.7f)
                                        .create()
                                taskCenterDialog.show()
                            }
                        }

                        //积分商城活动
                        WatcherMoreActionType.POINTS_MALL -> {
                            openPointsMall()
                        }

                        WatcherMoreActionType.CLEAR_SCREEN -> {
                            //清屏
                            rootViewBinding.clearScreenLayout.clearWithAnim()
                        }

                        WatcherMoreActionType.SCREEN_CAPTURE -> {
                            //截屏分享
                            screenCapture()
                        }

                        WatcherMoreActionType.DESIGNATION_MANAGE -> {
                          //称号管理
                            val designation = AppConfig.myTitle()
                            if (designation.isNullOrEmpty()) {
                                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "暂不支持称号管理")
                            } else {
                                val designationDialog =
                                    WebViewBottomDialog.Builder(fragmentManager)
                                        .setUrl(designation)
                                        .addParam("sessionid", LoginCache.sessionId)
                                        .setHeightPercent(0.7f)
                                        .create()
                                designationDialog.show()
                            }
                        }
                        WatcherMoreActionType.ACHIEVEMENT_MANAGE -> {
                            //成就管理
                            val achievementURL = AppConfig.myAchievementURL()
                            if (achievementURL.isNullOrEmpty()) {
                                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "暂不支持称号管理")
                            } else {
                                val achievementDialog =
                                    WebViewBottomDialog.Builder(fragmentManager)
                                        .setUrl(achievementURL)
                                        .addParam("sessionid", LoginCache.sessionId)
                                        .setHeightPercent(0.7f)
                                        .create()
                                achievementDialog.show()
                            }
                        }
                        else -> {

                        }
                    }
                }
            })
            .create()
            .show()
    }

    /**
     * 展示每日充值Dialog
     */
    fun showEverydayRechargeDialog() {
        val daily_recharge = AppConfig.getDailyRechargeUrl()
        if (daily_recharge.isNullOrEmpty()) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "暂不支持每日充值")
        } else {
            val dailyRechargeDialog = WebViewBottomDialog.Builder(fragmentManager)
                .setUrl(daily_recharge)
                .setIsHalfPay(true)
                .setHeightPercent(0.7f)
                .create()
            dailyRechargeDialog.show()
        }
    }

    /**
     * 初始化礼物界面需要的参数
     * @param name String 主播唯一标识
     * @param avatar String 主播头像地址
     * @param nickname String 主播昵称
     */
    fun setGiftParams(name: String?, avatar: String?, nickname: String?) {
        this.name = name
        this.avatar = avatar
        this.nickname = nickname
        initFansGroupId(name ?: "")
    }

    private fun sendFreeGift() {
        //检测当前点击，防止重复点击
        if (DoubleClickChecker.isFastDoubleClick())
            return

        // 免费礼物
        var goodId =
            StringUtils.formatToInt(if (isFreeGiftEnable) AppConfig.freeGiftID else AppConfig.quickGiftID)

        //礼物ID无效时提示礼物不存在
        if (goodId <= 0) {
            FastToast.show(activity, R.string.memeda_goods_not_exist)
            return
        }

        //本地没有该礼物资源时提示礼物不存在
        val gift = AppResources.getGift(goodId)
        if (gift == null) {
            FastToast.show(activity, R.string.memeda_goods_not_exist)
            return
        }

        //获取礼物最新余额
        mUserModel.assets {
            if (mGiftModel.isEnoughMoney(activity, 1, gift)) {

                //足够的情况下 执行送礼
                mGiftModel.sendGift(
                    goodId.toString(), "1", vid, name, pkId = rootViewBinding.liveStudioPkView.pkId.toString(), {
                        //送出免费礼物
                        if (TextUtils.equals(AppConfig.freeGiftID, goodId.toString())) {
                            isFreeGiftEnable = false
                            includeViewsBinding.liveStudioBottomBar.muaButton
                                .subViewBinding.playerBottomMemedaLandscapeCount.visibility =
                                View.GONE
                            startFreeGiftCountDownTarget = true
                            startMuaCountDown()
                        }
                    })

            }
        }


    }

    /**
     * 显示礼物盒子dialog
     */
    private fun showGiftBoxDialog() {
        GiftDialog
            .Builder(fragmentManager)
            .isAnchor(false)
            .setRemoteName(name)
            .setRemoteNickname(nickname)
            .setRemoteAvatar(avatar)
            .setFansGroupId(fansGroupId)
            .setVid(vid)
            .setSendGiftListener { dialog, bean ->
                dialog.dismiss()
                val continuousDeliveryDialog =
                    ContinuousDeliveryDialog(activity, {
                        //开始连击
                        giftSendCallback?.onStartSendGift()
                    }, {
                        //结束连击
                        giftSendCallback?.onFinishSendGift()
                    }, {
                        //点击发送回调
                        var count = if (bean.costType == 1) {
                            min((AudienceInfoUtils.gCoin / bean.cost).toInt(), it)
                        } else {
                            min((AudienceInfoUtils.dCoin / bean.cost).toInt(), it)
                        }
                        if (count < 1) {
                            count = 1
                        }

                        giftModel.sendGift(
                            bean.id.toString(),
                            "$count",
                            onVid(),
                            name,
                            pkId = "",
                            {

                            },
                            {
                                if (TextUtils.equals(it, "金币不足")
                                    || TextUtils.equals(it, "钻石不足")
                                ) {
                                    MoneyNotEnoughDialog(activity).show()
                                } else if (TextUtils.equals(it, "E_ASSET_BARLEY_NOT_ENOUGH"))
                                    FastToast.show(activity, "钻石不足")
                                else
                                    FastToast.show(activity, it)
                            }
                        )
                    })
                continuousDeliveryDialog.show()
            }
            .setUseWorldLoudspeakerListener { dialog: GiftDialog, bean: PackageGift ->
                rootViewBinding.inputPanelView.show(CommentMessageChannel.WORLD)
            }
            .setPackageGiftSendListener { dialog, bean, number ->
                dialog.dismiss()
                val continuousDeliveryDialog = ContinuousDeliveryDialog(activity, {
                    //开始连击
                    giftSendCallback?.onStartSendGift()
                }, {
                    //结束连击
                    giftSendCallback?.onFinishSendGift()
                }, { clickNumber ->
                    //点击发送回调
                    var count = min(bean.number, clickNumber)
                    if (count < 1) {
                        count = 1
                    }
                    //背包礼物送礼
                    giftModel.usePackageGift(
                        bean.type,
                        bean.tool_id.toString(),
                        count.toString()
                    ) {
                        if (TextUtils.equals(it, "金币不足")
                            || TextUtils.equals(it, "钻石不足")
                        ) {
                            MoneyNotEnoughDialog(activity).show()
                        } else
                            FastToast.show(activity, it)
                    }
                }, number)
                continuousDeliveryDialog.show()
            }
            .create()
            .show()
    }

    /**
     * 展示指定的礼物
     * @param giftId Int
     */
    fun showGiftBoxDialog(giftId: Int) {
        GiftDialog
            .Builder(fragmentManager)
            .isAnchor(false)
            .setRemoteName(name)
            .setRemoteNickname(nickname)
            .setRemoteAvatar(avatar)
            .setFansGroupId(fansGroupId)
            .setVid(vid)
            .setSelectGiftId(giftId)
            .setSendGiftListener { dialog, bean ->
                dialog.dismiss()
                val continuousDeliveryDialog =
                    ContinuousDeliveryDialog(activity, {
                        //开始连击
                        giftSendCallback?.onStartSendGift()
                    }, {
                        //结束连击
                        giftSendCallback?.onFinishSendGift()
                    }, {
                        //点击发送回调
                        var count = if (bean.costType == 1) {
                            min((AudienceInfoUtils.gCoin / bean.cost).toInt(), it)
                        } else {
                            min((AudienceInfoUtils.dCoin / bean.cost).toInt(), it)
                        }
                        if (count < 1) {
                            count = 1
                        }

                        giftModel.sendGift(
                            bean.id.toString(),
                            "$count",
                            onVid(),
                            name,
                            pkId = "",
                            {

                            },
                            {
                                if (TextUtils.equals(it, "金币不足")
                                    || TextUtils.equals(it, "钻石不足")
                                ) {
                                    MoneyNotEnoughDialog(activity).show()
                                } else if (TextUtils.equals(it, "E_ASSET_BARLEY_NOT_ENOUGH"))
                                    FastToast.show(activity, "钻石不足")
                                else
                                    FastToast.show(activity, it)
                            }
                        )
                    })
                continuousDeliveryDialog.show()
            }
            .setPackageGiftSendListener { dialog, bean, number ->
                dialog.dismiss()
                val continuousDeliveryDialog = ContinuousDeliveryDialog(activity, {
                    //开始连击
                    giftSendCallback?.onStartSendGift()
                }, {
                    //结束连击
                    giftSendCallback?.onFinishSendGift()
                }, { clickNumber ->
                    //点击发送回调
                    //背包礼物送礼
                    giftModel.usePackageGift(
                        bean.type,
                        bean.tool_id.toString(),
                        clickNumber.toString()
                    ) {
                        if (TextUtils.equals(it, "金币不足")
                            || TextUtils.equals(it, "钻石不足")
                        ) {
                            MoneyNotEnoughDialog(activity).show()
                        } else
                            FastToast.show(activity, it)
                    }
                })
                continuousDeliveryDialog.show()
            }
            .create()
            .show()
    }

}
