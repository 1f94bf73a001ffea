/*
 * Builds the viewer's right-middle icon column, which configMiddleRightIcon fills from
 * AppConfig.liveRoomRightIconConfig() and the room's menu list: mic link, solo, web pages and red
 * packet. On ON_CREATE it registers with EVLiveStudioMessageMonitor for vid, so custom messages
 * reach onEVLiveStudioReceiveCustomMessage and then the inner LinkMicMessageParser, which drives
 * the mic button and link dialogs. Solo icon visibility comes from the API, from looped messages
 * and from LiveStudioSoloWatcherManager callbacks. Showing solo hides the mic icon and hiding solo
 * shows it again, unless isPaymentVideo is set. Icon clicks are gated by needJumpToLogin before
 * any dialog opens.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionData
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionType
import com.lorvedor.module.livestudio.databinding.OperationItemFirstRechargeBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemSingleImageBinding
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.OnLinkMicHangUpClickListener
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloWatcherManager
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.module.livestudio.parser.AbsLinkMicMessageParser
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicWatcherDialog
import com.lorvedor.sdk.viewlibrary.dialog.mic.OnLinkMicWatcherClickListener
import com.lorvedor.sdk.viewlibrary.dialog.mic.WaitLinkMacUserInfo
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.brivatix.commen.util.Logger
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.studio.MiddleRightMenuIcon
import com.talteren.network.bean.studio.StudioEntity

private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName

class LiveRoomMiddleRightWatcherComponentManager(
    private val middleRightRecyclerView: RecyclerView,
    private val activity: FragmentActivity,
    private val viewLifecycleOwner: ViewModelStoreOwner,
    private val childFragmentManager: FragmentManager,
    private val watcherManager: WatcherManager,
    private val vid: String,
    private val mLiveStudioSoloWatcherManager: LiveStudioSoloWatcherManager
) : LifecycleObserver {

    private val context: Context = middleRightRecyclerView.context

    /**
     * Scoped to viewLifecycleOwner, so it is shared with other users of LinkMicModel under the
     * same owner.
     */
    private val mLinkMicModel: LinkMicModel by lazy { ViewModelProvider(viewLifecycleOwner).get(LinkMicModel::class.java) }

    private val mLinkMicMessageParser: LinkMicMessageParser by lazy { LinkMicMessageParser() }

    /**
     * Built on first use. Apply and cancel in the dialog map straight to watcherManager.micApply
     * and micCancel.
     */
    private val mLinkMicWatcherDialog: LinkMicWatcherDialog by lazy {
        LinkMicWatcherDialog.Builder(childFragmentManager)
            .setName(LoginCache.name ?: "")
            .setOnLinkMicWatcherClickListener(object : OnLinkMicWatcherClickListener {
                override fun onApplyLinkMic() {
                    watcherManager.micApply()
                }

                override fun onCancelApplyLinkMic() {
                    watcherManager.micCancel()
                }

            })
            .create()
    }

    /**
     * Hanging up needs confirmation. Only the right button calls micStop; the left button just
     * closes the confirmation dialog.
     */
    private val mLinkMicConnectingDialog: LinkMicConnectingDialog by lazy {
        LinkMicConnectingDialog.Builder(childFragmentManager)
            .setOnLinkMicHangUpClickListener(object : OnLinkMicHangUpClickListener {
                override fun onLinkMicHangUpClickListener() {
                    CustomCenterDialog.Builder(childFragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeftButton("再想想") { it.dismiss() }
                        .setRightButton("挂断") {
                            watcherManager.micStop()
                            it.dismiss()
                        }.create().show()
                }

            })
            .create()
    }

    /**
     * Scoped to viewLifecycleOwner, like mLinkMicModel.
     */
    private val mUserModel by lazy { ViewModelProvider(viewLifecycleOwner).get(UserModel::class.java) }

    private val mLiveSoloViewBinding by lazy {
        OperationItemLiveSoloBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener {
                // A click while a login is needed stops here. Otherwise the solo call is made
                // inside the callback passed to mUserModel.assets.
                if (needJumpToLogin(context)) return@setOnClickListener
                mUserModel.assets {
                    //保险起见，只有登录状态下才可以主动点击弹出私聊
                    mLiveStudioSoloWatcherManager.soloCall()
                }
            }
        }
    }

    /**
     * Public so other code can reach the mic button. Clicks are login-gated. Both NONE and WAITING
     * open the watcher dialog, where the user can apply or cancel, and CONNECTED opens the hang-up
     * dialog.
     */
    val mMicLinkViewBinding: OperationItemMicLinkBinding by lazy {
        OperationItemMicLinkBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnLinkMicClickListener {
                if (needJumpToLogin(context)) return@setOnLinkMicClickListener
                when (it) {
                    MicStatus.NONE -> mLinkMicWatcherDialog.show()
                    MicStatus.WAITING -> mLinkMicWatcherDialog.show()
                    MicStatus.CONNECTED -> mLinkMicConnectingDialog.show()
                    else -> {}
                }
            }
        }
    }
    private val mFirstRechargeViewBinding by lazy {
        OperationItemFirstRechargeBinding.inflate(LayoutInflater.from(context))
            .apply {
                root.setOnClickListener {
                    if (needJumpToLogin(context)) return@setOnClickListener
                    Toast.makeText(context, "首充按钮被点击了", Toast.LENGTH_SHORT).show()
                }
            }
    }


    /**
     * Attached to the RecyclerView during property initialisation, before init sets the layout
     * manager. It stays empty until orderMiddleRightIcon fills it.
     */
    private val adapter =
        LiveRoomMiddleRightOptionAdapter<ViewBinding>().apply { middleRightRecyclerView.adapter = this }

    init {
        middleRightRecyclerView.layoutManager = LinearLayoutManager(context)
        // The mic avatar follows LinkMicModel.userInfoEntity, which onLinkMicAssistConfirm
        // refreshes. Touching mMicLinkViewBinding here inflates it during construction.
        mLinkMicModel.userInfoEntity.observeForever {
            mMicLinkViewBinding.flMicrophone.setAvatar(
                it.avatar,
                it.name,
                it.liveStealth,
                R.mipmap.ic_mystery_man
            )
        }

        // When the anchor prepares a solo, the icon's visibility follows the callback's boolean
        // and the label resets to "秘聊".
        mLiveStudioSoloWatcherManager.bindAnchorLiveSoloPrepareCallback {
            toggleLiveSoloViewVisibility(it)
            mLiveSoloViewBinding.tvSolo.text = "秘聊"
        }
        // Hint text from the solo manager replaces the solo label.
        mLiveStudioSoloWatcherManager.bindLiveSoloHintContentCallback {
            mLiveSoloViewBinding.tvSolo.text = it
        }
        mLiveStudioSoloWatcherManager.bindActivity(
            activity,
            childFragmentManager
        )
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // Registration by vid routes the room's custom messages to the annotated handler below.
        // onParentDestroy undoes it with the same vid.
        EVLiveStudioMessageMonitor.getInstance().register(this, vid)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        Logger.i(TAG, "onParentDestroy()  this = $this")
        EVLiveStudioMessageMonitor.getInstance().unregister(this, vid)
        // Also cancels the solo manager's pending subscriptions, so no solo callback touches the
        // views after destroy.
        mLiveStudioSoloWatcherManager.cancelDisposable()

    }


    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ LiveRoomMiddleRightWatcherComponentManager 收到透传消息")
        Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ $json")
        Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // After the log banner, the JSON goes to mLinkMicMessageParser, whose overrides update the
        // mic button and dialogs.
        mLinkMicMessageParser.parse(json)
    }

    /**
     * Ordering runs first because it clears and rebuilds the adapter. The payment check runs
     * after, so it can hide the freshly added mic icon.
     */
    fun configMiddleRightIcon(studioEntity: StudioEntity) {
        //  确定icon顺序
        orderMiddleRightIcon(studioEntity.rightMenuList)
        configMiddleRightIconVisibilityWhenShouldPay(studioEntity.permission)
    }

    /**
     * Scans the whole list and keeps the last match, so for types [3, 4, 3] and type 3 the second
     * type-3 entry wins. A null list or no match returns null.
     */
    private fun getMenuResource(
        list: List<MiddleRightMenuIcon>?,
        type: Int
    ): MiddleRightMenuIcon? {
        var onChange: MiddleRightMenuIcon? = null
        list?.forEach {
            if (it.type == type) {
                onChange = it
            }
        }
        return onChange
    }

    /**
     * Clears and rebuilds the adapter from the AppConfig order: 1 mic link, 2 solo, 3/4/7 web
     * icons from the room menu, 6 red packet. Other codes add nothing, and a null config leaves
     * the column empty. For example, config [2, 6, 3] with no type-3 menu entry gives solo then
     * red packet.
     */
    private fun orderMiddleRightIcon(roomConfigList: List<MiddleRightMenuIcon>?) {
        adapter.data.clear()
        AppConfig.liveRoomRightIconConfig()?.forEach {
            when (it) {
                1 -> {
                    if (AppConfig.isSupportLinkMic()) adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_MIC_LINK,
                            mMicLinkViewBinding
                        )
                    )
                }
                2 -> {
                    if (AppConfig.isSupportOneToOne()) adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_LIVE_SOLO,
                            mLiveSoloViewBinding
                        )
                    )
                }
                3 -> {
                    // return@forEach skips only this code, not the rest of the loop, when the room
                    // menu has no entry of this type.
                    val item = getMenuResource(roomConfigList, it) ?: return@forEach
                    //                  这里是web
                    adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_IMAGE,
                            OperationItemSingleImageBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                                .apply {
                                    root.setOnClickListener {
                                        // A click on an item with no target URL does nothing. The
                                        // login check comes only after the URL check.
                                        if (item.targetUrl.isNullOrEmpty()) return@setOnClickListener
                                        if (needJumpToLogin(activity)) return@setOnClickListener
                                        // Code 3 opens the page at full height (1f); codes 4 and 7
                                        // use 0.7f.
                                        WebViewBottomDialog.Builder(childFragmentManager)
                                            .setUrl(item.targetUrl).setHeightPercent(1f).create()
                                            .show()
                                    }
                                },
                            item.iconUrl
                        )
                    )
                }
                4 -> {
                    //                  这里是web
                    val item = getMenuResource(roomConfigList, it) ?: return@forEach
                    adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_IMAGE,
                            OperationItemSingleImageBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                                .apply {
                                    root.setOnClickListener {
                                        if (item.targetUrl.isNullOrEmpty()) return@setOnClickListener
                                        if (needJumpToLogin(activity)) return@setOnClickListener
                                        WebViewBottomDialog.Builder(childFragmentManager)
                                            .setUrl(item.targetUrl).setHeightPercent(0.7f).create()
                                            .show()
                                    }
                                },
                            item.iconUrl
                        )
                    )
                }
                // The red-packet icon needs no room menu entry. It uses a fixed mipmap and opens
                // PublishRedPackDialog for this vid.
                6 -> {
                    adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_IMAGE,
                            OperationItemSingleImageBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            ).apply {
                                root.setOnClickListener {
                                    if (needJumpToLogin(activity)) return@setOnClickListener
                                    PublishRedPackDialog(childFragmentManager, vid).show()
                                }
                            },
                            R.mipmap.icon_publish_envelop
                        )
                    )
                }
                7 -> {
                    val item = getMenuResource(roomConfigList, it) ?: return@forEach
                    //                  这里是web
                    adapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_IMAGE,
                            OperationItemSingleImageBinding.inflate(
                                LayoutInflater.from(
                                    context
                                )
                            )
                                .apply {
                                    root.setOnClickListener {
                                        if (item.targetUrl.isNullOrEmpty()) return@setOnClickListener
                                        if (needJumpToLogin(activity)) return@setOnClickListener
                                        WebViewBottomDialog.Builder(childFragmentManager)
                                            .setUrl(item.targetUrl).setHeightPercent(0.7f).create()
                                            .show()
                                    }
                                },
                            item.iconUrl
                        )
                    )
                }
            }
        }
        // A full refresh, because the list was rebuilt from scratch above.
        adapter.notifyDataSetChanged()
    }

    // 私聊相关
    fun configureLiveSoloIconVisibilityByApi(entity: OneToOneEntity) {
        //更新信息
        mLiveStudioSoloWatcherManager.mSoloInfo = entity
        toggleLiveSoloViewVisibility(entity.price > 0 && entity.solo_id > 0)
    }

    fun configureLiveSoloIconVisibilityByLoop(entity: OneToOneEntity) {
        //更新信息
        Log.i("Chosen", "接受到透传消息。。。")
        mLiveStudioSoloWatcherManager.mSoloInfo = entity
        // Visible only if allow contains this app's UA name, soloType is not 2 and solo_id > 0.
        // The == true check treats a null allow list as not allowed.
        toggleLiveSoloViewVisibility(entity.allow?.contains(AutoService.loadAppModuleService()?.getUAName()) == true && entity.soloType != 2 && entity.solo_id > 0)
    }

    /**
     * Set true only by configMiddleRightIconVisibilityWhenShouldPay. Nothing in this class sets it
     * back to false, and while it is true toggleLiveSoloViewVisibility never re-shows the mic
     * icon.
     */
    private var isPaymentVideo: Boolean = false

    /**
     * Solo and mic icons are exclusive. Showing solo also runs the guide hint and hides mic.
     * Hiding solo shows mic only when the room is not a payment video.
     */
    private fun toggleLiveSoloViewVisibility(visible: Boolean) {
        Log.i("Chosen", "密聊按钮可见性。。。。")
        if (visible) {
            mLiveSoloViewBinding.root.visibility = View.VISIBLE
            mLiveSoloViewBinding.soloGuideHint.makeVisibleAndAutoInvisible()
            mMicLinkViewBinding.root.visibility = View.GONE
            Log.i("Chosen", "连麦按钮不可见。。。。")
            return
        }
        mLiveSoloViewBinding.root.visibility = View.GONE
        if (!isPaymentVideo) {
            Log.i("Chosen", "连麦按钮可见。。。。")
            mMicLinkViewBinding.root.visibility = View.VISIBLE
        }
    }

    //首充相关
    fun setAwardIconVisible() {
        // Nothing in this class adds the first-recharge binding to the adapter, so this only sets
        // the visibility of its root view.
        mFirstRechargeViewBinding.root.setVisibilityByExtensionFunction(View.VISIBLE)
    }

    private fun setConnectingName(name: String?) {
        mLinkMicConnectingDialog.builder.setConnectingName(name)
    }


    /**
     * Puts the mic button straight into CONNECTED with the given avatar and sets the hang-up
     * dialog's name, without waiting for a start message.
     */
    fun setConnectingInfo(name: String?, avatar: String?, liveStealth: Boolean) {
        setConnectingName(name)
        mMicLinkViewBinding.flMicrophone.setAvatar(avatar, name, liveStealth, R.mipmap.ic_mystery_man)
        mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.CONNECTED)
    }

    inner class LinkMicMessageParser : AbsLinkMicMessageParser() {

        /**
         * A null list counts as empty, which gives status NONE, unless a link is connected, and a
         * size of 0. The user counts as waiting when any entry's name equals the logged-in name.
         */
        override fun onLinkMicWaitingUserList(waitLinkMicUserList: ArrayList<MicWaitingUser>?) {
            val list = ArrayList<WaitLinkMacUserInfo>()
            var isUserInWaitList = false
            waitLinkMicUserList?.forEach {
                // TextUtils.equals treats two nulls as equal, so an entry with a null name matches
                // when LoginCache.name is also null.
                if (TextUtils.equals(it.name, LoginCache.name)) {
                    isUserInWaitList = true
                }
                list.add(
                    WaitLinkMacUserInfo(
                        it.name,
                        it.nickname,
                        it.logourl,
                        it.liveStealth
                    )
                )
            }
            mLinkMicWatcherDialog.updateWaitingLinkMicUserList(list)

            // When the user is listed, the status becomes WAITING even if the button was
            // connected. Otherwise a connection is kept and any other status resets to NONE.
            if (isUserInWaitList) {
                mMicLinkViewBinding.flMicrophone.apply {
                    setStatus(MicStatus.WAITING)
                    setLinkMicWaitingUserSize(list.size)
                }
            } else {
                mMicLinkViewBinding.flMicrophone.apply {
                    if (!isConnected) setStatus(MicStatus.NONE)
                    setLinkMicWaitingUserSize(list.size)
                }
            }
        }

        override fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity?) {
            // A null entity or confirmName gives an empty name, which is still shown and
            // requested, and the avatar updates through the init observer.
            val confirmUserName = linkMicAssistConfirmEntity?.confirmName ?: ""
            setConnectingName(confirmUserName)
            mLinkMicModel.getUserInfo(confirmUserName)
            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.WAITING)
        }

        override fun onLinkMicStart(linkMicStartEntity: MicStartEntity?) {
            // Both dialogs are closed before the button turns CONNECTED.
            mLinkMicWatcherDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.CONNECTED)
        }

        override fun onLinkMicEnd(linkMicStopEntity: MicStopEntity?) {
            // Ending a link closes both dialogs and returns the button to NONE whatever its
            // previous status.
            mLinkMicWatcherDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
        }

    }


    /**
     * Only "7" has an effect: it marks the room as a payment video and hides the mic icon. Any
     * other value leaves the flag and the mic visibility unchanged.
     */
    private fun configMiddleRightIconVisibilityWhenShouldPay(permission: String) {
        if (TextUtils.equals(permission, "7")) {
            isPaymentVideo = true
            mMicLinkViewBinding.root.visibility = View.GONE
        }
    }


}
