/*
 * Builds the anchor's right-middle icon column (solo, mic-link and PK buttons) as lazily inflated
 * view bindings in a LiveRoomMiddleRightOptionAdapter, filled once at construction. Custom-message
 * JSON goes to the inner LinkMicMessageParser, which moves the mic button between NONE, WAITING
 * and CONNECTED and shows or dismisses the link dialogs. PK status LiveData from the
 * StreamerActivity's PKModel drives the PK button through PKStatusChangedObserver. Solo status
 * callbacks from LiveStudioSoloAnchorManager toggle the solo and mic icons, honour
 * isNeedHideSoloAndMicLink (set by configIconVisibility) and re-query PK support from
 * pusherManager. The ON_CREATE and ON_DESTROY handlers run only after the instance is added as a
 * lifecycle observer, and they pair the observer registrations.
 */
package com.lorvedor.module.livestudio.manager

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.commen.util.Logger
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionData
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionType
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.OnLinkMicHangUpClickListener
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloAnchorManager
import com.lorvedor.module.livestudio.parser.AbsLinkMicMessageParser
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.lorvedor.sdk.viewlibrary.dialog.mic.OnLinkMicListener
import com.lorvedor.sdk.viewlibrary.dialog.mic.WaitLinkMacUserInfo
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.talteren.bridge.model.UserModel
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.AppConfig

private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName

class LiveRoomMiddleRightAnchorComponentManager(
    private val middleRightRecyclerView: RecyclerView,
    private val activity: AppCompatActivity,
    private val pusherManager: PusherManager
) : LifecycleObserver {

    /**
     * activity must be a StreamerActivity; the unchecked cast throws otherwise, so in practice
     * this field is never null after construction.
     */
    private var streamerActivity: StreamerActivity? = activity as StreamerActivity

    /**
     * Passed to isSupportPK when PK permission is checked. It stays null unless a caller sets it.
     */
    var vid: String? = null

    private val mLinkMicMessageParser: LinkMicMessageParser by lazy { LinkMicMessageParser() }

    private val mPKStatusChangedObserver = PKStatusChangedObserver()

    /**
     * Scoped to the activity, so every holder of UserModel in the same activity shares this
     * instance and its userInfoEntity.
     */
    private val mUserModel: UserModel by lazy {
        ViewModelProvider(activity).get(UserModel::class.java)
    }

    /**
     * Each new userInfoEntity value redraws the mic button avatar, passing the name, the
     * liveStealth flag and the ic_mystery_man mipmap to setAvatar.
     */
    private val mUserInfoObserver = Observer<UserInfoEntity> { userInfoEntity ->
        mMicLinkViewBinding.flMicrophone.setAvatar(
            userInfoEntity.avatar,
            userInfoEntity.name,
            userInfoEntity.liveStealth,
            R.mipmap.ic_mystery_man
        )
    }

    /**
     * Created eagerly during construction. Its callbacks touch the lazy bindings, which inflate on
     * first use.
     */
    val mLiveSoloAnchorManager: LiveStudioSoloAnchorManager = LiveStudioSoloAnchorManager(activity).apply {
        bindAcceptLiveSoloCallback { entity: AnchorAcceptSoloEntity2 ->
            streamerActivity?.stopLiveAndStartLiveSolo(entity)
        }
        // With next = true the mic button is hidden (when link mic is supported) and the solo
        // label reads "接单中". With next = false the mic button is shown and the label reads "秘聊".
        // The solo icon is then made visible in either case.
        bindLiveSoloStatus({ next: Boolean ->
            if (AppConfig.isSupportLinkMic()) {
                if (next) {
                    mMicLinkViewBinding.root.visibility = View.GONE
                } else {
                    mMicLinkViewBinding.root.visibility = View.VISIBLE
                }
            }
            // Every solo status change asks pusherManager again whether PK is allowed, and the PK
            // icon follows the answer.
            checkPKPermission()

            if (next) {
                mLiveSoloViewBinding.tvSolo.text = "接单中"
            } else {
                mLiveSoloViewBinding.tvSolo.text = "秘聊"
            }
            mLiveSoloViewBinding.root.visibility = View.VISIBLE

            // This check runs last so that it overrides the visibilities set above. With the flag
            // on, both icons end up GONE whatever next was.
            if (isNeedHideSoloAndMicLink) {
                mLiveSoloViewBinding.root.visibility = View.GONE
                mMicLinkViewBinding.root.visibility = View.GONE
            }
        })
    }

    /**
     * Built on first use, which is either the first NONE-state mic click or the first waiting-list
     * message. Picking a waiting user calls micChoose with that user's name; a null user or name
     * is ignored.
     */
    private val mLinkMicAnchorDialog: LinkMicAnchorDialog by lazy {
        LinkMicAnchorDialog.Builder(activity.supportFragmentManager)
            .setName(LoginCache.name)
            .setOnLinkMicListener(object : OnLinkMicListener {
                override fun onApplyUserLinkMic(waitLinkMacUserInfo: WaitLinkMacUserInfo?) {
                    waitLinkMacUserInfo?.name?.let { pusherManager.micChoose(it) }
                }
            })
            .create()
    }

    /**
     * Hanging up needs confirmation. Only the right button calls micStop; the left button just
     * closes the confirmation dialog.
     */
    private val mLinkMicConnectingDialog: LinkMicConnectingDialog by lazy {
        LinkMicConnectingDialog.Builder(activity.supportFragmentManager)
            .setAnchorName(LoginCache.name)
            .setOnLinkMicHangUpClickListener(object : OnLinkMicHangUpClickListener {
                override fun onLinkMicHangUpClickListener() {
                    CustomCenterDialog.Builder(activity.supportFragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeftButton("再想想") { dialog -> dialog.dismiss() }
                        .setRightButton("挂断") { dialog ->
                            pusherManager.micStop()
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
            })
            .create()
    }

    /**
     * Taken from the RecyclerView and used to inflate every icon binding.
     */
    private val context: Context = middleRightRecyclerView.context

    private val mLiveSoloViewBinding by lazy {
        OperationItemLiveSoloBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener { mLiveSoloAnchorManager.anchorSoloClick() }
        }
    }

    private val mPKViewBinding by lazy {
        OperationItemPkBinding.inflate(LayoutInflater.from(context)).apply {
            // Each waiting status opens its matching PKDialogManager screen, and NONE opens the PK
            // entrance. Clicks in other statuses, such as WAITING or PKING, do nothing.
            root.setOnPKClickListener { pkStatus: FloatPKButton.FloatPKButtonStatus ->
                when (pkStatus) {
                    FloatPKButton.FloatPKButtonStatus.NONE -> streamerActivity?.mPKDialogManager?.showPKEntranceDialog()
                    FloatPKButton.FloatPKButtonStatus.ONE_WAY_PK_WAITING -> streamerActivity?.mPKDialogManager?.showOneWayPKWaiting()
                    FloatPKButton.FloatPKButtonStatus.DESIGNATE_PK_WAITING -> streamerActivity?.mPKDialogManager?.showDesignatePkAnchorListDialog()
                    FloatPKButton.FloatPKButtonStatus.RANDOM_PK_WAITING -> streamerActivity?.mPKDialogManager?.showRandomPKWaiting()
                    else -> {}
                }
            }
        }
    }

    private val mMicLinkViewBinding by lazy {
        OperationItemMicLinkBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnLinkMicClickListener { status: MicStatus ->
                when (status) {
                    // Only NONE and CONNECTED react to a click. A click in WAITING is ignored on
                    // the anchor side.
                    MicStatus.NONE -> mLinkMicAnchorDialog.show()

                    MicStatus.CONNECTED -> mLinkMicConnectingDialog.show()

                    else -> {}
                }
            }
        }
    }

    /**
     * The add order sets the display order: solo, mic link, then PK. PK is always added; the other
     * two depend on AppConfig. Referencing the bindings here inflates them during construction.
     */
    init {
        val mDataAdapter = LiveRoomMiddleRightOptionAdapter<ViewBinding>()
        with(mDataAdapter.data) {
            if (AppConfig.isSupportOneToOne()) {
                add(MiddleRightIconOptionData(MiddleRightIconOptionType.TYPE_LIVE_SOLO, mLiveSoloViewBinding))
            }

            if (AppConfig.isSupportLinkMic()) {
                add(MiddleRightIconOptionData(MiddleRightIconOptionType.TYPE_MIC_LINK, mMicLinkViewBinding))
            }

            add(MiddleRightIconOptionData(MiddleRightIconOptionType.TYPE_PK, mPKViewBinding))
        }
        middleRightRecyclerView.adapter = mDataAdapter
        middleRightRecyclerView.layoutManager = LinearLayoutManager(context)

        // The mic button avatar follows userInfoEntity, which onLinkMicAssistConfirm refreshes by
        // requesting the confirmed user's info, until onParentDestroy removes the observer.
        mUserModel.userInfoEntity.observeForever(mUserInfoObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // observeForever ignores lifecycle, so onParentDestroy must remove this observer. If the
        // activity, PKModel or pkStatus is null, nothing is observed.
        streamerActivity?.mPKModel?.pkStatus?.observeForever(mPKStatusChangedObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        // Undoes both forever-observers added in onParentCreate and init.
        streamerActivity?.mPKModel?.pkStatus?.removeObserver(mPKStatusChangedObserver)
        mUserModel.userInfoEntity.removeObserver(mUserInfoObserver)
    }

    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage1(json: String) {
        Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ LiveStudioWatcherBottomBarManager 收到透传消息")
        Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ $json")
        Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // After the log banner, the raw JSON goes to mLinkMicMessageParser, whose overrides below
        // update the mic button and dialogs.
        mLinkMicMessageParser.parse(json)
    }

    /**
     * Written by configIconVisibility and read at the end of the solo status callback, where it
     * can force both icons to GONE.
     */
    var isNeedHideSoloAndMicLink: Boolean = false

    /**
     * For "7", hides the solo and mic icons, sets the hide flag and cancels an open solo. For any
     * other value, clears the flag and, if solo was preselected but not opened, prepares it at
     * PrepareUtils.soloPrice.
     */
    fun configIconVisibility(permission: String) {
        if (TextUtils.equals(permission, "7")) {
            mLiveSoloViewBinding.root.visibility = View.GONE
            mMicLinkViewBinding.root.visibility = View.GONE
            isNeedHideSoloAndMicLink = true
            if (PrepareUtils.isOpenSolo) {
                mLiveSoloAnchorManager.liveSoloCancel()
            }
        } else {
            isNeedHideSoloAndMicLink = false
            if (PrepareUtils.isSoloPreselected && !PrepareUtils.isOpenSolo) {
                mLiveSoloAnchorManager.liveSoloPrepare(PrepareUtils.soloPrice)
            }
        }
        // Re-applies the visibility rules by invoking the status callback (if one is set) with the
        // current isOpenSolo. This is how the hide flag just set takes effect.
        mLiveSoloAnchorManager.liveSoloStatusCallback?.invoke(PrepareUtils.isOpenSolo)
    }

    private fun checkPKPermission() {
        // The success lambda passes supportPK through; the failure lambda hides the PK icon.
        pusherManager.isSupportPK(vid, { supportPK ->
            setPKIconVisibility(supportPK)
        }, {
            setPKIconVisibility(false)
        })
    }

    private fun setPKIconVisibility(isSupportPK: Boolean) {
        // The icon shows only when both the server answer and AppConfig.isSupportPK() allow PK.
        // For example, true from the server with PK off in AppConfig gives GONE.
        if (isSupportPK && AppConfig.isSupportPK()) {
            mPKViewBinding.root.visibility = View.VISIBLE
        } else {
            mPKViewBinding.root.visibility = View.GONE
        }
    }

    /**
     * 麦克风连麦消息解析器
     */
    inner class LinkMicMessageParser : AbsLinkMicMessageParser() {

        /**
         * A null list is treated as empty, so the badge count becomes 0 and the status resets to
         * NONE unless a link is connected.
         */
        override fun onLinkMicWaitingUserList(waitLinkMicUserList: ArrayList<MicWaitingUser>?) {
            // Converts the waiting users into dialog items in the order received.
            val waitLinkMacUserInfoList = ArrayList<WaitLinkMacUserInfo>()
            waitLinkMicUserList?.forEach { item ->
                waitLinkMacUserInfoList.add(
                    WaitLinkMacUserInfo(
                        item.name,
                        item.nickname,
                        item.logourl,
                        item.liveStealth
                    )
                )
            }
            mLinkMicAnchorDialog.updateWaitingLinkMicUserList(waitLinkMacUserInfoList)

            // An existing connection keeps CONNECTED; otherwise the status resets to NONE. The
            // badge count is updated either way.
            if (!mMicLinkViewBinding.flMicrophone.isConnected) mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
            mMicLinkViewBinding.flMicrophone.setLinkMicWaitingUserSize(waitLinkMacUserInfoList.size)
        }

        override fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity?) {
            // A null entity or confirmName gives an empty name, which is still set on the dialog
            // and requested from UserModel.
            val name = linkMicAssistConfirmEntity?.confirmName ?: ""
            mLinkMicConnectingDialog.builder.setConnectingName(name)
            // The user info returns through userInfoEntity, where mUserInfoObserver redraws the
            // mic avatar.
            mUserModel.getUserInfo(name)

            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.WAITING)
        }

        override fun onLinkMicStart(linkMicStartEntity: MicStartEntity?) {
            // Both dialogs are closed before the button switches, so neither stays open over an
            // active link.
            mLinkMicAnchorDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.CONNECTED)
        }

        override fun onLinkMicEnd(linkMicStopEntity: MicStopEntity?) {
            mLinkMicAnchorDialog.safeDismiss()
            mLinkMicConnectingDialog.safeDismiss()
            mMicLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
        }
    }

    /**
     * PK 状态修改回调
     */
    inner class PKStatusChangedObserver : Observer<PKModel.PKStatus> {

        /**
         * PK_INVITING and PK_CONNECTING both map to WAITING, and PK_CONNECTED maps to PKING. A
         * null or any other status leaves the button as it was.
         */
        override fun onChanged(pkStatus: PKModel.PKStatus?) {
            when (pkStatus) {
                PKModel.PKStatus.NONE -> mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.NONE

                PKModel.PKStatus.DESIGNATE_PK_WAITING ->
                    mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.DESIGNATE_PK_WAITING

                PKModel.PKStatus.RANDOM_PK_WAITING ->
                    mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.RANDOM_PK_WAITING

                PKModel.PKStatus.ONE_WAY_PK_WAITING ->
                    mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.ONE_WAY_PK_WAITING

                PKModel.PKStatus.PK_INVITING -> mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.WAITING

                PKModel.PKStatus.PK_CONNECTING -> mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.WAITING

                PKModel.PKStatus.PK_CONNECTED -> mPKViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.PKING

                else -> {}
            }
        }
    }
}
